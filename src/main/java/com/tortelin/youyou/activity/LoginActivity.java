/*
 * Signs a user in with a phone number and password. The phone sent is the dial prefix, a dot, then
 * the typed number. The prefix starts at 86 with a default region text and changes when
 * Reg_Address returns a region. On an "ok" sign-in, the user data, with the typed password and
 * prefix, is saved through User.save and added to YYUtil.user. A second request then fetches an IM
 * token, which is stored and used to connect RongIM, while the screen moves on to MainActivity
 * without waiting for that token.
 */
package com.tortelin.youyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortelin.youyou.MainActivity;
import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.Token;
import com.tortelin.youyou.entity.UserInfo;
import com.tortelin.youyou.entity.sp.User;
import com.tortelin.youyou.rongyun.MyReceivePushMessageListener;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText edit_username,edit_address;
	private EditText edit_pwd;
	private Button btn_login;
	UserInfo user;
	private TextView txt_wjmm;
	private RelativeLayout rel_back;
	/**
	 * Public and static so other classes can read the last IM token. Each successful token
	 * response replaces it.
	 */
	public static Token token = new Token();
	private RelativeLayout mClose;
	private ImageView mImageXia;

	/**
	 * Filled from the region picker. prefix is what asynLogin puts in front of the phone number.
	 */
	String city = "";
	String prefix ="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logins);
		initView();
		initEvent();

	}

	private void initEvent() {
		btn_login.setOnClickListener(this);
		rel_back.setOnClickListener(this);
		edit_address.setOnClickListener(this);
		txt_wjmm.setOnClickListener(this);
		mClose.setOnClickListener(this);
		mImageXia.setOnClickListener(this);
		findViewById(R.id.txt_register).setOnClickListener(this);

		// Default region and prefix, used until the picker returns another.
		edit_address.setText("中国");
		prefix = "86";


	}

	private void initView() {
		edit_pwd = (EditText) findViewById(R.id.edit_pwd);
		edit_username = (EditText) findViewById(R.id.edit_username);
		txt_wjmm = (TextView) findViewById(R.id.txt_wjmm);
		btn_login = (Button) findViewById(R.id.btn_submit);
		rel_back =(RelativeLayout) findViewById(R.id.rel_back);
		edit_address = (EditText) findViewById(R.id.edit_address);
		mClose = (RelativeLayout) findViewById(R.id.rel_cha);
		mImageXia = (ImageView) findViewById(R.id.img_xia);
	}
	private void asynLogin(){
		Dialogs.shows(this,"正在登录...");
		RequestParams params = new RequestParams();
		// For example, prefix 86 and number 13800000000 send "86.13800000000".
		params.put("phone", prefix+"."+edit_username.getText().toString());
		params.put("password", edit_pwd.getText().toString());
		YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "user/signin", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				Log.i("cxflogin", content);
				user = new UserInfo();
				// Status "ok" means signed in. Any other status shows the message field instead.
				user = new Gson().fromJson(content, user.getClass());

				if("ok".equals(user.getStatus())){
					// The typed password and the prefix are set on the user data before saving, so
					// they are stored together with it.
					user.getData().setPassword(edit_pwd.getText().toString());
					user.getData().setPrefix(prefix);
					User.save(LoginActivity.this,user.getData());
					YYUtil.user.add(user);
					RequestParams params = new RequestParams();
					// This request carries no parameters of its own and goes through the same
					// YYUtil.asyncHttpClient used for sign-in.
					YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "im/get_token", params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String content) {
							super.onSuccess(content);
							token = new Token();
							token = new Gson().fromJson(content, token.getClass());

							RongIM.setOnReceivePushMessageListener(new MyReceivePushMessageListener());

							User.setToken(LoginActivity.this,token.getData());

							// Connects with the token string just stored. Success and error are
							// only logged, and onTokenIncorrect does nothing.
							RongIM.connect(token.getData(), new RongIMClient.ConnectCallback() {

								@Override
								public void onTokenIncorrect() {

								}

								@Override
								public void onSuccess(String s) {
									Log.e("MainActivity", "------onSuccess----" + s);
								}

								@Override
								public void onError(RongIMClient.ErrorCode errorCode) {
									Log.e("MainActivity", "------onError----" + errorCode);
								}
							});

							RongIM.setOnReceivePushMessageListener(new MyReceivePushMessageListener());

						}
					});
					// These lines run right after the token request is queued, so MainActivity
					// starts and this screen finishes without waiting for the token callback.
					Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
					Dialogs.dismis();
					Intent intent=new Intent(LoginActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
				} else {
					Toast.makeText(LoginActivity.this, user.getMessage(), Toast.LENGTH_LONG).show();
					Dialogs.dismis();
				}
			}

			@Override
			public void onFailure(Throwable error) {
				T.showShort(LoginActivity.this, error.getMessage());
				Dialogs.dismis();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.rel_back:
				onBackPressed();
				break;
			case R.id.btn_submit:
				// Checks phone, then password, then region, and prompts for the first empty one.
				// asynLogin runs only when all three are filled.
				if(!"".equals(edit_username.getText().toString())){
					if(!"".equals(edit_pwd.getText().toString())){
						if(!"".equals(edit_address.getText().toString())){
							asynLogin();
						}else{
							Toast.makeText(LoginActivity.this,"请选择地区",Toast.LENGTH_LONG).show();
						}
					}else{
						Toast.makeText(LoginActivity.this,"请输入密码",Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(LoginActivity.this,"请输入手机号",Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.rel_cha:
				finish();
				break;
			// The region field and the arrow image both open the same picker with state "1", and
			// its result arrives in onActivityResult.
			case R.id.edit_address:
				Intent intent=new Intent(LoginActivity.this, Reg_Address.class);
				intent.putExtra("state","1");
				startActivityForResult(intent, 0);
				break;
			case R.id.img_xia:
				Intent intent_address=new Intent(LoginActivity.this, Reg_Address.class);
				intent_address.putExtra("state","1");
				startActivityForResult(intent_address, 0);
				break;
			case R.id.txt_register:
				startActivity(new Intent(LoginActivity.this, Register.class));
				break;
			case R.id.txt_wjmm:
				Intent intent_wjmm=new Intent(LoginActivity.this, UserWjmm.class);
				startActivity(intent_wjmm);
				// Because this screen finishes here, going back from UserWjmm does not return to
				// this form.
				finish();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, so any OK result replaces both the region text and the
		// prefix.
		if(resultCode == RESULT_OK){
			city = data.getStringExtra("city");
			prefix = data.getStringExtra("prefix");
			edit_address.setText(city);
		}
	}
}
