/*
 * Chat screen for one other user, built around a Rong IM ConversationFragment in the container
 * area. onCreate reads the other user's name from the title query parameter and the id from
 * ConversationListActivity.USER_IDS. A non-empty id starts a guide-contact lookup through
 * ContactPresenterImpl, and an empty id hides the bar. The presenter answers in setGuideContact,
 * which either fetches the guide detail to show the local time or requests the tourist contact,
 * whose reply reaches setTouristContact. Bar clicks swap the container among the message, info and
 * phone fragments.
 */
package com.tortelin.youyou.rongyun;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.activity.TouristCsActivity;
import com.tortelin.youyou.entity.Contact;
import com.tortelin.youyou.entity.GuideDetail;
import com.tortelin.youyou.fragment.GuideDetailFragment;
import com.tortelin.youyou.fragment.PhoneFragment;
import com.tortelin.youyou.guide.Guide_Kf;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.presenters.ContactPresenter;
import com.tortelin.youyou.presenters.impl.ContactPresenterImpl;
import com.tortelin.youyou.util.DateUtil;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.tortelin.youyou.view.ContactView;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class ConversationActivity extends ActionBarActivity implements View.OnClickListener, ContactView {

    private static final String TAG = ConversationActivity.class.getSimpleName();

    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.rel_kefu)
    RelativeLayout relKefu;
    @Bind(R.id.img_geren)
    ImageView imgGeren;
    @Bind(R.id.txt_gy)
    TextView txtGy;
    @Bind(R.id.message)
    ImageView message;
    @Bind(R.id.container)
    FrameLayout mContainer;
    @Bind(R.id.bar)
    RelativeLayout bar;
    private TextView txt_df_username;
    private TextView txt_time;
    private String Username;
    /**
     * Each of these fragments is built lazily on first use and then kept, so switching back shows
     * the same instance with its original arguments.
     */
    private Fragment mFragmentInfo;
    private Fragment mFragmentPhone;
    private Fragment mFragmentMessage;
    private String id;
    /**
     * Stays null when id is empty; in that case no lookup starts and setGuideContact is never
     * reached.
     */
    private ContactPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        ButterKnife.bind(this);

        txt_time=(TextView)findViewById(R.id.txt_time);
        txt_df_username=(TextView)findViewById(R.id.txt_df_username);
        // The launching intent must carry a data URI; a URI without title leaves Username null.
        Username = getIntent().getData().getQueryParameter("title");
        id=ConversationListActivity.USER_IDS;
        if(!id.equals("")) {
            mPresenter = new ContactPresenterImpl(this);
            mPresenter.getGuideContact(id);
        }else{
            bar.setVisibility(View.GONE);
        }
        txt_df_username.setText(Username);
        relBack.setOnClickListener(this);
        relKefu.setOnClickListener(this);
        imgGeren.setOnClickListener(this);
        txtGy.setOnClickListener(this);
        message.setOnClickListener(this);
        // Shows the conversation by default, so the chat is visible before any bar control is
        // tapped.
        toMessage();
    }
    /**
     * Matches zero or more digits over the whole string, so "" and "123" return true, while "12a"
     * returns false.
     */
    public static boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // One transaction is begun for every click and committed after the switch; for rel_back
        // and rel_kefu it stays empty.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (v.getId()){
            case R.id.rel_back:
                finish();
                break;
            case R.id.rel_kefu:
                // State 2 opens Guide_Kf, and any other value opens TouristCsActivity.
                if (YYUtil.state == 2) {
                    Intent i = new Intent(this, Guide_Kf.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(this, TouristCsActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.txt_gy:
                // Arguments are set only when the fragment is created, so the id and name it sees
                // are those present on the first click.
                if(mFragmentInfo == null){
                    mFragmentInfo = new GuideDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("name", Username);
                    mFragmentInfo.setArguments(bundle);
                }
                transaction.replace(R.id.container, mFragmentInfo);
                break;
            case R.id.message:
                // toMessage commits its own replace, and this one replaces the container again
                // with the same fragment within the click's transaction.
                toMessage();
                transaction.replace(R.id.container, mFragmentMessage);
                break;
            case R.id.img_geren:
                if(mFragmentPhone == null){
                    mFragmentPhone = new PhoneFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("id",id);
                    mFragmentPhone.setArguments(bundle);
                }
                transaction.replace(R.id.container, mFragmentPhone);
                break;
        }
        transaction.commit();
    }

    private void toMessage() {
        if(mFragmentMessage == null){
            mFragmentMessage = new ConversationFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragmentMessage).commit();
    }

    @Override
    public void setTouristContact(Contact contact) {
        if(contact.getData() != null){
            setTime(contact);
            // Caches id, Username and the formatted avatar URI in Rong IM so the chat can show
            // this user's name and picture.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(id, Username, Uri.parse(YYUtil.formatImage(contact.getData().getUser().getIcon()))));
        }
    }

    @Override
    public void setGuideContact(Contact contact) {
        // With no guide data, the tourist contact is requested and imgGeren is hidden; txtGy is
        // hidden as well only when YYUtil.state is 1.
        if(contact.getData() == null){
            if(YYUtil.state == 1){
                mPresenter.getTouristContact(id);
                txtGy.setVisibility(View.GONE);
                imgGeren.setVisibility(View.GONE);
            }else{
                mPresenter.getTouristContact(id);
                imgGeren.setVisibility(View.GONE);
            }
        }else{
            showLoading();
            // With guide data, the guide detail is fetched, and the clock uses the city's timezone
            // rather than the user's timezone used by setTime.
            NetInterfaceImpl.getInterface().getGuideDetail(id, new Callback<GuideDetail>() {
                @Override
                public void onSuccess(GuideDetail guide) {
                    hideLoading();
                    // Only an "ok" reply updates the cache and the clock; any other reply just
                    // ends the loading state.
                    if(guide!=null&&guide.getStatus().equals("ok")){
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(id, Username, Uri.parse(YYUtil.formatImage(guide.getData().getUser().getIcon()))));
                        //时区偏移（分钟转毫秒）
                        long usetime = guide.getData().getCity().getTimezone() * 60 * 1000;
                        long oldTime = DateUtil.getLocalTime();
                        //调整时区
                        long newTime = oldTime + usetime;
                        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
                        // Formatting in GMT prints the shifted instant without applying the
                        // device's zone, as in setTime.
                        sf.setTimeZone(TimeZone.getTimeZone("GMT"));
                        String newtime = sf.format(newTime);
                        txt_time.setText(String.format("当地时间:%s", newtime));
                    }
                }
                @Override
                public void onFailure(Throwable error) {
                    hideLoading();
                    T.showShort(ConversationActivity.this, error.getMessage());
                }
            });
        }
    }


    /**
     * Offset in minutes is turned into milliseconds and added to DateUtil.getLocalTime(). For
     * example, a value reading 10:00 in GMT with timezone 480 gives 480*60*1000 = 28,800,000 ms
     * and displays 18:00.
     */
    private void setTime(Contact contact){
        //时区偏移（分钟转毫秒）
        long usetime = contact.getData().getUser().getTimezone()*60*1000;
        long oldTime = DateUtil.getLocalTime();
        //调整时区
        long newTime = oldTime + usetime;
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        sf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String newtime = sf.format(newTime);
        txt_time.setText(String.format("当地时间:%s", newtime));
    }

    @Override
    public void showLoading() {
        // Every network callback in this activity calls hideLoading before doing anything else, so
        // the dialog is always dismissed.
        Dialogs.shows(this, "请稍等...");
    }

    @Override
    public void hideLoading() {
        Dialogs.dismis();
    }

    @Override
    public void showError(String message) {
        T.showShort(ConversationActivity.this, message);
    }

    @Override
    public void showToast(String message) {
        T.showLong(ConversationActivity.this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setContentView(R.layout.view_null);
    }


}
