/*
 * Shows one tourist order and lets the user act on it according to its state. onCreate inflates
 * and binds the layout, then initEvent asks an OrderDetailPresenter for the order whose id came in
 * the intent extra. The presenter calls back through the OrderDetailView methods, and fillData
 * stores the order in the data field and fills the views. The chat, policy, cancel, pay and review
 * actions all read data, so they depend on fillData having run. Paying first asks the server to
 * start a payment, then hands off either to the Alipay SDK on a worker thread, whose result
 * returns through mHandler, or to WxPayHelper.
 */
package com.tortelin.youyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tortelin.youyou.MainActivity;
import com.tortelin.youyou.R;
import com.tortelin.youyou.alipay.PayDemoActivity;
import com.tortelin.youyou.alipay.PayResult;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.IMUser;
import com.tortelin.youyou.entity.OrderDetail;
import com.tortelin.youyou.entity.PayStart;
import com.tortelin.youyou.entity.WxKey;
import com.tortelin.youyou.guide.Guide_Kf;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.presenters.OrderDetailPresenter;
import com.tortelin.youyou.presenters.impl.OrderDetailPresenterImpl;
import com.tortelin.youyou.util.DateUtil;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.L;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.tortelin.youyou.view.OrderDetailView;
import com.tortelin.youyou.wxpay.WxPayHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class TouristOrderDetailActivity extends BaseActivity implements View.OnClickListener, OrderDetailView {
    /**
     * Intent extra key for the order id; it is read both when loading the order and when starting
     * a payment.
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
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.guideTime)
    TextView guideTime;
    @Bind(R.id.tell)
    TextView tell;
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
    @Bind(R.id.policy)
    TextView policy;
    @Bind(R.id.look)
    TextView look;
    @Bind(R.id.tellService)
    LinearLayout tellService;
    @Bind(R.id.revocation)
    LinearLayout revocation;
    @Bind(R.id.comment)
    Button comment;
    @Bind(R.id.toolbarTitle)
    TextView toolbarTitle;
    /**
     * Created in initEvent; it loads the order and drives the loading, error and fillData
     * callbacks on this view.
     */
    private OrderDetailPresenter mPresenter;
    /**
     * Null until fillData runs; the click handlers and the payment reply dereference it.
     */
    private OrderDetail.Data data;
    /**
     * Message codes for mHandler: pay posts SDK_PAY_FLAG with the raw result string, and an
     * SDK_CHECK_FLAG message has its obj shown as text.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    @Bind(R.id.billing_people)
    TextView billingPeople;
    /**
     * Payment system id sent to the server: the alipay menu item sets 1 and wxpay sets 2 before
     * PaymentStart runs. The initial 0 matches neither branch of the server reply handler, so no
     * payment client is launched with it.
     */
    private String mPayType = "0";

    /**
     * Created on the main thread during field initialization, so handleMessage runs on the UI
     * thread and can show toasts for results posted from the payment thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string returned by PayTask.pay; only its status
                    // code decides which toast appears.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // Gson serializes the string into a quoted, escaped JSON literal, which is
                    // used only for logging.
                    String temp = new Gson().toJson(resultInfo);
                    Log.i("devorder", temp);
                    // resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(TouristOrderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Log.i("devorder", resultInfo);
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(TouristOrderDetailActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值按支付失败处理
                            Toast.makeText(TouristOrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(TouristOrderDetailActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }

            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding searches it for every
        // required view and fails on any that is missing.
        setContentView(R.layout.activity_tourist_order_detail);
        ButterKnife.bind(this);
        toolbarTitle.setText("订单详情");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation arrow behaves exactly like the system back action.
                onBackPressed();
            }
        });
        initEvent();
    }

    /**
     * Starts loading the order and attaches the two listeners that can work before data arrives.
     * The listeners for tell, look and revocation are attached in fillData, once data exists.
     */
    private void initEvent() {
        mPresenter = new OrderDetailPresenterImpl(this);
        // getStringExtra gives null when the extra is absent, and that value is passed to the
        // presenter as is.
        mPresenter.getOrderById(getIntent().getStringExtra(ID));
        comment.setOnClickListener(this);
        tellService.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The tell, look and revocation branches are reachable only after
        // fillData has registered them, so they can read data.
        switch (v.getId()) {
            case R.id.tell:
                im();
                break;
            case R.id.tellService:
                Intent intent = new Intent(this, Guide_Kf.class);
                startActivity(intent);
                break;
            case R.id.look:
                // Passes the full cancellation policy text to the next screen, while this screen's
                // policy view shows only the policy name.
                startActivity(new Intent(this, UnsubscribePolicy.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("content", data.getCancellation_policy().getContent()));
                break;
            case R.id.revocation:
                // The whole order object goes as an extra, so OrderDetail.Data must be
                // Serializable or Parcelable for this putExtra overload to accept it.
                startActivity(new Intent(this, RevocationOrderActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("data", data));
                break;
        }
    }

    /**
     * Opens a chat with the order's guide. It asks the server for the guide's chat account, then
     * starts MainActivity with state 1, that account's id, name and photo, and the guide's user
     * id. A status other than ok only closes the progress dialog and shows nothing.
     */
    private void im() {
        Dialogs.shows(this, "请稍等...");
        NetInterfaceImpl.getInterface().getIMUser(data.getGuide_user().getId(), "guide", new Callback<IMUser>() {
            @Override
            public void onSuccess(IMUser imUser) {
                // Both callbacks dismiss first, so the progress dialog shown above does not stay
                // up after either outcome.
                Dialogs.dismis();
                if ("ok".equals(imUser.getStatus())) {
                    startActivity(new Intent(TouristOrderDetailActivity.this, MainActivity.class)
                            .putExtra("state", "1")
                            .putExtra("user_id", imUser.getData().getId())
                            .putExtra("user_name", imUser.getData().getName())
                            .putExtra("photo", imUser.getData().getImage())
                            .putExtra("id", data.getGuide_user().getId()));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Dialogs.dismis();
            }
        });
    }

    /**
     * Configures the single action button from the order state. pre_pay shows a red pay button
     * that opens the payment menu, and service_completed shows a review-guide button. Every other
     * state, listed or unknown, hides the button. The listener is replaced only in the two visible
     * cases.
     */
    private void setButton(String state) {
        switch (state) {
            case "pre_pay":
                comment.setVisibility(View.VISIBLE);
                setRedButton(comment);
                comment.setText("支付");
                comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new popup is built from pay_menu on every tap and is anchored to the
                        // tapped button.
                        PopupMenu popup = new PopupMenu(TouristOrderDetailActivity.this, v);
                        MenuInflater inflater = popup.getMenuInflater();
                        inflater.inflate(R.menu.pay_menu, popup.getMenu());
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {
                                    case R.id.wxpay:
                                        mPayType = "2";
                                        break;
                                    case R.id.alipay:
                                        mPayType = "1";
                                        break;
                                }
                                // Runs for any menu item; an item other than wxpay or alipay keeps
                                // the previous mPayType, which is 0 on the first tap. The argument
                                // is only logged, because the request takes the order id from the
                                // intent. Returning false reports the click as not consumed.
                                PaymentStart("id");
                                return false;
                            }
                        });
                        popup.show();
                    }
                });
                break;
            case "payed":
                comment.setVisibility(View.GONE);
                break;
            case "expired":
                comment.setVisibility(View.GONE);
                break;
            case "rejected":
                comment.setVisibility(View.GONE);
                break;
            case "established":
                comment.setVisibility(View.GONE);
                break;
            case "in_service":
                comment.setVisibility(View.GONE);
                break;
            case "cancelled":
                comment.setVisibility(View.GONE);
                break;
            case "aborted":
                comment.setVisibility(View.GONE);
                break;
            case "service_completed":
                comment.setVisibility(View.VISIBLE);
                comment.setText("评价导游");
                comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(TouristOrderDetailActivity.this, CommentGuideActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("data", data));
                        // finish removes this screen from the back stack, so backing out of the
                        // review screen does not return to it.
                        finish();
                    }
                });
                break;
            case "closed":
                comment.setVisibility(View.GONE);
                break;
            default:
                comment.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the cancel entry for pre_pay, payed, established and in_service, and hides it for the
     * other listed states. Unlike setButton, an unknown state falls through to default and keeps
     * whatever visibility the layout or a previous call set.
     */
    private void setRevocation(String state) {
        switch (state) {
            case "pre_pay":
                revocation.setVisibility(View.VISIBLE);
                break;
            case "payed":
                revocation.setVisibility(View.VISIBLE);
                break;
            case "expired":
                revocation.setVisibility(View.GONE);
                break;
            case "rejected":
                revocation.setVisibility(View.GONE);
                break;
            case "established":
                revocation.setVisibility(View.VISIBLE);
                break;
            case "in_service":
                revocation.setVisibility(View.VISIBLE);
                break;
            case "cancelled":
                revocation.setVisibility(View.GONE);
                break;
            case "aborted":
                revocation.setVisibility(View.GONE);
                break;
            case "service_completed":
                revocation.setVisibility(View.GONE);
                break;
            case "closed":
                revocation.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the server state to the status label shown in the status view; an unknown state gets an
     * invalid-status label instead of failing.
     */
    private String getTag(String state) {
        switch (state) {
            case "pre_pay":
                return "未支付";
            case "payed":
                return "已支付";
            case "expired":
                return "已过期";
            case "rejected":
                return "已拒绝";
            case "established":
                return "已成立";
            case "in_service":
                return "服务中";
            case "cancelled":
                return "已退订";
            case "aborted":
                return "已中止";
            case "service_completed":
                return "服务后";
            case "closed":
                return "已结束";
            default:
                return "无效状态";
        }
    }

    private void setRedButton(Button btn) {
        btn.setBackgroundResource(R.drawable.btn_red_c4_selector);
    }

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

    /**
     * Called by the presenter with the loaded order. data is stored first because the following
     * lines and the click handlers read it. The look, tell and revocation listeners are attached
     * only at the end, after data is set.
     */
    @Override
    public void fillData(OrderDetail orderDetail) {
        data = orderDetail.getData();
        Glide.with(this).load(YYUtil.formatImage(data.getProduct().getImage())).into(imageView);
        title.setText(data.getProduct().getName());
        people.setText(String.format("%s", data.getNumber_of_people()));
        long start = DateUtil.formatUTC(data.getService_begin_date());
        long end = DateUtil.formatUTC(data.getService_end_date());
        // A span of exactly DateUtil.oneDay shows only the start date. Any longer span shows the
        // end one day earlier than stored: for example, a begin on day 1 and an end on day 4
        // display as day 1 ~ day 3.
        if (end - start - DateUtil.oneDay == 0) {
            date.setText(String.format("%s", DateUtil.formatTimeLine("yyyy-MM-dd", start)));
        } else {
            date.setText(String.format("%s ~ %s", DateUtil.formatTimeLine("yyyy-MM-dd", DateUtil.formatUTC(data.getService_begin_date())),
                    DateUtil.formatTimeLine("yyyy-MM-dd", DateUtil.formatUTC(data.getService_end_date()) - 24 * 60 * 60 * 1000)));
        }
        day.setText(String.format("%s天", data.getNumber_of_time_unit()));
        // Per-person pricing shows the price over the subtype's price unit; otherwise the price is
        // shown over its time unit, in the form ¥ price/unit.
        if (data.getProduct().getService_subtype().isPrice_with_people()) {
            price.setText(String.format("¥ %s/%s", data.getProduct().getPrice(), data.getProduct().getService_subtype().getPrice_unit()));
        } else {
            price.setText(String.format("¥ %s/%s", data.getProduct().getPrice(), data.getProduct().getService_subtype().getTime_unit()));
        }
        amount.setText(String.format("¥%s", data.getAmount()));
        meetingAddress.setText(data.getMeeting_place());
        // 城市时区以分钟计
        long time = Long.parseLong(data.getProduct().getCity().getTimezone()) * 60 * 1000 + DateUtil.formatUTC(data.getMeeting_time());
        // The date part and the time part are formatted by two separate calls and joined with no
        // separator between them.
        meetingTime.setText(String.format("%s%s", DateUtils.formatDateTime(this, time, DateUtils.FORMAT_SHOW_YEAR)
                , DateUtils.formatDateTime(this, time, DateUtils.FORMAT_SHOW_TIME)));
        remark.setText(data.getRemarks() == null ? "" : data.getRemarks());
        orderId.setText(data.getNo());
        orderTime.setText(DateUtils.formatDateTime(this, DateUtil.formatUTC(data.getCreate_time()), DateUtils.FORMAT_SHOW_YEAR));
        setButton(data.getState());
        status.setText(getTag(data.getState()));
        name.setText(String.format("向导: %s @ %s %s", data.getGuide_user().getName(), data.getProduct().getCountry().getName(), data.getProduct().getCity().getName()));
        Glide.with(this).load(YYUtil.formatImage(data.getGuide_user().getIcon())).into(image);
        policy.setText(String.format("本服务的退订政策为%s", data.getCancellation_policy().getName()));
        // Shows the current time at the guide's city. It adds the city offset to the current time,
        // converting minutes to milliseconds as for the meeting time, and formats the result as
        // HH:mm.
        guideTime.setText(String.format("当地时间:%s", DateUtil.formatTimeLineByGMT("HH:mm",
                DateUtil.getLocalTime() + Long.parseLong(data.getProduct().getCity().getTimezone()) * 60 * 1000)));
        setBillingPeople();
        look.setOnClickListener(this);
        tellService.setOnClickListener(this);
        tell.setOnClickListener(this);
        revocation.setOnClickListener(this);
        setRevocation(data.getState());
    }

    private void setBillingPeople() {
        billingPeople.setText(String.format("%s人", data.getBilling_number_of_people()));
    }

    /**
     * Asks the server to start a payment by posting JSON with order_id, taken from the intent
     * extra, and payment_system_id to payment/start_ex. On an ok reply, mPayType 1 launches the
     * Alipay flow with the amount truncated by floor and the server's sequence as the order
     * number. mPayType 2 parses ext_prepay_data into a WxKey and sends a pay request through
     * WxPayHelper. Any other status, or a network failure, shows a failure toast.
     */
    private void PaymentStart(String order_id) {

        Log.i("devstart", order_id);
        Log.i("devstart", getIntent().getStringExtra(ID) + "aaaaaaaaaa");
        RequestParams params = new RequestParams();
        JsonObject paramss = new JsonObject();
        paramss.addProperty("order_id", getIntent().getStringExtra(ID));
        paramss.addProperty("payment_system_id", mPayType);
        L.e("price : " + price);
        try {
            // The StringEntity constructor with an explicit charset declares
            // UnsupportedEncodingException, and that declaration is the only reason for the
            // surrounding try.
            HttpEntity entity = new StringEntity(paramss.getAsJsonObject().toString(), "UTF-8");

            YYUtil.asyncHttpClient.post(TouristOrderDetailActivity.this, YYUtil.BaseUrl + "payment/start_ex", entity, "application/json",
                    new AsyncHttpResponseHandler() {


                        @Override
                        public void onSuccess(String content) {
                            super.onSuccess(content);
                            Dialogs.dismis();
                            Log.i("devstart", content);
                            PayStart payStart = new PayStart();
                            // Gson creates a new PayStart from the reply; the instance created
                            // above only supplies its class.
                            payStart = new Gson().fromJson(content, payStart.getClass());
                            if("ok".equals(payStart.getStatus())){
                                if ("1".equals(mPayType)){
                                    pay(floor(data.getAmount()), payStart.getData().getSequence());
                                } else if ("2".equals(mPayType)){
                                    WxKey wxKey = new Gson().fromJson(payStart.getData().getExt_prepay_data(), WxKey.class);
                                    WxPayHelper.registerApp(TouristOrderDetailActivity.this, wxKey.getAppid()
                                            , wxKey.getPartnerid(), null)
                                            .genPayReq(wxKey.getAppid(), wxKey.getNoncestr()
                                                    , wxKey.getPackageX(), wxKey.getPartnerid(), wxKey.getPrepayid()
                                                    , wxKey.getTimestamp(), wxKey.getSign());
                                }
                            }else{
                                Toast.makeText(TouristOrderDetailActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                            }


                        }

                        @Override
                        public void onFailure(Throwable error) {
                            super.onFailure(error);
                            Dialogs.dismis();
                            Toast.makeText(TouristOrderDetailActivity.this, "支付失败", Toast.LENGTH_LONG).show();

                        }
                    });

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    // 截断到最多两位小数
    public static String floor(String prices) {
        // For example, 12.3456 becomes 12.34, 12.3 stays 12.3, and 12 is returned unchanged.
        // Digits are cut off and never rounded.
        if (prices.contains(".")) {
            int index = prices.indexOf(".");
            prices = prices.substring(0, Math.min(index + 3, prices.length()));
        }
        return prices;

    }

    /**
     * Builds the signed order string for the Alipay SDK and runs PayTask.pay on a new thread,
     * because that call returns only with the final result. The result reaches mHandler as an
     * SDK_PAY_FLAG message.
     */
    public void pay(String prices, String orderno) {
        // 订单
        String orderInfo = PayDemoActivity.getOrderInfo("行云", "行云android产品", prices, orderno);

        // 对订单签名
        String sign = PayDemoActivity.sign(orderInfo);
        try {
            // 对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the unencoded signature is kept and still appended to payInfo.
            e.printStackTrace();
        }

        // 完整的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + PayDemoActivity.getSignType();

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(TouristOrderDetailActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);

                // Posting to mHandler moves the result from the payment thread to the UI thread,
                // where the toasts can be shown.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
