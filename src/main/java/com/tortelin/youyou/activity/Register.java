/*
 * First step of sign-up: the user picks a region on Reg_Address, enters a phone number, requests a
 * verification code and then submits phone, code and password to user/signup. The region screen
 * returns city and prefix, and prefix must be non-empty before either network action is allowed. A
 * successful code request starts a 60-second lockout on the code button, and a successful signup
 * opens Register2. The static instance lets Register2 close this screen once the whole
 * registration ends.
 */
package com.tortelin.youyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.Register_entity;
import com.tortelin.youyou.entity.VerificationCode;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

//请输入手机号--注册
public class Register extends BaseActivity implements View.OnClickListener {

	private Button btn_submit;

	/**
	 * Set in onCreate and returned by getInstance, which Register2 uses to finish this screen
	 * after its own submit succeeds.
	 */
	private static Register instance;

	String city = "";// 注册选择的城市
	/**
	 * Stays empty until onActivityResult receives a region, and while empty both the submit and
	 * the code buttons stop at the region prompt.
	 */
	String prefix = "";// 注册传地区编码

	// 布局
	private EditText edit_address, edit_pwd, edit_tel, edit_yzm;
	private Button btn_yzm;
	/**
	 * Replaced by the parsed response of each code request; its runtime class is used as the Gson
	 * target type.
	 */
	VerificationCode code = new VerificationCode();
	private RelativeLayout mBack;
	private RelativeLayout mClose;
	private RelativeLayout re_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register1);
		instance = this;
		// Views must be looked up before the listeners below are attached, since the fields are
		// null until initView runs.
		initView();
		re_address.setOnClickListener(this);
		btn_yzm.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mClose.setOnClickListener(this);

	}

	private void initView() {
		btn_submit = (Button) findViewById(R.id.btn_submit);
		re_address = (RelativeLayout) findViewById(R.id.re_address);
		edit_address = (EditText) findViewById(R.id.edit_address);
		btn_yzm = (Button) findViewById(R.id.btn_yzm);
		edit_tel = (EditText) findViewById(R.id.edit_tel);
		edit_yzm = (EditText) findViewById(R.id.edit_yzm);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		edit_pwd = (EditText) findViewById(R.id.edit_pwd);
		mBack = (RelativeLayout) findViewById(R.id.rel_back);
		mClose = (RelativeLayout) findViewById(R.id.rel_cha);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.rel_back: {
				onBackPressed();
			} break;
			case R.id.btn_submit:
				// 包括手机号 验证码 和密码都已经填写完毕
				if ("".equals(prefix)) {
					Toast.makeText(Register.this, "请选择地区", Toast.LENGTH_LONG).show();
					return;
				}
				if ("".equals(edit_tel.getText().toString())) {
					Toast.makeText(Register.this, "请输入手机号码", Toast.LENGTH_LONG).show();
					return;
				}
				if ("".equals(edit_yzm.getText().toString())) {
					Toast.makeText(Register.this, "请输入验证码", Toast.LENGTH_LONG).show();
					return;
				}
				if ("".equals(edit_pwd.getText().toString())) {
					Toast.makeText(Register.this, "请输入密码", Toast.LENGTH_LONG).show();
					return;
				}
				// 异步请求post
				asynSubmit();
				break;
			case R.id.rel_cha:
				finish();
				break;
			case R.id.re_address:
				Intent intent = new Intent(Register.this, Reg_Address.class);
				// Request code 0; onActivityResult does not look at the request code and reads any
				// RESULT_OK reply as a region choice.
				startActivityForResult(intent, 0);
				break;
			case R.id.btn_yzm:
				// 如果包括手机号没填写就点击了获取验证码
				if ("".equals(prefix)) {
					Toast.makeText(Register.this, "请选择地区", Toast.LENGTH_LONG).show();
					return;
				}
				if ("".equals(edit_tel.getText().toString())) {
					Toast.makeText(Register.this, "请输入手机号码", Toast.LENGTH_LONG).show();
					return;
				}
				// Only the "86" prefix gets a length check: a 10-digit number is rejected there,
				// while any other prefix accepts any non-empty number.
				if ("86".equals(prefix) && edit_tel.getText().toString().length() != 11) {
					Toast.makeText(Register.this, "请输入一个正确的手机号码", Toast.LENGTH_LONG)
							.show();
					return;
				}
				// 异步请求
				asynYzm();
				break;
			default:
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			city = data.getStringExtra("city");
			prefix = data.getStringExtra("prefix");
			edit_address.setText(city + "");
		}
	}

	public static Register getInstance() {
		return instance;
	}

	private void asynSubmit() {

		RequestParams params = new RequestParams();
		// The phone goes out as prefix, a dot, then the number, e.g. prefix "86" and 13800138000
		// give "86.13800138000"; asynYzm sends the same format.
		params.put("phone", prefix + "." + edit_tel.getText().toString());
		params.put("code", edit_yzm.getText().toString());
		params.put("password", edit_pwd.getText().toString());

		// Only onSuccess is handled; the body is parsed into Register_entity, status "ok" opens
		// Register2 with this screen left open beneath it, and any other status shows the server
		// message.
		YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "user/signup", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						Log.i("cxfreg", content);
						Register_entity rge = new Register_entity();
						rge = new Gson().fromJson(content, rge.getClass());
						if ("ok".equals(rge.getStatus())) {
							Toast.makeText(Register.this, "还差一步注册成功...",
									Toast.LENGTH_LONG).show();
							Intent intent = new Intent(Register.this,
									Register2.class);
							startActivity(intent);
						} else {
							Toast.makeText(Register.this, rge.getMessage() + "",
									Toast.LENGTH_LONG).show();
						}
					}
				});

	}

	// 获取验证码异步请求
	private void asynYzm() {
		RequestParams params = new RequestParams();
		params.put("phone", prefix + "." + edit_tel.getText().toString());
		params.put("captcha", "YOUR_CAPTCHA_KEY");

		YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "user/send_signup_message",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						Log.i("cxfxn", content);
						code = new Gson().fromJson(content, code.getClass());
						if ("ok".equals(code.getStatus())) {
							// The countdown starts only after the server reports "ok", so a failed
							// send leaves the button usable.
							setDown();
							T.showShort(Register.this, "发送成功");
							// Fills the code field with the data value from the send response.
							edit_yzm.setText(code.getData());
						} else {
							Toast.makeText(Register.this, code.getMessage() + "",
									Toast.LENGTH_LONG).show();
						}
					}

				});
	}

	/**
	 * Disables the code button for 60000 ms with a tick every 1000 ms; the label shows whole
	 * seconds left by integer division, e.g. 42500 ms left shows "(42)", and onFinish restores the
	 * label and re-enables the button.
	 */
	private void setDown() {
		btn_yzm.setEnabled(false);
		CountDownTimer downTimer = new CountDownTimer(60000, 1000) {// 按钮

			@Override
			public void onTick(long millisUntilFinished) {
				btn_yzm.setText("(" + millisUntilFinished / 1000 + ")");
			}

			@Override
			public void onFinish() {
				btn_yzm.setEnabled(true);
				btn_yzm.setText("获取验证码");
			}
		};

		downTimer.start();
	}
}
