/*
 * Shows one order planned for today, in one of two modes chosen by the intent's "type" extra:
 * guide or tourist. onCreate binds the views through ButterKnife, then iniEvent asks a
 * TodayPresenterImpl for the order, passing the current time in UTC and the mode, and sets the
 * fixed labels for that mode. The presenter is given this activity as its TodayView, and these
 * callbacks do the rest: fillView fills and reveals the order card, empty swaps in the empty
 * layout, and the others show a loading dialog or toasts. mType is the shared state: it picks both
 * the labels and whose name and phone fill the contact rows.
 */
package com.tortelin.youyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.OrderDetail;
import com.tortelin.youyou.presenters.TodayPresenter;
import com.tortelin.youyou.presenters.impl.TodayPresenterImpl;
import com.tortelin.youyou.util.DateUtil;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.tortelin.youyou.view.TodayView;
import com.bumptech.glide.Glide;

public class GeRen_Jrcx extends BaseActivity implements View.OnClickListener, TodayView {

    /**
     * Key of the intent extra whose value must be GUIDE or TOURIST. Any other non-null value
     * leaves the mode labels and the contact name and phone unset.
     */
    public static final String TYPE = "type";
    public static final String GUIDE = "guide";
    public static final String TOURIST = "tourist";

    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.notify_title)
    TextView notifyTitle;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.subTitle)
    TextView subTitle;
    @Bind(R.id.countryAndCity)
    TextView countryAndCity;
    @Bind(R.id.orderId)
    TextView orderId;
    @Bind(R.id.meetingPlace)
    TextView meetingPlace;
    @Bind(R.id.meetingTime)
    TextView meetingTime;
    @Bind(R.id.guideName)
    TextView guideName;
    @Bind(R.id.guidePhone)
    TextView guidePhone;
    @Bind(R.id.emergencyContactName)
    TextView emergencyContactName;
    @Bind(R.id.emergencyContactPhone)
    TextView emergencyContactPhone;
    @Bind(R.id.nameText)
    TextView nameText;
    @Bind(R.id.phoneText)
    TextView phoneText;
    @Bind(R.id.footerTitle)
    TextView footerTitle;
    @Bind(R.id.emergencyCsContact)
    TextView emergencyCsContact;
    @Bind(R.id.content)
    ScrollView content;
    @Bind(R.id.emptyLayout)
    RelativeLayout emptyLayout;

    /**
     * Built in iniEvent with this activity as its view, so it can call fillView, empty and the
     * loading and message methods.
     */
    private TodayPresenter mPresenter;
    /**
     * Read once from the intent in iniEvent and read again in fillView, so it must be set before
     * any presenter callback arrives.
     */
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geren_jrcx);
        // Binding has to come after setContentView and before iniEvent, because iniEvent
        // dereferences the bound views straight away.
        ButterKnife.bind(this);
        iniEvent();
    }

    @Override
    protected void iniEvent() {
        mType = getIntent().getStringExtra(TYPE);
        mPresenter = new TodayPresenterImpl(this);
        // The request starts before the listeners and labels are set. The local time is converted
        // to UTC first, and mType is passed on unchanged.
        mPresenter.getServiceInOrder(DateUtil.getUTC(DateUtil.getLocalTime()), mType);

        relBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // A switch on a String throws NullPointerException when the value is null, so callers must
        // always supply TYPE. In guide mode the labels describe the tourist who placed the order;
        // in tourist mode they describe the guide.
        switch (mType) {
            case GUIDE:
                notifyTitle.setText("旅兔提醒您今日的服务计划");
                nameText.setText("下单游客");
                phoneText.setText("游客手机");
                footerTitle.setText("旅兔祝您旅行愉快!");
                break;
            case TOURIST:
                notifyTitle.setText("旅兔提醒您今日的出行计划");
                nameText.setText("向导姓名");
                phoneText.setText("向导手机");
                footerTitle.setText("旅兔祝您合作愉快!");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Both the back area and the submit button simply close the screen.
        switch (v.getId()) {
            case R.id.rel_back:
                GeRen_Jrcx.this.onBackPressed();
                break;
            case R.id.btn_submit:
                GeRen_Jrcx.this.onBackPressed();
                break;
        }
    }

    @Override
    public void fillView(OrderDetail orderDetail) {
        // The getter chains below assume the product, country, city and contact objects are all
        // present. A missing one throws NullPointerException.
        OrderDetail.Data data = orderDetail.getData();
        Glide.with(this)
                .load(YYUtil.formatImage(data.getProduct().getImage()))
                .into(image);
        title.setText(data.getProduct().getName());
        // Joins the country and city names with one space, for example "France" and "Paris" give
        // "France Paris".
        countryAndCity.setText(String.format("%s %s", data.getProduct().getCountry().getName(), data.getProduct().getCity().getName()));
        subTitle.setText(data.getProduct().getService_desc());
        orderId.setText(data.getNo());
        meetingPlace.setText(data.getMeeting_place());
        // The city timezone string is parsed as a number of minutes and converted to milliseconds
        // before being added to the UTC meeting time. For example, "480" adds 480 * 60 * 1000 =
        // 28,800,000 ms. A non-numeric value throws NumberFormatException.
        meetingTime.setText(DateUtil.getAllDate(this, DateUtil.formatUTC(data.getMeeting_time()) + Long.parseLong(orderDetail.getData().getProduct().getCity().getTimezone()) * 60 * 1000));
        emergencyCsContact.setText(data.getEmergency_cs_phone());
        emergencyContactName.setText(data.getTourist_contact().getEmergency_contact_name());
        emergencyContactPhone.setText(data.getTourist_contact().getEmergency_phone_number());
        // The guideName and guidePhone views are reused for the other party. In guide mode they
        // show the tourist's name and contact phone; in tourist mode they show the guide's.
        switch (mType) {
            case GUIDE:
                guideName.setText(data.getTourist_user().getName());
                guidePhone.setText(data.getTourist_contact().getPhone_number());
                break;
            case TOURIST:
                guideName.setText(data.getGuide_user().getName());
                guidePhone.setText(data.getGuide_contact().getPhone_number());
                break;
        }
        // The order card and the submit button appear only once the data is filled, the reverse of
        // what empty() does.
        content.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.VISIBLE);
    }

    @Override
    public void empty() {
        content.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Dialogs keeps the loading dialog itself, which lets hideLoading dismiss it without
        // holding a reference here.
        Dialogs.shows(this, "加载中...");
    }

    @Override
    public void hideLoading() {
        Dialogs.dismis();
    }

    @Override
    public void showError(String msg) {
        // Errors use a short toast, while showToast uses a long one.
        T.showShort(this, msg);
    }

    @Override
    public void showToast(String msg) {
        T.showLong(this, msg);
    }
}
