/*
 * Collects a requirement request and posts it to the server. The user picks a city in
 * CountriesActivity, which returns through onActivityResult, and a head count from a horizontal
 * list. A shared calendar dialog gives a date range, and the user types a description. Each choice
 * lands in a field that starts at an unset marker: an empty cityId, or -1 for people and times. On
 * submit, asynSource checks those markers in order and shows a toast for the first one missing.
 * Otherwise it serializes a Feedback to JSON, posts it to customer_care/feedback, and finishes the
 * screen on an "ok" status.
 */
package com.tortelin.youyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.adapter.ReservationAdapter;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.Feedback;
import com.tortelin.youyou.entity.Status;
import com.tortelin.youyou.util.CalendarUtils;
import com.tortelin.youyou.util.DateUtil;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.google.gson.Gson;
import com.squareup.timessquare.CalendarPickerView;
import com.ta.util.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class Kefu_Tjxqs extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.txt_city)
    TextView txtCity;
    @Bind(R.id.txt_startdata)
    TextView txtStartdata;
    @Bind(R.id.lin_startdate)
    LinearLayout linStartdate;
    @Bind(R.id.txt_enddata)
    TextView txtEnddata;
    @Bind(R.id.lin_enddate)
    LinearLayout linEnddate;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.relativeLayout)
    RelativeLayout countryLayout;
    @Bind(R.id.detail)
    EditText detail;
    /**
     * Empty until a city comes back from CountriesActivity, and asynSource treats empty as not
     * chosen.
     */
    private String cityId = "";
    private CalendarPickerView mCalendarDialog;
    private ReservationAdapter mAdapter;
    /**
     * Zero-based position of the tapped count, or -1 if none. The request sends position + 1, so
     * item 0 means one person.
     */
    private int mPeople = -1;
    private final Calendar nextYear = Calendar.getInstance(); // 一年后
    /**
     * Millisecond timestamps from the calendar range. -1 means no range has been picked yet.
     */
    private long startTime = -1;
    private long endTime = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kefu_tjxq);

        ButterKnife.bind(this);

        // 数量选择
        LinearLayoutManager layoutMangaer = new LinearLayoutManager(Kefu_Tjxqs.this);
        layoutMangaer.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutMangaer);
        recyclerView.setHasFixedSize(true);
        mAdapter = new ReservationAdapter(20);
        recyclerView.setAdapter(mAdapter);
        mAdapter.clearRadio(); // 清除当前的选择状态
        mAdapter.setOnItemClickListener(new ReservationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Highlights the tapped item in the adapter and keeps its position for the
                // request.
                mAdapter.checked(position);
                mPeople = position;
            }
        });

        relBack.setOnClickListener(this);
        linEnddate.setOnClickListener(this);
        linStartdate.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // The dialog is built and registered with CalendarUtils here, so the two date rows can
        // later just call show.
        initCalendar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rel_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                asynSource();
                break;
            // Both date rows open the same range picker, and one selection sets start and end
            // together.
            case R.id.lin_startdate:
                showCalendar();
                break;
            case R.id.lin_enddate:
                showCalendar();
                break;
            case R.id.relativeLayout:// 选择城市
                Intent intent = new Intent(Kefu_Tjxqs.this, CountriesActivity.class);
                startActivityForResult(intent, 0);
                break;
        }
    }

    private void showCalendar() {
        CalendarUtils.getInstance().show();
    }

    private void initCalendar() {
        // Inflated without a parent and then handed to CalendarUtils, which places it in a dialog.
        mCalendarDialog = (CalendarPickerView) getLayoutInflater().inflate(R.layout.dialog_calendar, null, false);
        // Moves the field from its creation time to one year later. initCalendar runs once per
        // onCreate, so the range ends a year after the screen opens.
        nextYear.add(Calendar.YEAR, 1);
        // Range mode lets one selection cover both ends, with selectable dates running from now to
        // nextYear.
        mCalendarDialog.init(new Date(), nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);
        CalendarUtils.getInstance().showCalendarInDialog(Kefu_Tjxqs.this, mCalendarDialog, new CalendarUtils.DateListener() {
            @Override
            public void date(long startTime, long endTime, int size) {
                // 开始时间戳（毫秒） 和结束时间戳
                Kefu_Tjxqs.this.startTime = startTime;
                Kefu_Tjxqs.this.endTime = endTime;
                // FORMAT_SHOW_YEAR includes the year in each displayed date.
                txtStartdata.setText(DateUtils.formatDateTime(Kefu_Tjxqs.this, startTime, DateUtils.FORMAT_SHOW_YEAR));
                txtEnddata.setText(DateUtils.formatDateTime(Kefu_Tjxqs.this, endTime, DateUtils.FORMAT_SHOW_YEAR));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reads the extras, so a cancelled picker keeps the previous city.
        // requestCode is not checked.
        if (resultCode == RESULT_OK) {
            cityId = data.getStringExtra("cityId");
            txtCity.setText(String.format("%s %s", data.getStringExtra("country"), data.getStringExtra("city")));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the showCalendarInDialog registration made in initCalendar.
        CalendarUtils.getInstance().clear();
    }


    private void asynSource(){
        // The checks run city, people, dates, then detail, and stop at the first failure, so each
        // tap shows at most one prompt.
        if(cityId.equals("")){
            T.showShort(this,"请选择地区");
        }else if(mPeople == -1){
            T.showShort(this,"请选择人数");
        }else if(startTime==-1 || endTime==-1){
            T.showShort(this,"请选择日期");
        }else if(TextUtils.isEmpty(detail.getText())){
            T.showShort(this,"请输入需求信息");
        }else {
            Feedback feedback = new Feedback();
            Feedback.Data data = new Feedback.Data();
            data.setType("requirements");
            data.setUser_type("tourist");
            data.setCity_id(cityId);
            // Both timestamps pass through DateUtil.getUTC before being sent.
            data.setBegin_date(DateUtil.getUTC(startTime));
            data.setEnd_date(DateUtil.getUTC(endTime));
            // For example, a tap on position 2 sends "3".
            data.setNumber_of_people(String.valueOf(mPeople + 1));
            data.setDetail("" + detail.getText().toString());

            feedback.setForm(data);

            // The Data sits under the form field of Feedback, and the JSON body is sent as UTF-8
            // with an application/json content type.
            String str = new Gson().toJson(feedback);
            try {
                HttpEntity entity = new StringEntity(str, "UTF-8");
                YYUtil.asyncHttpClient.post(this, YYUtil.BaseUrl + "customer_care/feedback", entity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        // Any status other than "ok" shows the server's message and leaves the
                        // form open for another try.
                        Status status = new Gson().fromJson(content, Status.class);
                        if("ok".equals(status.getStatus())){
                            T.showShort(Kefu_Tjxqs.this,"提交成功");
                            finish();
                        }else{
                            T.showShort(Kefu_Tjxqs.this,status.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        T.showShort(Kefu_Tjxqs.this, error.getMessage());
                    }
                });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

}
