/*
 * Shows one order to the guide. It reads the order id from the launching intent, asks an
 * OrderDetailPresenterImpl to load it, and paints the result in fillData. The presenter reaches
 * fillData through the OrderDetailView callbacks that this class implements, next to the
 * loading-dialog and toast methods. The order's state code drives two lookups: getTag turns it
 * into the status label, and setButton either hides the bottom button or turns it into a shortcut
 * for stopping the service or rating the tourist. The loaded order is kept in a field so those
 * button handlers can forward it to the next screen.
 */
package com.tortelin.youyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.OrderDetail;
import com.tortelin.youyou.guide.Guide_Kf;
import com.tortelin.youyou.presenters.OrderDetailPresenter;
import com.tortelin.youyou.presenters.impl.OrderDetailPresenterImpl;
import com.tortelin.youyou.util.DateUtil;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.tortelin.youyou.view.OrderDetailView;
import com.bumptech.glide.Glide;

/**
 * 查看 订单详情
 */
public class GuideOrderDetailActivity extends BaseActivity implements View.OnClickListener, OrderDetailView {

    /**
     * Intent extra key under which callers pass the order id that initEvent sends to the
     * presenter.
     */
    public static final String ID = "id";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.people)
    TextView people;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.day)
    TextView day;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.amount)
    TextView amount;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.emergencyContactName)
    TextView emergencyContactName;
    @Bind(R.id.emergencyContactNameLayout)
    LinearLayout emergencyContactNameLayout;
    @Bind(R.id.emergencyContactPhone)
    TextView emergencyContactPhone;
    @Bind(R.id.emergencyContactPhoneLayout)
    LinearLayout emergencyContactPhoneLayout;
    @Bind(R.id.meetingAddress)
    TextView meetingAddress;
    @Bind(R.id.meetingTime)
    TextView meetingTime;
    @Bind(R.id.remark)
    TextView remark;
    @Bind(R.id.orderId)
    TextView orderId;
    @Bind(R.id.orderTime)
    TextView orderTime;
    @Bind(R.id.tellService)
    LinearLayout tellService;
    @Bind(R.id.comment)
    Button comment;
    @Bind(R.id.toolbarTitle)
    TextView toolbarTitle;

    /**
     * Built in initEvent with this activity as the view it reports back to.
     */
    private OrderDetailPresenter mPresenter;
    /**
     * Null until fillData runs. The established and in_service button handlers read it when
     * clicked, and only fillData attaches them, so they never see it null.
     */
    private OrderDetail.Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_order_detail);
        ButterKnife.bind(this);
        // A blank title keeps the toolbar's own title empty, so the separate toolbarTitle view
        // carries the heading.
        toolbar.setTitle(" ");
        toolbarTitle.setText("订单详情");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Runs after ButterKnife.bind because it attaches listeners to the bound comment and
        // tellService views.
        initEvent();
    }


    private void initEvent() {

        mPresenter = new OrderDetailPresenterImpl(this);
        Log.i("cxfstart",getIntent().getStringExtra(ID));
        // The id comes straight from the ID extra. The request starts here, and its result only
        // arrives later through the OrderDetailView callbacks below.
        mPresenter.getOrderById(getIntent().getStringExtra(ID));

        comment.setOnClickListener(this);
        tellService.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Handles only the listeners set in initEvent. For the comment button this branch is
        // reached only before fillData, because setButton either gives that button its own
        // listener or hides it.
        switch (v.getId()) {
            case R.id.comment:  //发表评论
                Toast.makeText(this, "--------", Toast.LENGTH_LONG).show();
                break;
            case R.id.tellService:  //联系客服
                startActivity(new Intent(this, Guide_Kf.class));
                break;
        }
    }


    /**
     * The four methods below make up the OrderDetailView side. Loading uses the shared Dialogs
     * helper, errors show a short toast and other messages show a long one.
     */
    @Override
    public void showLoading() {
        Dialogs.shows(this, "请稍后...");
    }

    @Override
    public void hideLoading() {
        Dialogs.dismis();
    }

    @Override
    public void showError(String msg) {
        T.showShort(this, msg);
    }

    @Override
    public void showToast(String msg) {
        T.showLong(this, msg);
    }

    @Override
    public void fillData(OrderDetail orderDetail) {
        // Fills every view from one order. A missing nested object such as the product, its city
        // or the tourist user makes this throw; only the tourist contact is checked for null.
        data = orderDetail.getData();
        Glide.with(this)
                .load(YYUtil.formatImage(data.getProduct().getImage()))
                .into(imageView);

        title.setText(data.getProduct().getName());
        people.setText(String.format("%s", data.getNumber_of_people()));

        //期望服务时间
        long start = DateUtil.formatUTC(data.getService_begin_date());
        long end = DateUtil.formatUTC(data.getService_end_date());
        // The end date is exclusive. A gap of exactly DateUtil.oneDay shows the start date alone.
        // Otherwise the range runs from start to end minus one day, so an end three days after the
        // start shows start ~ start plus two days.
        if (end - start - DateUtil.oneDay == 0) {
            date.setText(String.format("%s", DateUtil.formatTimeLine("yyyy-MM-dd", start)));
        } else {
            date.setText(String.format("%s ~ %s",
                    DateUtil.formatTimeLine("yyyy-MM-dd", DateUtil.formatUTC(data.getService_begin_date())),
                    DateUtil.formatTimeLine("yyyy-MM-dd", DateUtil.formatUTC(data.getService_end_date()) - DateUtil.oneDay)));
        }

        day.setText(String.format("%s天", data.getNumber_of_time_unit()));
        price.setText(String.format("¥ %s/人", data.getProduct().getPrice()));
        amount.setText(String.format("¥%s", data.getAmount()));
        meetingAddress.setText(data.getMeeting_place());

        //会议时间
        long time = Long.parseLong(data.getProduct().getCity().getTimezone()) * 60 * 1000;
        // The city timezone string is read as an offset in minutes, turned into milliseconds and
        // added to the UTC meeting time. For example, "480" gives 480 * 60 * 1000 = 28,800,000 ms,
        // which is eight hours later. Long.parseLong throws on a null or non-numeric value.
        long meet = DateUtil.formatUTC(data.getMeeting_time()) + time;

        // The date with year and the clock time are joined with no separator between them.
        meetingTime.setText(String.format("%s%s", DateUtils.formatDateTime(this, meet, DateUtils.FORMAT_SHOW_YEAR)
                , DateUtils.formatDateTime(this, meet, DateUtils.FORMAT_SHOW_TIME)));
        remark.setText(data.getRemarks() == null ? "" : data.getRemarks());
        orderId.setText(data.getNo());
        // Unlike the meeting time, the creation time gets no city offset.
        orderTime.setText(DateUtils.formatDateTime(this, DateUtil.formatUTC(data.getCreate_time()), DateUtils.FORMAT_SHOW_YEAR));
        // Both lookups switch on the state string, so a null state throws here before the status,
        // name and contact views are filled.
        setButton(data.getState());
        status.setText(getTag(data.getState()));
        name.setText(String.format("下单游客 : %s", data.getTourist_user().getName()));

        //旅客联系方式没有默认隐藏
        if (data.getTourist_contact() == null) {
            // Without a contact, the phone shows a placeholder and both emergency rows are hidden.
            // The else branch only sets text and leaves visibility as the layout declares it.
            phone.setText(String.format("手机 : %s", "预约成功后显示"));
            emergencyContactNameLayout.setVisibility(View.GONE);
            emergencyContactPhoneLayout.setVisibility(View.GONE);
        } else {
            phone.setText(String.format("手机 : %s", data.getTourist_contact().getPhone_number()));
            emergencyContactName.setText(data.getTourist_contact().getEmergency_contact_name());
            emergencyContactPhone.setText(data.getTourist_contact().getEmergency_phone_number());
        }
    }

    /**
     * 显示按钮
     */
    private void setButton(String code) {
        // Only established and in_service keep the button visible, and each replaces the listener
        // from initEvent with one that opens the next screen. Every other code, known or unknown,
        // hides the button.
        switch (code) {
            case "pre_pay":// "未支付";
                comment.setVisibility(View.GONE);
                break;
            case "payed":// "已支付"
                comment.setVisibility(View.GONE);
                break;
            case "expired":// "已过期";
                comment.setVisibility(View.GONE);
                break;
            case "rejected":// "已拒绝";
                comment.setVisibility(View.GONE);
                break;
            case "established":// "已成立"
                comment.setText("申请中止服务");
                comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the stored order as the data extra, starts the next screen in a
                        // new task and finishes this one, so going back does not return to this
                        // order.
                        startActivity(new Intent(GuideOrderDetailActivity.this, StopServiceActivity.class).putExtra("data", data).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }
                });
                break;
            case "in_service":// "服务中"
                comment.setText("评价游客");
                comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(GuideOrderDetailActivity.this, CommentTouristActivity.class).putExtra("data", data).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }
                });
                break;
            case "cancelled":// "已退订";
                comment.setVisibility(View.GONE);
                break;
            case "aborted":// "已中止";
                comment.setVisibility(View.GONE);
                break;
            case "service_completed":// "服务后"
                comment.setVisibility(View.GONE);
                break;
            case "closed":// "已结束"
                comment.setVisibility(View.GONE);
                break;
            default:
                comment.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 根据状态获取状态文字
     */
    private String getTag(String code) {
        // Maps each known state code to its display label. Any other code yields the invalid-state
        // label instead of an exception, but a null code still throws.
        String statu;
        switch (code) {
            case "pre_pay":
                statu = "未支付";
                break;
            case "payed":
                statu = "已支付";
                break;
            case "expired":
                statu = "已过期";
                break;
            case "rejected":
                statu = "已拒绝";
                break;
            case "established":
                statu = "已成立";
                break;
            case "in_service":
                statu = "服务中";
                break;
            case "cancelled":
                statu = "已退订";
                break;
            case "aborted":
                statu = "已中止";
                break;
            case "service_completed":
                statu = "服务后";
                break;
            case "closed":
                statu = "已结束";
                break;
            default:
                statu = "无效状态";
                break;
        }
        return statu;
    }
}
