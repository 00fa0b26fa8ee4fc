/*
 * Lets the user set a new phone number after confirming it with an SMS code. The user first picks
 * a region in Reg_Address, whose result supplies the city shown and the dialling prefix. asynYzm
 * then asks the server to send a code to prefix.number, and setNewPhone posts the same number
 * together with the typed code. A successful send or confirmation starts a 60-second countdown
 * that disables the code button, and onDestroy cancels it. prefix must be chosen first, because
 * both requests and both input checks depend on it.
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

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.Status;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

/**
 * 短信认证
 */
public class GeRen_RenZheng extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rel_back;
    private EditText edit_address, edit_phone, editYzm;
    private ImageView imageXia;
    private Button btn_yzm, mSubmit;

    /**
     * Both stay empty until a region is chosen. The empty prefix is what both click handlers test
     * to detect that no region has been picked.
     */
    String city = "";
    String prefix = "";
    /**
     * Holds the running countdown so it can be replaced in setDown or cancelled in onDestroy.
     */
    CountDownTimer count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.geren_renzheng);
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        btn_yzm = (Button) findViewById(R.id.btn_yzm);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_address = (EditText) findViewById(R.id.edit_address);
        mSubmit = (Button) findViewById(R.id.btn_submit);
        imageXia = (ImageView) findViewById(R.id.img_xia);
        editYzm = (EditText) findViewById(R.id.edit_yzm);

        edit_address.setOnClickListener(this);
        btn_yzm.setOnClickListener(this);
        imageXia.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeRen_RenZheng.this.onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back://返回
                GeRen_RenZheng.this.onBackPressed();
                break;
            case R.id.btn_submit:
                // The checks run in order: region, then a non-empty number, then 11 digits for
                // prefix 86 only, then a non-empty code. Only when all pass is the request sent.
                if (prefix.equals("")) {
                    T.showShort(this, "请选择地区");
                } else if (TextUtils.isEmpty(edit_phone.getText())) {
                    T.showShort(this, "请输入手机号码");
                } else if ("86".equals(prefix) && edit_phone.getText().toString().length() != 11) {
                    T.showShort(this, "请输入正确的手机号码");
                } else if(editYzm.getText().toString().equals("")){
                    T.showShort(this,"请输入验证码");
                }else {
                    setNewPhone();
                }
                break;
            // 选择区号
            case R.id.edit_address:
                // Opens the region picker with request code 0. The choice comes back through
                // onActivityResult.
                Intent intentXia = new Intent(this, Reg_Address.class);
                intentXia.putExtra("state", "2");
                GeRen_RenZheng.this.startActivityForResult(intentXia, 0);
                break;
            case R.id.img_xia:
                Intent intent = new Intent(this, Reg_Address.class);
                intent.putExtra("state", "2");
                GeRen_RenZheng.this.startActivityForResult(intent, 0);
                break;
            case R.id.btn_yzm:  //获取验证码
                // Here the length check runs before the region check, and only a +86 number has
                // its length checked. Other prefixes accept any length, including an empty number.
                if ("86".equals(prefix) && edit_phone.getText().toString().length() != 11) {
                    Toast.makeText(this, "手机号码输入不正确", Toast.LENGTH_LONG).show();
                } else if ("".equals(prefix)) {
                    Toast.makeText(this, "请选择地区", Toast.LENGTH_LONG).show();
                } else {
                    asynYzm();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled and the request code is not checked, so backing out of the
        // picker keeps the previous region.
        if (resultCode == RESULT_OK) {
            city = data.getStringExtra("city");
            prefix = data.getStringExtra("prefix");
            edit_address.setText(city);
        }
    }

    /**
     * 请求短信
     */
    private void asynYzm() {
        RequestParams params = new RequestParams();
        // The number is sent as prefix, a dot, then the digits. For example, prefix "86" and
        // "13812345678" give "86.13812345678". setNewPhone builds the same string.
        params.put("phone", prefix + "." + edit_phone.getText().toString());
        params.put("captcha", "YOUR_CAPTCHA_KEY");

        YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "user/send_new_phone_number_message", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                Status status = new Gson().fromJson(content, Status.class);
                // The countdown starts only when the server answers "ok". Otherwise its message is
                // shown and the button stays enabled.
                if ("ok".equals(status.getStatus())) {
                    setDown();
                    T.showShort(GeRen_RenZheng.this, "验证码发送成功");
                } else {
                    T.showShort(GeRen_RenZheng.this, status.getMessage());
                }
            }
        });
    }

    /**
     * 验证短信
     */
    private void setNewPhone() {
        // The wait dialog is dismissed in both onSuccess and onFailure, so it closes on either
        // outcome.
        Dialogs.shows(this, "请稍等...");
        RequestParams params = new RequestParams();
        params.put("phone",prefix+"."+edit_phone.getText().toString());
        params.put("code",editYzm.getText().toString());

        YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "user/set_new_phone_number", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                Dialogs.dismis();
                Status status = new Gson().fromJson(content, Status.class);
                if ("ok".equals(status.getStatus())) {
                    setDown();
                    T.showShort(GeRen_RenZheng.this, "认证成功");
                } else {
                    T.showShort(GeRen_RenZheng.this, status.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Dialogs.dismis();
                T.showShort(GeRen_RenZheng.this, "服务器异常");
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void setDown() {

        // Disabled before the timer starts, so repeated taps cannot send another request during
        // the countdown.
        btn_yzm.setEnabled(false);

        // A countdown still running is replaced, so only the last one is left to cancel.
        if (count != null) {
            count.cancel();
        }
        // Runs for 60 seconds and ticks once per second.
        count = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division truncates the remaining time, so 59,500 ms shows "(59)".
                btn_yzm.setText("(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // When time runs out, the button is enabled again and gets its original label
                // back.
                btn_yzm.setEnabled(true);

                btn_yzm.setText("获取验证码");
            }
        };
        count.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy stops ticks from updating the button after the screen is gone.
        if (count != null) {
            count.cancel();
        }
    }
}
