/*
 * Runs the second step of a password reset: the user types a new password twice, and after local
 * checks it is posted together with the prefix, number and code that UserWjmm left in its static
 * fields. An "ok" reply opens LoginActivity and closes this screen; any other status shows the
 * server's message.
 */
package com.tortelin.youyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.tortelin.youyou.entity.ResetPwd;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class UserWjmm2 extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.rel_cha)
    RelativeLayout relCha;
    @Bind(R.id.textViesw2)
    ImageView textViesw2;
    @Bind(R.id.edit_tel)
    EditText editTel;
    @Bind(R.id.textViesw22)
    ImageView textViesw22;
    @Bind(R.id.edit_yzm)
    EditText editYzm;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Replaced by the parsed reply on each response, so it reflects only the latest reset attempt.
     */
    ResetPwd resetPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userwjmm2);
        ButterKnife.bind(this);
        initEvent();

    }

    private void initEvent() {
        btnSubmit.setOnClickListener(this);
        relBack.setOnClickListener(this);
        relCha.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                // Both fields hold the password and its repeat. The checks run in order: either
                // empty, then mismatch, then length, so e.g. matching "abc12" reaches the length
                // check and is rejected with 5 characters.
                if (TextUtils.isEmpty(editTel.getText()) || TextUtils.isEmpty(editYzm.getText())) {
                    T.showShort(UserWjmm2.this,"请输入密码");
                } else if (!editTel.getText().toString().equals(editYzm.getText().toString())) {
                    Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_LONG).show();
                } else if (editTel.getText().toString().length() >= 6) {
                    resetPwd();
                } else {
                    T.showShort(UserWjmm2.this, "密码不能少于6位");
                }

                break;
            case R.id.rel_cha:
                finish();
                break;
            default:
                break;
        }
    }

    private void resetPwd() {
        RequestParams params = new RequestParams();
        // Rebuilds the phone string exactly as the send request in UserWjmm did, so the server
        // sees the number the code was sent to.
        params.put("phone", UserWjmm.prefix + "." + UserWjmm.tel);
        params.put("code", UserWjmm.yzm);
        // Either field would do here, since the mismatch check has already made them equal.
        params.put("password", editYzm.getText().toString());
        YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "user/reset_password", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {

                super.onSuccess(content);
                Log.i("cxfreset", content);
                resetPwd = new ResetPwd();
                resetPwd = new Gson().fromJson(content, resetPwd.getClass());
                if ("ok".equals(resetPwd.getStatus())) {
                    Toast.makeText(UserWjmm2.this, "密码修改成功", Toast.LENGTH_LONG).show();
                    // After a successful reset the user is sent to log in, and finish keeps this
                    // screen out of the back stack.
                    Intent intent = new Intent(UserWjmm2.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(UserWjmm2.this, "" + resetPwd.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


}
