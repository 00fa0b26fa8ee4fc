/*
 * Shows a booking screen for one product passed in the launching intent. It fills a header from
 * the product, lets the user pick a head count in a horizontal list and a start date in a calendar
 * dialog, then opens the payment screen. On creation it asks the presenter for the product's
 * blocked date ranges. The presenter answers through disabledDates, which collects the blocked
 * days, decorates the picker so they can't be chosen, and hands it to CalendarUtils. Tapping the
 * date row shows that dialog, and its callback sets startTime, endTime and mDay.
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
 * Acts as the presenter's view (PreView) and as the click listener for the back, date and booking
 * views.
 */
public class YuDings extends BaseActivity implements View.OnClickListener, PreView {

    /**
     * Intent extra key for the ProductDetail parcelable; initEvent reads it and the rest of the
     * screen relies on it being present.
     */
    public static final String PRODUCT = "product";

    /**
     * These fields are filled by YuDings$$ViewBinder during ButterKnife.bind in onCreate, so they
     * are null before that call.
     */
    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.btn_yuding)
    Button btnYuding;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.explanation)
    EditText explanation;
    @Bind(R.id.txt_time)
    TextView txtTime;
    @Bind(R.id.lin_date)
    LinearLayout linDate;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.subTitle)
    TextView subTitle;
    @Bind(R.id.country)
    TextView country;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.billingDesc)
    TextView billingDesc;

    private ProductDetail productDetail;
    private ReservationAdapter mAdapter;
    /**
     * Zero-based position picked in the people list, so the head count is mPeople + 1; -1 means
     * nothing is picked.
     */
    private int mPeople = -1;
    private TouristCalendarPresenter mPresenter;
    private CalendarPickerView mCalendarPicker;
    /**
     * End of the picker's date range; disabledDates moves it forward by one year before init.
     */
    private final Calendar nextYear = Calendar.getInstance();
    /**
     * Start and end of the booked span in epoch milliseconds, set by the date dialog callback.
     */
    private long startTime, endTime;
    /**
     * Number of days the service spans, passed on as the "day" extra.
     */
    private int mDay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yudings);
        // Must run before initEvent, which uses the bound views.
        ButterKnife.bind(this);
        initEvent();

    }


    private void initEvent() {

        mPresenter = new TouristCalendarPresenterImpl(this);

        productDetail = getIntent().getParcelableExtra(PRODUCT);

        // Inflated without a parent because CalendarUtils later places it inside a dialog.
        mCalendarPicker = (CalendarPickerView) getLayoutInflater().inflate(R.layout.dialog_calendar, null, false);

        relBack.setOnClickListener(this);
        btnYuding.setOnClickListener(this);
        linDate.setOnClickListener(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The list is sized by the product's maximum head count. A tap stores the position and
        // marks it checked; position 2 means 3 people.
        mAdapter = new ReservationAdapter(productDetail.getData().getMax_number_of_people());
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ReservationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mPeople = position;
                mAdapter.checked(position);
            }
        });

        fillData();

    }

    /**
     * Ends by requesting the disabled dates, whose result arrives in disabledDates.
     */
    private void fillData() {

        Glide.with(this)
                .load(YYUtil.formatImage(productDetail.getData().getImage()))
                .placeholder(R.mipmap.home_small)
                .into(image);

        title.setText(productDetail.getData().getName());
        subTitle.setText(productDetail.getData().getService_desc());
        country.setText(String.format("%s·%s", productDetail.getData().getCountry().getName(), productDetail.getData().getCity().getName()));

        // Per-person pricing and the fallback show the price unit, while time-based pricing shows
        // the time unit.
        if (productDetail.getData().getService_subtype().isPrice_with_people()) {
            price.setText(String.format("单价:￥%s/%s", productDetail.getData().getPrice(), productDetail.getData().getService_subtype().getPrice_unit()));
        } else if (productDetail.getData().getService_subtype().isPrice_with_time()) {
            price.setText(String.format("单价:￥%s/%s", productDetail.getData().getPrice(), productDetail.getData().getService_subtype().getTime_unit()));
        } else {
            price.setText(String.format("单价:￥%s/%s", productDetail.getData().getPrice(), productDetail.getData().getService_subtype().getPrice_unit()));
        }

        // The description is shown only when it is non-null and non-empty; otherwise the view
        // keeps its layout visibility.
        if (productDetail.getData().getBilling_number_desc() != null) {
            if (!productDetail.getData().getBilling_number_desc().equals("")) {
                billingDesc.setVisibility(View.VISIBLE);
                billingDesc.setText(productDetail.getData().getBilling_number_desc());
            }
        }

        //获取预定日期
        mPresenter.getDisabledDates(String.valueOf(productDetail.getData().getId()));

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears the people selection every time the screen returns to the front, so a count must
        // be picked again.
        mAdapter.clearRadio();
        mPeople = -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared CalendarUtils instance that setShowCalendar set up with this
        // activity's picker.
        CalendarUtils.getInstance().clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back:
                finish();
                break;
            case R.id.lin_date:
                showCalendar();
                break;
            case R.id.btn_yuding:
                // Checks run in order: a count is picked, then a date is picked, then the count
                // meets the minimum.
                if (mPeople == -1) {
                    T.showShort(this, "请指定人数");
                    return;
                }

                // An unset date is detected by txtTime still showing this placeholder text; the
                // dialog callback replaces it.
                if (txtTime.getText().toString().equals("选择日期")) {
                    T.showShort(this, "请选择日期");
                    return;
                }

                // Example: with a minimum of 2, position 0 means 1 person and is rejected.
                if ((mPeople + 1) < productDetail.getData().getMin_number_of_people()) {
                    T.showShort(this, String.format("至少选择%s人", productDetail.getData().getMin_number_of_people()));
                    return;
                }

                // Every extra except the product is sent as a string.
                startActivity(new Intent(this, YuDing_Pay.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("remark", explanation.getText().toString())
                        .putExtra("day", String.valueOf(mDay))
                        .putExtra("people", String.valueOf(mPeople + 1))
                        .putExtra("start_time", String.valueOf(startTime))
                        .putExtra("end_time", String.valueOf(endTime))
                        .putExtra("product", productDetail));
                break;
        }
    }

    private void showCalendar() {
        CalendarUtils.getInstance().show();
    }


    /**
     * Keys are days in the form DateUtil.getUTC produces; only a key's presence matters.
     */
    private Map<String, Boolean> mMap;

    @Override
    public void disabledDates(DisabledDate date) {
        // Rebuilt from scratch on every callback.
        mMap = new HashMap<>();
        List<DisabledDate.Data> datas = date.getData();
        for (DisabledDate.Data data : datas) {
            long begin = DateUtil.formatUTC(data.getBegin());
            long end = DateUtil.formatUTC(data.getEnd());

            // Ranges that end at or before the current time are skipped.
            if (end > DateUtil.getLocalTime()) {
                //相差天数
                int day = (int) ((end - begin) / (24 * 60 * 60 * 1000));

                // Marks the first day under the begin string exactly as received, and the last day
                // as end minus one day. Example: begin on day 1 and end on day 4 gives day = 3,
                // keys for day 1 and day 3, and the loop adds day 2. So days 1 to 3 are blocked
                // and the end day is not.
                mMap.put(data.getBegin(), true);
                mMap.put(DateUtil.getUTC(end - DateUtil.oneDay), true);

                for (int i = 0; i < day; i++) {
                    // Index 0 is skipped because the first day was already stored.
                    if (i != 0) {
                        mMap.put(DateUtil.getUTC(begin + DateUtil.oneDay * i), true);
                    }
                }
            }
        }

        CellDecorator decorator = new CellDecorator();
        decorator.setCellViewListener(new CellDecorator.CellViewListener() {
            @Override
            public void cellView(CalendarCellView cellView, Date date) {
                // Each cell the picker draws is looked up by its day key. A match is disabled and
                // styled as outside the current month.
                if (mMap.containsKey(DateUtil.getUTC(date.getTime()))) {
                    cellView.setEnabled(false);
                    cellView.setCurrentMonth(false);
                }
            }
        });

        // The range runs from now to nextYear. Because nextYear is a field, each call adds one
        // more year.
        nextYear.add(Calendar.YEAR, 1);
        mCalendarPicker.setDecorators(Arrays.asList((CalendarCellDecorator) decorator));
        mCalendarPicker
                .init(new Date(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.SINGLE);

        setShowCalendar();
    }

    private void setShowCalendar() {
        CalendarUtils.getInstance().showCalendarInDialog(this, mCalendarPicker, new CalendarUtils.SingleDateListener() {
            @Override
            public void date(long date) {
                startTime = date;
                // For the "day" unit, service_time counts days. For example, 3 gives an end 3 days
                // after the start and mDay = 3.
                if (productDetail.getData().getService_subtype().getTime_unit_type().equals("day")) {
                    endTime = startTime + (DateUtil.oneDay * productDetail.getData().getService_time());
                    mDay = productDetail.getData().getService_time();
                } else {
                    // For other units, service_time counts hours. For example, 30 gives an end
                    // 108,000,000 ms after the start and mDay = (30 + 23) / 24 = 2. Five hours and
                    // 24 hours give mDay = 1.
                    endTime = startTime + ((productDetail.getData().getService_time() * 3600) * 1000);
                    mDay = (productDetail.getData().getService_time() + 23) / 24;
                }
                // Shows the picked date; this also replaces the placeholder that onClick checks.
                txtTime.setText(DateUtil.formatTimeLine("yyyy.MM.dd", date));
            }
        });
    }

    @Override
    public void showLoading() {
        // Loading, error and toast callbacks come from the presenter.
        Dialogs.shows(this, "请稍等...");
    }

    @Override
    public void hideLoading() {
        Dialogs.dismis();
    }

    @Override
    public void showError(String message) {
        // Errors use a short toast, while showToast uses a long one.
        T.showShort(this, message);
    }

    @Override
    public void showToast(String message) {
        T.showLong(this, message);
    }
}
