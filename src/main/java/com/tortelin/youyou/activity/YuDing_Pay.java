/*
 * Runs a booking checkout screen that reads the product, dates, party size and remark from the
 * launching Intent, fills the summary views, and at once asks the server for the total via
 * order/calc_amount. On submit, onClick validates the form, asynSource posts order/create, and
 * that request's success callback passes the returned order id to PaymentStart. PaymentStart posts
 * payment/start_ex and then branches on PAYTYPE: 1 builds and signs an order string and runs the
 * Alipay PayTask on a worker thread, 2 hands prepay fields to WxPayHelper. The Alipay result comes
 * back to the UI thread through mHandler. The fields amount, mAmendFlag, mPeople and PAYTYPE are
 * shared state read across these asynchronous callbacks, so their values at the moment each
 * response arrives decide what is sent and paid.
 */
package com.tortelin.youyou.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tortelin.youyou.MainActivity;
import com.tortelin.youyou.R;
import com.tortelin.youyou.alipay.PayDemoActivity;
import com.tortelin.youyou.alipay.PayResult;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.OrderPay;
import com.tortelin.youyou.entity.PayAmout;
import com.tortelin.youyou.entity.PayStart;
import com.tortelin.youyou.entity.ProductDetail;
import com.tortelin.youyou.entity.WxKey;
import com.tortelin.youyou.entity.sp.User;
import com.tortelin.youyou.util.CircularImage;
import com.tortelin.youyou.util.DateUtil;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.tortelin.youyou.wxpay.WxPayHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ta.util.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.entity.StringEntity;

public class YuDing_Pay extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys the launching screen must supply. START_TIME must be epoch milliseconds as
     * a string, since it goes through Long.parseLong. PEOPLE must be an integer string for
     * Integer.parseInt. DAY must be non-null, since it is compared with equals. END_TIME is parsed
     * only when DAY is not "1".
     */
    public static final String PRODUCT = "product";
    public static final String DAY = "day";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String PEOPLE = "people";
    public static final String REMARK = "remark";

    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.zfb)
    ImageView zfb;
    @Bind(R.id.wx)
    ImageView wx;
    @Bind(R.id.img_zfb_gou)
    ImageButton imgZfbGou;
    @Bind(R.id.img_wx_gou)
    ImageButton imgWxGou;
    @Bind(R.id.rel_zfb)
    RelativeLayout relZfb;
    @Bind(R.id.rel_wx)
    RelativeLayout relWx;

    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.btn_submit)
    Button btnPay;
    /**
     * Payment channel, sent as payment_system_id. 1 is the default and takes the Alipay PayTask
     * path in PaymentStart, 2 takes the WxPayHelper path. The two check buttons in onClick switch
     * it.
     */
    private int PAYTYPE = 1;
    @Bind(R.id.textView1)
    TextView textView1;
    @Bind(R.id.imageView3)
    ImageView imageView3;
    @Bind(R.id.circularImage)
    CircularImage circularImage;
    @Bind(R.id.guideName)
    TextView guideName;
    @Bind(R.id.people)
    TextView people;
    @Bind(R.id.start_end)
    TextView startEnd;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.countPrice)
    TextView countPrice;
    @Bind(R.id.localPhone)
    EditText localPhone;
    @Bind(R.id.emergencyContactName)
    EditText emergencyContactName;
    @Bind(R.id.emergencyContactPhone)
    EditText emergencyContactPhone;
    @Bind(R.id.meetingPlace)
    EditText meetingPlace;
    @Bind(R.id.tripNumber)
    EditText tripNumber;
    @Bind(R.id.startTime)
    TextView startTime;
    @Bind(R.id.time)
    EditText time;
    @Bind(R.id.txtRemark)
    TextView txtRemark;
    @Bind(R.id.remark)
    EditText remark;
    @Bind(R.id.subTitle)
    TextView subTitle;
    @Bind(R.id.country)
    TextView country;
    @Bind(R.id.day)
    TextView day;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    /**
     * Built once in fillData, starting at the current hour and minute in 24-hour mode, and shown
     * when the meeting-time field is tapped.
     */
    private TimePickerDialog mTimePickerDialog;
    /**
     * Holds the last order/create response; its data is turned into the order id string passed to
     * PaymentStart.
     */
    OrderPay orderPay;
    @Bind(R.id.timePicker)
    LinearLayout timePicker;
    @Bind(R.id.service)
    TextView service;
    @Bind(R.id.policy)
    TextView policy;
    @Bind(R.id.textPolicy)
    TextView textPolicy;
    @Bind(R.id.billing_people)
    TextView billingPeople;
    @Bind(R.id.amendAmount)
    Button amendAmount;
    @Bind(R.id.amountPrice)
    EditText amountPrice;
    @Bind(R.id.amendAmountLayout)
    RelativeLayout amendAmountLayout;
    @Bind(R.id.amendAmountView)
    View amendAmountView;

    /**
     * Filled from the Intent in initEvent. mPeople may then be overwritten by setBillingPeople
     * with the clamped billing count, and the amount and order requests send that clamped value.
     */
    private ProductDetail mProduct;
    private String mPeople, mDay,start_time,end_time;
    private String mRemark;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_reserve_pay);
        // Binding must run before initEvent, because every @Bind field stays null until
        // ButterKnife.bind fills it.
        ButterKnife.bind(this);
        initEvent();
    }

    /**
     * Reads all extras first, because fillData parses start_time and mDay and walks mProduct right
     * away; then wires the click listeners and fills the views.
     */
    private void initEvent() {
        mProduct = getIntent().getParcelableExtra(PRODUCT);
        mDay = getIntent().getStringExtra(DAY);
        start_time = getIntent().getStringExtra(START_TIME);
        end_time = getIntent().getStringExtra(END_TIME);
        mPeople = getIntent().getStringExtra(PEOPLE);
        mRemark = getIntent().getStringExtra(REMARK);
        // Default avatar shown at once; fillData then loads the guide's icon into the same view
        // through Glide, with home_small as the placeholder.
        circularImage.setImageResource(R.mipmap.sy_t2);
        relBack.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        time.setOnClickListener(this);
        // Not focusable in touch mode, so a tap goes to onClick and opens the time picker instead
        // of raising the keyboard for free typing.
        time.setFocusableInTouchMode(false);
        service.setOnClickListener(this);
        policy.setOnClickListener(this);
        imgWxGou.setOnClickListener(this);
        imgZfbGou.setOnClickListener(this);
        amendAmount.setOnClickListener(this);
        fillData();
    }

    private void fillData(){
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        //创建timePicker
        mTimePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Pads minutes to two digits, so 5 becomes "05", while hours stay unpadded, so 9
                // stays "9". The field therefore reads like "9:05", which the HH:mm patterns used
                // later still accept.
                String min = minute < 10 ? "0" + minute : minute + "";
                    // If the booked start is still in the future, any picked time is accepted.
                    // Otherwise the picked time on today's local date is compared with the current
                    // time shifted by the city's timezone offset, and a picked time earlier than
                    // that clears the field with a toast.
                    if(Long.parseLong(start_time)>DateUtil.getLocalTime()){
                    //开始时间晚于当前时间
                        time.setText(String.format("%s:%s", hourOfDay, min));
                    }else{
                    //开始时间不晚于当前时间
                        //本地时间
                    String date = DateUtil.formatTimeLine("yyyy-MM-dd", DateUtil.getLocalTime());
                    //时区偏差（分钟）换算成毫秒
                    long timezoneOffset = mProduct.getData().getCity().getTimezone() * 60 * 1000;
                    // 指南时间
                    String times = DateUtil.formatTimeLineByGMT("yyyy-MM-dd'T'HH:mm:ss'Z'", DateUtil.getLocalTime() + timezoneOffset);
                    // Joins today's local date with the picked time. For example, hour 9 and
                    // minute "05" give "<today> 9:05", which getTimeLine reads with the yyyy-MM-dd
                    // HH:mm pattern.
                    date=String.format("%s %s:%s",date, hourOfDay+"", min);
                    //本地选择时间
                    long mTime= DateUtil.getTimeLine("yyyy-MM-dd HH:mm",date);
                    //指南时间
                    long nbTime=DateUtil.formatUTC(times);
                    // nbTime is now plus the city offset, formatted in GMT and parsed back.
                    // Example: an offset of 60 adds 3,600,000 ms, so a pick only passes if it is
                    // not before that shifted instant.
                    if(nbTime>mTime){
                        T.showShort(YuDing_Pay.this,"请确认对方时区时间");
                        time.setText("");
                    }else{
                        time.setText(String.format("%s:%s", hourOfDay+"", min));
                    }

                }

            }
        }, hour, minute, true);
        // Shows the start day, including the year, formatted by the platform from the epoch
        // milliseconds in start_time.
        startTime.setText(DateUtils.formatDateTime(YuDing_Pay.this,Long.parseLong(start_time),DateUtils.FORMAT_SHOW_YEAR));
        // A one-day booking shows a single date; longer bookings show a start~end range, and this
        // branch is the only place end_time is parsed.
        if(mDay.equals("1")){
            startEnd.setText(DateUtil.formatTimeLine("yyyy-MM-dd",Long.parseLong(start_time)));
        }else{
            startEnd.setText(String.format("%s~%s",DateUtil.formatTimeLine("yyyy-MM-dd",Long.parseLong(start_time)),DateUtil.formatTimeLine("yyyy-MM-dd",Long.parseLong(end_time))));
        }
        // Both images load asynchronously through Glide, and the placeholders stay visible until
        // each load finishes.
        Glide.with(this).load(YYUtil.formatImage(mProduct.getData().getGuide().getUser().getIcon()))
                .placeholder(R.mipmap.home_small).into(circularImage);
        txtTitle.setText(String.format("%s", mProduct.getData().getName()));
        Glide.with(this).load(YYUtil.formatImage(mProduct.getData().getImage()))
                .placeholder(R.mipmap.home_big).into(imageView3);
        //服务描述
        subTitle.setText(mProduct.getData().getService_desc());
        //国家、城市
        country.setText(String.format("%s·%s",mProduct.getData().getCountry().getName(),mProduct.getData().getCity().getName()));
        //人数
        people.setText(String.format("%s人",mPeople));
        // Uses mDay as the number of days; the people text above still shows the requested count,
        // before setBillingPeople clamps it.
        day.setText(String.format("%s天",mDay));
        //计费人数
        setBillingPeople();
        //价格
        if(mProduct.getData().getService_subtype().isPrice_with_people()){
            //根据人数算价格
            price.setText(String.format("￥%s/%s", mProduct.getData().getPrice(), mProduct.getData().getService_subtype().getPrice_unit()));
            // Display only, using the clamped mPeople. Example: price 100, 2 people, unit U and 3
            // days render as "￥100 x 2U x 3天". The charged total comes from calc_amount.
            count.setText(String.format("￥%s x %s%s x %s天", mProduct.getData().getPrice(), mPeople, mProduct.getData().getService_subtype().getPrice_unit(), mDay));
        }else if(mProduct.getData().getService_subtype().isPrice_with_time()){
            //根据时间算价格
            price.setText(String.format("￥%s/%s", mProduct.getData().getPrice(), mProduct.getData().getService_subtype().getTime_unit()));
            // Per-time pricing multiplies by mDay with the time unit and ignores the people count
            // in the text.
            count.setText(String.format("￥%s x %s%s", mProduct.getData().getPrice(), mDay, mProduct.getData().getService_subtype().getTime_unit()));
        }else{
            // When neither flag is set, both the unit line and the count line show the same unit
            // price.
            price.setText(String.format("￥%s/%s", mProduct.getData().getPrice(), mProduct.getData().getService_subtype().getPrice_unit()));
            count.setText(String.format("￥%s/%s", mProduct.getData().getPrice(), mProduct.getData().getService_subtype().getPrice_unit()));
        }
        //姓名
        name.setText(User.getName(this));
        //手机号
        phone.setText(String.format("%s",User.getPhone(this)));
        //向导
        guideName.setText(String.format("向导:%s",mProduct.getData().getGuide().getUser().getName()));
        // Prefills the remark field from the Intent extra, so the user can edit it before it is
        // sent as remarks.
        remark.setText(mRemark);
        // The trailing space after the policy name belongs to s and is covered by the red span.
        String s=String.format("本服务的退订政策为%s ",mProduct.getData().getCancellation_policy().getName() );
        SpannableString sp1 = new SpannableString(s);
        // The span runs from character index 4 to the end of s, so only the first four characters
        // keep the default color.
        sp1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 4, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textPolicy.setText(sp1);
        //计算出支付的金额
        Order_Amount();
    }
    /**
     * Clamps the party size into the product's minimum and maximum billing counts and writes the
     * result back into mPeople. Example: with min 2 and max 6, a request of 1 becomes 2, 8 becomes
     * 6, and 4 stays 4. Both bounds must be integer strings for Integer.parseInt.
     */
    private void setBillingPeople(){
        // A value below the minimum is checked first, so if min were above max the minimum would
        // win.
        if(Integer.parseInt(mPeople)<Integer.parseInt(mProduct.getData().getMin_billing_number_of_people())){
            billingPeople.setText(setPeople(mProduct.getData().getMin_billing_number_of_people()));
            mPeople=mProduct.getData().getMin_billing_number_of_people();
        }else if(Integer.parseInt(mPeople)>Integer.parseInt(mProduct.getData().getMax_billing_number_of_people())){
            billingPeople.setText(setPeople(mProduct.getData().getMax_billing_number_of_people()));
            mPeople=mProduct.getData().getMax_billing_number_of_people();
        }else{
            billingPeople.setText(setPeople(mPeople));
        }
    }
    /**
     * Formats num with a bare %s, so it returns the same text it was given.
     */
    private String setPeople(String num){
        return String.format("%s", num);
    }
    //计算出支付的金额
    PayAmout amount;
    /**
     * Posts the product id, the start date as UTC text, the clamped people count and the day count
     * to order/calc_amount. When the response has data, it shows the total in countPrice and keeps
     * it in amount for the Alipay path. When it has no data, it shows the response message and
     * closes the screen. On a network failure, amount stays null.
     */
    private void Order_Amount(){
        JsonObject paramss = new JsonObject();
        // Uses the raw start_time rather than a picked meeting time, because this runs from
        // fillData before the user has picked one.
        String mettingTimes= DateUtil.getUTC(Long.parseLong(start_time));
        Log.i("calc_amount",mettingTimes);
        paramss.addProperty("product_id", mProduct.getData().getId());
        paramss.addProperty("service_begin_date", mettingTimes);
        paramss.addProperty("number_of_people",mPeople);
        paramss.addProperty("number_of_time_unit", mDay);
        StringEntity entity = null;
        try {
            entity = new StringEntity(paramss.getAsJsonObject().toString(), "UTF-8");
            // The request is asynchronous, so countPrice stays empty and amount stays null until
            // the callback runs on a later turn.
            YYUtil.asyncHttpClient.post(this,YYUtil.BaseUrl+"order/calc_amount",entity,"application/json",new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    Dialogs.dismis();
                    Log.i("calc_amount",content);
                    amount=new Gson().fromJson(content,PayAmout.class);
                    // A response without data ends checkout here, so the user never reaches submit
                    // without a total.
                    if(amount.getData()==null){
                        T.showShort(YuDing_Pay.this,amount.getMessage());
                        finish();
                    }else{
                        countPrice.setText(String.format("￥%s", amount.getData().getAmount()+""));
                    }


                }

                @Override
                public void onFailure(Throwable error) {
                    super.onFailure(error);
                    Dialogs.dismis();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * Second step of the submit chain, called only from asynSource's success callback with the new
     * order id. On an ok status with PAYTYPE 1, it pays either the amended text or the calc_amount
     * total, using the returned sequence as the order number. Any status other than ok, or a
     * network failure, shows a payment-failed toast.
     */
    private void PaymentStart(final String orderid){
        JsonObject paramss = new JsonObject();
        paramss.addProperty("order_id",orderid);
        paramss.addProperty("payment_system_id", PAYTYPE);
        StringEntity entity = null;
        try {
            entity = new StringEntity(paramss.getAsJsonObject().toString(), "UTF-8");
            YYUtil.asyncHttpClient.post(this,YYUtil.BaseUrl+"payment/start_ex",entity,"application/json",new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    Dialogs.dismis();
                    Log.i("cxfstart",content);
                    PayStart startResult=new PayStart();
                    // Gson builds a fresh PayStart from the JSON; the instance created just above
                    // only provides the class.
                    startResult=new Gson().fromJson(content,startResult.getClass());
                    if("ok".equals(startResult.getStatus())){
                        if (PAYTYPE==1){
                            if(mAmendFlag){
                                // The amended price text is passed exactly as typed; onClick only
                                // checks that it is non-empty and does not start with 0.
                                pay(amountPrice.getText().toString(),startResult.getData().getSequence());
                            }else{
                                pay(amount.getData().getAmount()+"",startResult.getData().getSequence());
                            }

                        }else{
                            // ext_prepay_data holds a JSON string of its own, so it is parsed a
                            // second time into WxKey, whose fields go in order to genPayReq.
                            WxKey key=new Gson().fromJson(startResult.getData().getExt_prepay_data(), WxKey.class);
                            WxPayHelper.registerApp(YuDing_Pay.this,key.getAppid(),
                                    key.getPartnerid(),null).genPayReq(
                                    key.getAppid(),
                                    key.getNoncestr(),
                                    key.getPackageX(),
                                    key.getPartnerid(),
                                    key.getPrepayid(),
                                    key.getTimestamp(),
                                    key.getSign());
                        }
                    }else{
                        Toast.makeText(YuDing_Pay.this,"支付失败",Toast.LENGTH_LONG).show();
                    }


                }

                @Override
                public void onFailure(Throwable error) {
                    super.onFailure(error);
                    Dialogs.dismis();
                    Toast.makeText(YuDing_Pay.this,"支付失败",Toast.LENGTH_LONG).show();

                }

            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    };
    //下单
    private void asynSource(){
        getIntent().getStringExtra("people");
        String mRemark = getIntent().getStringExtra("remark");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The meeting instant is the start date of the booking joined with the picked time text.
        // For example, start date D and "9:05" give "D 9:05", which dateFormat2 parses.
        String dated = DateUtil.formatTimeLine("yyyy-MM-dd",Long.parseLong(start_time));
        String tiems = dated + " " + time.getText().toString();
        Date tt = null;
        try {
            // onClick rejects an empty time field, and only the picker writes to it, so the text
            // normally has the H:mm shape this pattern expects.
            tt = dateFormat2.parse(tiems);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 指南时间
        long time=tt.getTime() -  (mProduct.getData().getCity().getTimezone() * 60 * 1000);
        String   mettingTimes= DateUtil.getUTC(time);
        Log.i("cxfpay",mettingTimes);
        // The loading dialog is dismissed in both callbacks of this request, and again in
        // PaymentStart's callbacks.
        Dialogs.shows(this,"正在加载...");
        JsonObject paramss = new JsonObject();
        // The amount field is added only after the user has amended the total; otherwise the body
        // carries no amount.
        if(mAmendFlag){
            paramss.addProperty("amount",amountPrice.getText().toString());
        }
        paramss.addProperty("product_id", mProduct.getData().getId());
        paramss.addProperty("meeting_time", mettingTimes);
        paramss.addProperty("meeting_place", meetingPlace.getText().toString());
        // Sends the clamped billing count from setBillingPeople, which can differ from the count
        // passed in the Intent.
        paramss.addProperty("number_of_people", mPeople);
        paramss.addProperty("number_of_time_unit", mDay);
        paramss.addProperty("local_phone_number", localPhone.getText().toString());
        paramss.addProperty("emergency_contact_name",emergencyContactName.getText().toString());
        paramss.addProperty("emergency_contact_phone",emergencyContactPhone.getText().toString());
        paramss.addProperty("trip_numbe", tripNumber.getText().toString());
        paramss.addProperty("remarks", remark.getText().toString());
        StringEntity entity = null;
        try {
            entity = new StringEntity(paramss.getAsJsonObject().toString(), "UTF-8");
            Log.i("formsssss",paramss.getAsJsonObject().toString());
            YYUtil.asyncHttpClient.post(this,YYUtil.BaseUrl+"order/create",entity,"application/json",new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    Dialogs.dismis();
                    Log.i("cxfpay",content);
                    orderPay  = new OrderPay();
                    orderPay=new Gson().fromJson(content,orderPay.getClass());
                    // Only an ok status moves on to payment; data is turned into a string with +""
                    // whatever its JSON type.
                    if("ok".equals(orderPay.getStatus())){
                        Toast.makeText(YuDing_Pay.this,"提交成功",Toast.LENGTH_LONG).show();
                        PaymentStart(orderPay.getData()+"");
                    }else{
                        Toast.makeText(YuDing_Pay.this,orderPay.getMessage()+"",Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Throwable error) {
                    super.onFailure(error);
                    Dialogs.dismis();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches every listener that initEvent registered on this activity.
        switch (v.getId()) {
            case R.id.rel_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                // Submit checks run in order and stop at the first failure: meeting time, meeting
                // place, emergency contact name, emergency contact phone, then the amount.
                if("".equals(time.getText().toString())){
                    Toast.makeText(YuDing_Pay.this,"请选择预计会面时间",Toast.LENGTH_LONG).show();
                    return;
                }
                if("".equals(meetingPlace.getText().toString())){
                    Toast.makeText(YuDing_Pay.this,"请输入会面地点",Toast.LENGTH_LONG).show();
                    return;
                }
                if("".equals(emergencyContactName.getText().toString())){
                    Toast.makeText(YuDing_Pay.this,"请输入紧急联络人姓名",Toast.LENGTH_LONG).show();
                    return;
                }
                if("".equals(emergencyContactPhone.getText().toString())){
                    Toast.makeText(YuDing_Pay.this,"请输入紧急联络人手机",Toast.LENGTH_LONG).show();
                    return;
                }
                // An unamended Alipay payment needs the calc_amount result, because PaymentStart
                // reads amount.getData() for the price. The WeChat path and the amended path never
                // read amount.
                if(PAYTYPE == 1 && !mAmendFlag && amount == null){
                    T.showShort(this,"未获取到金额，请稍后再试");
                    return;
                }
                if(mAmendFlag){
                    if(amountPrice.getText().toString().equals("")){
                        T.showShort(this,"请输入修改后的总价");
                        return;
                    }else{
                        // Rejects any text that starts with 0, such as "0" or "05". Other shapes,
                        // such as letters or several dots, are not checked here.
                        if(amountPrice.getText().toString().substring(0,1).equals("0")){
                            T.showShort(this,"请输入正确的价格");
                            return;
                        }
                        // Both channels call asynSource; the channel choice only matters later, in
                        // PaymentStart.
                        if (PAYTYPE==2){
                            asynSource();
                        }else{
                            asynSource();
                        }
                    }

                }else{
                    if (PAYTYPE==2){
                        asynSource();
                    }else{
                        asynSource();
                    }
                }


                break;
            case R.id.service:
                startActivity(new Intent(this, GeRen_Fwqy.class));
                break;
            case R.id.policy:
                startActivity(new Intent(this, UnsubscribePolicy.class)
                        .putExtra("content",mProduct.getData().getCancellation_policy().getContent()));
                break;
            case R.id.time:
                // Shows the shared dialog built in fillData; its listener validates and fills the
                // time field.
                mTimePickerDialog.show();
                break;
            case R.id.amendAmount:
                // Once set, mAmendFlag stays true for the life of this screen, because no control
                // here clears it; the hidden amount row becomes visible for input.
                mAmendFlag=true;
                amendAmountLayout.setVisibility(View.VISIBLE);
                amendAmountView.setVisibility(View.VISIBLE);
                break;
            case R.id.img_zfb_gou:
                // Choosing a channel swaps the checked image between the two buttons, so exactly
                // one of them shows as selected.
                PAYTYPE = 1;
                imgZfbGou.setBackgroundResource(R.mipmap.gouischeck);
                imgWxGou.setBackgroundResource(R.mipmap.gou);
                break;
            case R.id.img_wx_gou:
                PAYTYPE  = 2;
                imgWxGou.setBackgroundResource(R.mipmap.gouischeck);
                imgZfbGou.setBackgroundResource(R.mipmap.gou);
                break;
        }
    }

    /**
     * Message codes for mHandler; pay only ever sends SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Created while the activity is constructed on the main thread, so results sent from the pay
     * thread are handled on the UI thread, where toasts and startActivity can run.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult splits the raw string returned by PayTask into its status and
                    // result parts.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Gson gson=new Gson();
                    String s= gson.toJson(resultInfo);
                    Log.i("cxforder", s);


                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(YuDing_Pay.this, "支付成功", Toast.LENGTH_SHORT).show();
                            // On success, opens MainActivity with state "2"; this screen is not
                            // finished here.
                            startActivity(new Intent(YuDing_Pay.this, MainActivity.class)
                                    .putExtra("state","2"));
                        Log.i("cxforder", resultInfo);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(YuDing_Pay.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(YuDing_Pay.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                case SDK_CHECK_FLAG:
                    Toast.makeText(YuDing_Pay.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        };
    };
    /**
     * Becomes true after the amend button is tapped; from then on the typed total replaces the
     * calc_amount total in order/create and in the Alipay order string.
     */
    private boolean mAmendFlag=false;
    /**
     * Builds the order string with PayDemoActivity.getOrderInfo, signs it, URL-encodes only the
     * signature, and appends the sign and sign-type parts to form payInfo. PayTask.pay blocks
     * until the payment flow returns, so it runs on a new thread, and the result comes back
     * through mHandler.
     */
    public void pay(String prices,String orderNo) {
        String orderInfo = PayDemoActivity.getOrderInfo("示例商城", "示例商城android产品", prices, orderNo);

        /**
         * 特别注意，这里的签名逻辑需要放在服务端，切勿将私钥泄露在代码中！
         */
        String sign = PayDemoActivity.sign(orderInfo);
        try {
            /**
             * 仅需对sign 做URL编码
             */
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, sign keeps the raw signature and is appended unencoded.
            e.printStackTrace();
        }

        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + PayDemoActivity.getSignType();

        Runnable payRunnable=new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(YuDing_Pay.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);

                // Wraps the raw result string tagged SDK_PAY_FLAG, which handleMessage turns into
                // a PayResult on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
