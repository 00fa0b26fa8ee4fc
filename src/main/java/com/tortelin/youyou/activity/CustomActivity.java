/*
 * Collects a request made of the address text, a date range, adult and child counts, name, sex,
 * phone, verification code and remark, and posts it as JSON through NetInterfaceImpl's feedback
 * call. onCreate binds the views, and iniEvent wires the listeners, builds two horizontal count
 * pickers and a range calendar, then prefills the contact fields for a signed-in user. Every click
 * goes through onClick: the date rows open the calendar, whose callback fills startTime and
 * endTime; the code button opens Reg_Address and gets a dialling prefix back in onActivityResult;
 * getCode asks for a code and starts a 60-second lockout. Submit checks the inputs in order and
 * posts only when all of them pass.
 */
package com.tortelin.youyou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.adapter.ReservationAdapter;
import com.tortelin.youyou.adapter.ReservationChildAdapter;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.CustomService;
import com.tortelin.youyou.entity.Status;
import com.tortelin.youyou.entity.sp.User;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.util.CalendarUtils;
import com.tortelin.youyou.util.DateUtil;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.google.gson.Gson;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;

public class CustomActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.toolbarTitle)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.address)
    EditText address;
    @Bind(R.id.txt_startdata)
    TextView txtStartdata;
    @Bind(R.id.lin_startdate)
    LinearLayout linStartdate;
    @Bind(R.id.txt_enddata)
    TextView txtEnddata;
    @Bind(R.id.lin_enddate)
    LinearLayout linEnddate;
    @Bind(R.id.lin_date)
    LinearLayout linDate;
    @Bind(R.id.people)
    RecyclerView people;
    @Bind(R.id.childPeople)
    RecyclerView childPeople;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.code)
    Button code;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.getCode)
    Button getCode;
    @Bind(R.id.verifyCode)
    EditText verifyCode;
    @Bind(R.id.remark)
    EditText remark;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.groupSex)
    RadioGroup groupSex;
    @Bind(R.id.codeLayout)
    LinearLayout codeLayout;
    @Bind(R.id.man)
    RadioButton man;
    @Bind(R.id.woman)
    RadioButton woman;
    /**
     * Epoch milliseconds set by the calendar callback. A value of 0 means no range has been picked
     * yet, and submit tests this on startTime.
     */
    private long startTime = 0;
    private long endTime = 0;
    private int mDay;
    private CalendarPickerView mCalendarDialog;
    private String city, prefix;
    /**
     * setShowCalendar advances this field by one year in place. It must therefore run only once
     * per instance, or the calendar's upper bound moves further out.
     */
    private final Calendar nextYear = Calendar.getInstance();
    private ReservationAdapter peopleAdapter;  //成人人数
    private ReservationChildAdapter childAdapter; //儿童
    /**
     * A value of -1 means no count is picked yet. A click stores the number on the tapped button:
     * position + 1 for adults, the position for children (whose row starts at 0). Submit refuses
     * -1 for either count.
     */
    private int mPeople = -1;
    private int mChildPeople = -1;
    /**
     * Stays null until the first successful code request. onDestroy cancels it only when it is
     * set.
     */
    private CountDownTimer timer;
    /**
     * The value sent as sex. It changes only through the radio group listener, which the check
     * call in isLogin also triggers.
     */
    private String mSex = "male";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        // ButterKnife.bind must run after setContentView, so the required views exist, and before
        // iniEvent, which uses them.
        ButterKnife.bind(this);
        iniEvent();
    }

    @Override
    protected void iniEvent() {
        setupActionbar();
        // Inflated without a parent so that the view can be handed to
        // CalendarUtils.showCalendarInDialog in setShowCalendar.
        mCalendarDialog = (CalendarPickerView) getLayoutInflater().inflate(R.layout.dialog_calendar, null, false);
        setShowCalendar();
        linEnddate.setOnClickListener(this);
        linStartdate.setOnClickListener(this);
        submit.setOnClickListener(this);
        code.setOnClickListener(this);
        getCode.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        people.setLayoutManager(layoutManager);
        people.setHasFixedSize(true);
        peopleAdapter = new ReservationAdapter(20);
        people.setAdapter(peopleAdapter);
        peopleAdapter.setOnItemClickListener(new ReservationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                peopleAdapter.checked(position);
                mPeople = position + 1;
            }
        });
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        childPeople.setLayoutManager(layout);
        childPeople.setHasFixedSize(true);
        childAdapter = new ReservationChildAdapter(20);
        childPeople.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new ReservationChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                childAdapter.checked(position);
                mChildPeople = position;
            }
        });
        // This listener is set before isLogin runs, so the groupSex.check call there also updates
        // mSex.
        groupSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.man) {
                    mSex = "male";
                } else {
                    mSex = "female";
                }
            }
        });
        isLogin();
    }

    private void isLogin() {
        // A non-empty YYUtil.user counts as signed in. The settings screen's logout resets it to
        // an empty list.
        if (YYUtil.user.size() > 0) {
            code.setText(String.format("+%s", User.getPrefix(this)));
            String number = User.getPhone(this);
            // The stored phone holds the prefix and the number joined by a dot, in the same form
            // onClick builds. For example, "44.123" leaves "123". With no dot, indexOf gives -1,
            // so the substring starts at 0 and the whole string stays.
            phone.setText(number.substring(number.indexOf(".") + 1, number.length()));
            name.setText(User.getName(this));
            name.setEnabled(false);
            man.setEnabled(false);
            woman.setEnabled(false);
            groupSex.check(User.getSex(this).equals("male") ? R.id.man : R.id.woman);
            code.setEnabled(false);
            phone.setEnabled(false);
            codeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shown selection in both count rows, and the counts kept from it, every time
        // the screen comes back to the front.
        peopleAdapter.clearRadio();
        childAdapter.clearRadio();
        mPeople = -1;
        mChildPeople = -1;
    }

    private void setupActionbar() {
        toolbarTitle.setText("我要定制");
        toolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Built on every click but used only by submit and getCode. The "+" shown on the code
        // button is stripped and the prefix is joined to the number with a dot, so "+44" and "123"
        // give "44.123".
        String phoneNumber = String.format("%s.%s", code.getText().toString().replace("+", ""), phone.getText()
                .toString());
        switch (v.getId()) {
            // The checks run in a fixed order, and the first failure shows its message and
            // returns, so each tap shows at most one message.
            case R.id.submit:
                if (address.getText().toString().equals("")) {
                    T.showShort(this, "请输入目的地");
                    return;
                }
                if (startTime == 0) {
                    T.showShort(this, "请输入旅行时间");
                    return;
                }
                if (mPeople == -1) {
                    T.showShort(this, "请选择出行人数");
                    return;
                }
                if (mChildPeople == -1) {
                    T.showShort(this, "请选择儿童人数");
                    return;
                }
                if (name.getText().toString().equals("")) {
                    T.showShort(this, "请输入您的姓名");
                    return;
                }
                if (phone.getText().toString().equals("")) {
                    T.showShort(this, "请输入手机号码");
                    return;
                }
                // The progress dialog opened here is closed in both callbacks before anything else
                // is shown.
                Dialogs.shows(this, "请稍等...");
                // Both dates are formatted with the same pattern. The counts are sent as strings,
                // so an mPeople of 2 becomes "2". The address text is stored as name and the name
                // field as user.
                String json = new Gson().toJson(new CustomService().setForm(new CustomService.Data()
                        .setSex(mSex).setDetail(remark.getText()
                                .toString()).setBegin_date(DateUtil.formatTimeLine("yyyy-MM-dd'T'HH:mm:ss'Z'",
                                startTime)).setEnd_date(DateUtil.formatTimeLine("yyyy-MM-dd'T'HH:mm:ss'Z'",
                                endTime)).setVerify_code(verifyCode.getText().toString()).setUser(name.getText()
                                .toString()).setType("customize").setUser_type("tourist").setPhone(phoneNumber)
                        .setNumber_of_people(String.valueOf(mPeople))
                        .setNumber_of_children(String.valueOf(mChildPeople)).setName(address.getText()
                                .toString())));
                NetInterfaceImpl.getInterface().feedback(this, json, new Callback<Status>() {
                    @Override
                    public void onSuccess(Status status) {
                        Dialogs.dismis();
                        // Only a status of exactly "ok" counts as success. The screen closes when
                        // the button of the confirmation dialog is pressed, not when the response
                        // arrives.
                        if (status.getStatus().equals("ok")) {
                            new AlertDialog.Builder(CustomActivity.this).setTitle("温馨提示").setMessage("您的需求小兔已收到,小兔将尽快给您回复,谢谢!").setNegativeButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    }).show();
                        } else {
                            T.showShort(CustomActivity.this, status.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Toast.makeText(CustomActivity.this, "加载失败,请检查网络", Toast.LENGTH_LONG).show();
                        Dialogs.dismis();
                    }
                });
                break;
            // Both date rows open the same range calendar, and one pick sets the start and the end
            // together.
            case R.id.lin_startdate:
                showCalendar();
                break;
            case R.id.lin_enddate:
                showCalendar();
                break;
            case R.id.code:
                // Request code 0 is the only one used. onActivityResult ignores requestCode and
                // reads "prefix" whenever the result is RESULT_OK.
                startActivityForResult(new Intent(this, Reg_Address.class).putExtra("state", "1"), 0);
                break;
            case R.id.getCode:
                // Only emptiness is checked here. The countdown starts only after the server
                // answers "ok", so a failed request leaves getCode enabled.
                if (phone.getText().toString().equals("")) {
                    T.showShort(CustomActivity.this, "请输入手机号");
                    return;
                }
                Dialogs.shows(this, "请稍等...");
                NetInterfaceImpl.getInterface().sendCustomizeMessage(phoneNumber, new Callback<Status>() {
                    @Override
                    public void onSuccess(Status status) {
                        Dialogs.dismis();
                        if (status.getStatus().equals("ok")) {
                            T.showShort(CustomActivity.this, "发送成功");
                            setDown();
                        } else {
                            T.showShort(CustomActivity.this, status.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Toast.makeText(CustomActivity.this, "加载失败,请检查网络", Toast.LENGTH_LONG).show();
                        Dialogs.dismis();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK leaves the code button unchanged. The "+" added here is
        // the one onClick strips when it builds the phone number.
        if (resultCode == RESULT_OK) {
            city = data.getStringExtra("city");
            prefix = data.getStringExtra("prefix");
            code.setText("+" + prefix);
        }
    }

    private void showCalendar() {
        CalendarUtils.getInstance().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops its callbacks from writing to getCode after the screen is
        // gone.
        CalendarUtils.getInstance().clear();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void setShowCalendar() {
        nextYear.add(Calendar.YEAR, 1);
        // RANGE mode lets the user pick a span between today and one year ahead. The listener
        // below receives the start and end of the span and a day count.
        mCalendarDialog.init(new Date(), nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);
        CalendarUtils.getInstance().showCalendarInDialog(CustomActivity.this, mCalendarDialog, new CalendarUtils.DateListener() {
            @Override
            public void date(long startTime, long endTime, int day) {
                // Qualified with CustomActivity.this because the parameters shadow the fields that
                // have the same names.
                CustomActivity.this.startTime = startTime;
                CustomActivity.this.endTime = endTime;
                mDay = day;
                txtStartdata.setText(DateUtil.formatTimeLine("yyyy.MM.dd", startTime));
                txtEnddata.setText(DateUtil.formatTimeLine("yyyy.MM.dd", endTime));
            }
        });
    }

    private void setDown() {
        // The button is disabled before the timer starts, so no further request can be sent during
        // the countdown.
        getCode.setEnabled(false);
        // Runs for 60000 ms in steps of 1000 ms. The label shows the whole seconds left by integer
        // division, so 42500 ms shows "(42)". onFinish enables the button again and restores its
        // label.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCode.setText("(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                getCode.setEnabled(true);
                getCode.setText("获取验证码");
            }
        };
        timer.start();
    }
}
