/*
 * Runs the first step of a password reset: the user picks a region, enters a phone number, asks
 * for a verification code and types it in. The region picker returns city and prefix through
 * onActivityResult. A send request posts the prefixed number and, on an "ok" status, starts a
 * 60-second cooldown on the send button. Submit repeats the region and number checks, then opens
 * UserWjmm2. The prefix, the number the code went to and the typed code sit in static fields,
 * which UserWjmm2 reads to finish the reset.
 */
package com.tortelin.youyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.VerificationCode;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class UserWjmm extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.rel_cha)
    RelativeLayout relCha;
    @Bind(R.id.textView2)
    ImageView textView2;
    @Bind(R.id.edit_address)
    EditText editAddress;
    @Bind(R.id.img_xia)
    ImageView imgXia;
    @Bind(R.id.re_address)
    RelativeLayout reAddress;
    @Bind(R.id.textViesw2)
    ImageView textViesw2;
    @Bind(R.id.edit_tel)
    EditText editTel;
    @Bind(R.id.textViesw22)
    ImageView textViesw22;
    @Bind(R.id.edit_yzm)
    EditText editYzm;
    @Bind(R.id.btn_yzm)
    Button btnYzm;
    String city = "";
    /**
     * Static so that UserWjmm2 can still read it after this screen finishes; it stays set for the
     * process, so a region chosen on an earlier visit still counts.
     */
    static String prefix = "";
    /**
     * Holds whatever text is in the code field at submit time; it is never checked here.
     */
    static String yzm = "";
    /**
     * Set only when a send succeeds, so it keeps the number the code was sent to even if the field
     * is edited afterwards.
     */
    static String tel = "";
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    VerificationCode code = new VerificationCode();
    /**
     * Null until the first successful send, which is why onDestroy checks it.
     */
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userwjmm);
        ButterKnife.bind(this);
        editAddress.setOnClickListener(this);
        btnYzm.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        relBack.setOnClickListener(this);
        relCha.setOnClickListener(this);
        imgXia.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                // The checks run in a fixed order, region first, then empty number, then length,
                // and the first failure shows its message and stops.
                if (prefix.equals("")) {
                    T.showShort(this, "请选择地区");
                } else if (TextUtils.isEmpty(editTel.getText())) {
                    T.showShort(UserWjmm.this,"请输入手机号码");
                } else if ("86".equals(prefix) && editTel.getText().toString().length() != 11) {
                    T.showShort(UserWjmm.this,"请输入正确的手机号码");
                } else {
                    yzm = editYzm.getText().toString();
                    // The typed code travels to the next screen through the static yzm, not as an
                    // intent extra.
                    startActivity(new Intent(this, UserWjmm2.class));
                    finish();
                }
                break;
            case R.id.rel_cha:
                finish();
                break;
            case R.id.edit_address:
                // The address field and the arrow both open the picker with state "3"; the request
                // code 0 is not checked when the result comes back.
                startActivityForResult(new Intent(this, Reg_Address.class).putExtra("state", "3"), 0);
                break;
            case R.id.img_xia:
                startActivityForResult(new Intent(this, Reg_Address.class).putExtra("state", "3"), 0);
                break;
            case R.id.btn_yzm:
                if (prefix.equals("")) {
                    T.showShort(this, "请选择地区");
                } else if (TextUtils.isEmpty(editTel.getText())) {
                    T.showShort(UserWjmm.this,"请输入手机号码");
                } else if ("86".equals(prefix) && editTel.getText().toString().length() != 11) {
                    T.showShort(UserWjmm.this,"请输入正确的手机号码");
                } else {

                    asynYzm();
                }
                break;
            default:
                break;
        }
    }

    private void asynYzm() {
        RequestParams params = new RequestParams();
        // Joins prefix and number with a dot, e.g. prefix "86" and number "12345678901" give
        // "86.12345678901"; UserWjmm2 rebuilds the same string for the reset.
        params.put("phone", prefix + "." + editTel.getText().toString());
        params.put("captcha", "YOUR_CAPTCHA_KEY");
        YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "user/send_reset_password_message", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {

                super.onSuccess(content);
                // Gson parses into the runtime class of the current code object, and the field is
                // replaced by the new instance.
                code = new Gson().fromJson(content, code.getClass());
                if ("ok".equals(code.getStatus())) {
                    // The cooldown starts only on an "ok" status, so a rejected request leaves the
                    // button enabled for another try.
                    setDown();
                    T.showShort(UserWjmm.this,"发送成功");
                    tel = editTel.getText().toString();
                } else {
                    Toast.makeText(UserWjmm.this, "" + code.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves city and prefix as they were.
        if (resultCode == RESULT_OK) {
            city = data.getStringExtra("city");
            prefix = data.getStringExtra("prefix");
            editAddress.setText("" + city);
        }
    }

    private void setDown() {
        btnYzm.setEnabled(false);
        // Counts down 60000 ms in 1000 ms ticks; the button stays disabled until onFinish
        // re-enables it.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 59400 ms left shows "(59)".
                btnYzm.setText("(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                btnYzm.setEnabled(true);
                btnYzm.setText("获取验证码");
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to the button after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }


}
