/*
 * Booking screen for one product: it shows the product passed in the intent, lets the user pick a
 * head count and a date range, and starts YuDing_Pay with those choices. onCreate binds the views
 * and, through initEvent and fillData, fills the header and asks the presenter for the product's
 * unavailable dates. The presenter answers through the PreView callbacks. disabledDates turns the
 * returned ranges into a set of day keys, sets up a range picker that disables those days, and
 * installs it in the CalendarUtils dialog. That dialog's listener writes startTime, endTime and
 * mDay, and the book button checks them before leaving.
 */
package com.tortelin.youyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.adapter.ReservationAdapter;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.DisabledDate;
import com.tortelin.youyou.entity.ProductDetail;
import com.tortelin.youyou.presenters.TouristCalendarPresenter;
import com.tortelin.youyou.presenters.impl.TouristCalendarPresenterImpl;
import com.tortelin.youyou.util.CalendarUtils;
import com.tortelin.youyou.util.CellDecorator;
import com.tortelin.youyou.util.DateUtil;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.tortelin.youyou.view.PreView;
import com.bumptech.glide.Glide;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品预定
 */
public class YuDing extends BaseActivity implements View.OnClickListener, PreView {

    @Bind(R.id.rel_back)
    RelativeLayout relBack;                 //返回
    @Bind(R.id.txt_startdata)
    TextView          txtStartdata;         //开始日期
    @Bind(R.id.lin_startdate)
    LinearLayout      linStartdate;         //选择开始日期
    @Bind(R.id.txt_enddata)
    TextView          txtEnddata;           //结束日期
    @Bind(R.id.lin_enddate)
    LinearLayout      linEnddate;           //选择结束日期
    @Bind(R.id.btn_yuding)
    Button            btnYuding;            //预订按钮
    @Bind(R.id.recyclerView)
    RecyclerView      recyclerView;         //人数列表
    @Bind(R.id.explanation)
    EditText          explanation;          //说明
    @Bind(R.id.image)
    ImageView         image;
    @Bind(R.id.title)
    TextView          title;                //标题
    @Bind(R.id.subTitle)
    TextView          subTitle;             //副标题
    @Bind(R.id.country)
    TextView          country;              //国家
    @Bind(R.id.price)
    TextView          price;                //价格
    @Bind(R.id.billingDesc)
    TextView          billingDesc;          //计费描述
    private ReservationAdapter mAdapter;
    /**
     * Intent extra key under which the caller passes the ProductDetail; initEvent reads it back
     * with getParcelableExtra.
     */
    public static final String PRODUCT = "product";
    /**
     * Picker view inflated once in initEvent. disabledDates configures it and hands it to the
     * CalendarUtils dialog.
     */
    private CalendarPickerView mCalendarDialog;

    /**
     * Day count reported by the calendar listener, sent on as the day extra.
     */
    private int mDay;

    /**
     * Zero-based position of the chosen item in the head-count list, or -1 while nothing is
     * chosen. The head count sent on is mPeople + 1.
     */
    private int mPeople = -1;

    /**
     * 服务器返回的预定数据(不可用)
     */
    private Map<String, Boolean> mMap;

    private TouristCalendarPresenter  mPresenter;
    /**
     * Upper bound of the picker: disabledDates moves it one year forward from its current value
     * before passing it to init.
     */
    private final Calendar            nextYear = Calendar.getInstance();

    private ProductDetail productDetail;
    /**
     * Range start and end in milliseconds, as given by the calendar listener; both are passed to
     * the payment screen as strings.
     */
    private long          startTime;
    private long          endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuding);
        ButterKnife.bind(this);
        initEvent();
    }

    /**
     * The presenter and productDetail are set first, because the adapter built below and fillData
     * at the end both read the product.
     */
    private void initEvent() {
        mPresenter = new TouristCalendarPresenterImpl(this);
        productDetail = getIntent().getParcelableExtra(PRODUCT);
        mCalendarDialog = (CalendarPickerView) getLayoutInflater().inflate(R.layout.dialog_calendar, null, false);
        linEnddate.setOnClickListener(this);
        linStartdate.setOnClickListener(this);
        relBack.setOnClickListener(this);
        btnYuding.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter is built from the product's maximum head count. A tapped position p is later
        // sent on as p + 1 people.
        mAdapter = new ReservationAdapter(productDetail.getData().getMax_number_of_people());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ReservationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the tapped item and keeps its position; position 2, for example, means
                // three people when the book button is pressed.
                mAdapter.checked(position);
                mPeople = position;
            }
        });

        fillData();

    }

    /**
     * Fills the header from productDetail's data, then asks the presenter for unavailable dates;
     * the answer arrives later in disabledDates.
     */
    private void fillData() {
        Glide.with(this)
                .load(YYUtil.formatImage(productDetail.getData().getImage()))
                .placeholder(R.mipmap.home_small)
                .into(image);

        title.setText(productDetail.getData().getName());
        subTitle.setText(productDetail.getData().getService_desc());
        // Shows country and city joined by a middle dot.
        country.setText(String.format("%s·%s",productDetail.getData().getCountry().getName(),productDetail.getData().getCity().getName()));

        // Per-person pricing and the fallback both use the price unit; only time-based pricing
        // uses the time unit. Either way the text reads 单价:￥<price>/<unit>.
        if(productDetail.getData().getService_subtype().isPrice_with_people()){
            price.setText(String.format("单价:￥%s/%s", productDetail.getData().getPrice(),productDetail.getData().getService_subtype().getPrice_unit()));
        }else if(productDetail.getData().getService_subtype().isPrice_with_time()){
            price.setText(String.format("单价:￥%s/%s", productDetail.getData().getPrice(), productDetail.getData().getService_subtype().getTime_unit()));
        }else{
            price.setText(String.format("单价:￥%s/%s", productDetail.getData().getPrice(), productDetail.getData().getService_subtype().getPrice_unit()));
        }

        // The billing description is shown only when it is neither null nor empty. Otherwise the
        // view keeps the visibility the layout gives it.
        if(productDetail.getData().getBilling_number_desc() != null && ! productDetail.getData().getBilling_number_desc().equals("")){
            billingDesc.setVisibility(View.VISIBLE);
            billingDesc.setText(productDetail.getData().getBilling_number_desc());
        }

        mPresenter.getDisabledDates(String.valueOf(productDetail.getData().getId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the adapter's selection, and the head count kept from it, every time the screen
        // resumes, including the first start.
        mAdapter.clearRadio();
        mPeople = -1;
    }


    @Override
    public void onClick(View v) {
        // Both date rows open the same range dialog, so one pick sets both the start and the end.
        switch (v.getId()) {
            case R.id.rel_back:
                //返回键
                finish();
                break;
            case R.id.lin_startdate:
                //显示日历
                showCalendar();
                break;
            case R.id.lin_enddate:
                //显示日历
                showCalendar();
                break;
            // Checks run in order: a head count is chosen, both date labels have changed from
            // their placeholder text, and the minimum head count is met.
            case R.id.btn_yuding:
                //预定
                if(mPeople == -1){
                    T.showShort(this,"请指定人数");
                }else if(txtStartdata.getText().toString().equals("开始日期") || txtEnddata.getText().toString().equals("结束日期")){
                    T.showShort(this,"请选择日期");
                }else if((mPeople + 1) < productDetail.getData().getMin_number_of_people()){
                    T.showShort(this,String.format("至少选择%s人",productDetail.getData().getMin_number_of_people()));
                }else{
                    // Every value except the product goes as a string, and the head count is
                    // already converted to one-based here.
                    startActivity(new Intent(this, YuDing_Pay.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("remark", explanation.getText().toString())
                            .putExtra("day",String.valueOf(mDay))
                            .putExtra("people", String.valueOf(mPeople+1))
                            .putExtra("start_time",String.valueOf(startTime))
                            .putExtra("end_time",String.valueOf(endTime))
                            .putExtra("product",productDetail));
                }
                break;
        }
    }

    /**
     * 选择日历
     */
    private void showCalendar() {
        // Relies on the CalendarUtils singleton holding the dialog that setShowCalendar installs,
        // which happens only after the disabled dates have arrived.
        CalendarUtils.getInstance().show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtils.getInstance().clear();
    }


    /**
     * PreView callbacks for the presenter: loading uses the shared progress dialog, errors a short
     * toast and other messages a long toast.
     */
    @Override
    public void showLoading() {
        Dialogs.shows(this, "请稍等...");
    }

    @Override
    public void hideLoading() {
        Dialogs.dismis();
    }

    @Override
    public void showError(String message) {
        T.showShort(this, message);
    }

    @Override
    public void showToast(String message) {
        T.showLong(this, message);
    }

    @Override
    public void disabledDates(DisabledDate date) {
        // A fresh map replaces any earlier one. Keys are date strings, and only their presence is
        // checked.
        mMap = new HashMap<>();
        List<DisabledDate.Data> datas = date.getData();
        for (DisabledDate.Data data : datas) {
            long begin = DateUtil.formatUTC(data.getBegin());
            long end   = DateUtil.formatUTC(data.getEnd());
            // Ranges that ended before the current local time add nothing.
            if(end > DateUtil.getLocalTime()){  //比较大小
                // day is the whole number of days from begin to end. With end three days after
                // begin, day is 3: begin is put directly, end minus one day marks day 2, and the
                // loop adds day 1 and day 2. It skips i = 0 because begin is already in the map.
                // The end day itself stays selectable.
                int day = (int) ((end - begin) / (1000 * 60 * 60 * 24));
                mMap.put(data.getBegin(), true);
                mMap.put(DateUtil.getUTC(end - (1000 * 60 * 60 * 24)), true);
                for (int i = 0; i < day; i++) {
                    if (i != 0)
                        mMap.put(DateUtil.getUTC(begin + (1000L * 60 * 60 * 24 * i)), true);
                }
            }
        }
        //禁用日历方法
        CellDecorator decorator = new CellDecorator();
        decorator.setCellViewListener(new CellDecorator.CellViewListener() {
            @Override
            public void cellView(CalendarCellView cellView, Date date) {
                // Each cell's date is formatted with the same getUTC call used for the loop keys.
                // A marked day is disabled and also flagged as outside the current month.
                if (mMap.containsKey(DateUtil.getUTC(date.getTime()))) {
                    cellView.setEnabled(false);
                    cellView.setCurrentMonth(false);
                }
            }
        });
        nextYear.add(Calendar.YEAR, 1);
        mCalendarDialog.setDecorators(Arrays.asList((CalendarCellDecorator) decorator));
        // The picker runs from now to nextYear in range mode, so a selection has a first and a
        // last day.
        mCalendarDialog.init(new Date(), nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);
        // The dialog is installed only after the picker is fully configured.
        setShowCalendar();
    }


    private void setShowCalendar() {
        CalendarUtils.getInstance().showCalendarInDialog(this, mCalendarDialog, new CalendarUtils.DateListener() {
            @Override
            public void date(long start, long end, int day) {
                // Stores the chosen range and writes yyyy.MM.dd text into the date labels. That
                // text replaces the placeholders that onClick checks for.
                startTime = start;endTime = end;
                mDay = day;
                txtStartdata.setText(DateUtil.formatTimeLine("yyyy.MM.dd", start));
                txtEnddata.setText(DateUtil.formatTimeLine("yyyy.MM.dd", end));
            }
        });
    }
}
