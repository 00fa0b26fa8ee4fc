/*
 * Guide home screen with four tabs that always opens on the orders tab. The orders tab shows a
 * ViewPager that keeps its own pages and hides guide_content, while each other tab replaces
 * guide_content with a newly built fragment. Unlike the tourist screen it reads no intent extras
 * and has no login check.
 */
package com.tortelin.youyou.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.guide.GuideSyAdapter;
import com.tortelin.youyou.guide.Guide_Calendar;
import com.tortelin.youyou.guide.Guide_GeRen;
import com.tortelin.youyou.guide.Guide_fuwu;

/**
 * 向导主界面：订单、日历、服务、我的
 */
public class MainActivitys extends BaseActivity implements View.OnClickListener {

    /**
     * Values are indexes into the tabs array and follow its order.
     */
    private static final int ORDERS = 0;
    private static final int CALENDAR = 1;
    private static final int SERVICES = 2;
    private static final int ME = 3;

    private TextView[] tabs;
    private View content;
    private ViewPager orders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mains);
        content = findViewById(R.id.guide_content);
        orders = (ViewPager) findViewById(R.id.guide_orders);
        orders.setAdapter(new GuideSyAdapter(getSupportFragmentManager()));
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_guide_orders), (TextView) findViewById(R.id.tab_calendar),
                (TextView) findViewById(R.id.tab_services), (TextView) findViewById(R.id.tab_guide_me)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(ORDERS);
    }

    @Override
    public void onClick(View v) {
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
        // The pager keeps its own pages, so this tab needs no fragment transaction.
        if (tab == ORDERS) {
            return;
        }
        // The fragment is rebuilt on every switch; commitAllowingStateLoss avoids the exception a
        // plain commit throws once state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.guide_content, newTab(tab)).commitAllowingStateLoss();
    }

    private Fragment newTab(int tab) {
        switch (tab) {
            case CALENDAR:
                return new Guide_Calendar();
            case SERVICES:
                return new Guide_fuwu();
            // Serves ME; ORDERS never reaches here because showTab returns before calling newTab.
            default:
                return new Guide_GeRen();
        }
    }
}
