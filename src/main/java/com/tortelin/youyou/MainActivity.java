/*
 * Tourist home screen that switches between four tabs and reacts to a "state" extra on both the
 * launching intent and any later one. Three tabs swap a newly built fragment into main_content,
 * while the orders tab shows a ViewPager that keeps its own pages, so after each showTab exactly
 * one of the two views is visible. handleState picks the first tab or opens a chat, and onClick
 * keeps the "me" tab behind login.
 */
package com.tortelin.youyou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import io.rong.imkit.RongIM;

import com.tortelin.youyou.activity.LoginActivity;
import com.tortelin.youyou.adapter.OrderFragmentPagerAdapter;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.fragment.Fragment_Sy;
import com.tortelin.youyou.fragment.Fragment_GeRen;
import com.tortelin.youyou.fragment.Fragment_Kf;
import com.tortelin.youyou.rongyun.ConversationListActivity;
import com.tortelin.youyou.util.YYUtil;

/**
 * 游客主界面：首页、订单、客服、我的
 * state: "0" 退出登录后回首页，"1" 打开聊天，"2" 支付后看订单，"4" 身份认证后回我的
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each value is the index of its tab in the tabs array, so the array order in onCreate must
     * match these constants.
     */
    private static final int HOME = 0;
    private static final int ORDERS = 1;
    private static final int SERVICE = 2;
    private static final int ME = 3;

    private TextView[] tabs;
    private View content;
    private ViewPager orders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        content = findViewById(R.id.main_content);
        orders = (ViewPager) findViewById(R.id.main_orders);
        orders.setAdapter(new OrderFragmentPagerAdapter(getSupportFragmentManager()));
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_home), (TextView) findViewById(R.id.tab_orders),
                (TextView) findViewById(R.id.tab_kf), (TextView) findViewById(R.id.tab_me)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        handleState(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent() returns this newest intent rather than the one that first
        // created the activity.
        setIntent(intent);
        handleState(intent);
    }

    /**
     * A missing or unknown state, and "0", fall through to HOME; state "1" does not pick a tab
     * itself.
     */
    private void handleState(Intent intent) {
        String state = intent.getStringExtra("state");
        if ("2".equals(state)) {
            showTab(ORDERS);
        } else if ("4".equals(state)) {
            showTab(ME);
        } else if ("1".equals(state)) {
            chat(intent);
        } else {
            showTab(HOME);
        }
    }

    /**
     * 打开与对方的私聊：user_id 是对方的 IM id，user_name 是标题，id 是对方的用户 id（导游端不传，用 IM id）；
     * 聊天盖在当前的 tab 上，刚打开时是首页
     */
    private void chat(Intent intent) {
        String userId = intent.getStringExtra("user_id");
        String id = intent.getStringExtra("id");
        // Shared static field set before the chat starts: the user id when one is given, otherwise
        // the IM id.
        ConversationListActivity.USER_IDS = id != null ? id : userId;
        RongIM.getInstance().startPrivateChat(this, userId, intent.getStringExtra("user_name"));
        // During onCreate no tab is selected yet, so HOME is shown under the chat; on a later
        // intent the current tab stays as it is.
        for (TextView tab : tabs) {
            if (tab.isSelected()) {
                return;
            }
        }
        showTab(HOME);
    }

    @Override
    public void onClick(View v) {
        // Without a logged-in user the "me" tab opens LoginActivity and the selected tab does not
        // change.
        if (v == tabs[ME] && YYUtil.user.isEmpty()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int tab) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == tab);
        }
        content.setVisibility(tab == ORDERS ? View.GONE : View.VISIBLE);
        orders.setVisibility(tab == ORDERS ? View.VISIBLE : View.GONE);
        if (tab == ORDERS) {
            return;
        }
        // A new fragment every time, so switching back to a tab rebuilds it rather than restoring
        // its earlier state.
        Fragment fragment = newTab(tab);
        if (fragment != null) {
            // commitAllowingStateLoss lets the switch go through even after the activity's state
            // has been saved, where a plain commit() throws IllegalStateException.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Returns null for ORDERS, whose pages live in the ViewPager; showTab returns before asking
     * for it and still checks for null.
     */
    private Fragment newTab(int tab) {
        switch (tab) {
            case HOME:
                return new Fragment_Sy();
            case SERVICE:
                return new Fragment_Kf();
            case ME:
                return new Fragment_GeRen();
            default:
                return null;
        }
    }
}
