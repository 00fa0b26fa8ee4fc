/*
 * Second sign-up step: collects a display name, a sex and an optional avatar, then posts them to
 * user/update. Choosing a picture through MediaChoseActivity previews it and uploads it to
 * media/upload at once, and the id from that reply is kept in imgId for the later submit. On an
 * "ok" update the user info is cached and saved, an IM token is requested and used to connect
 * RongIM, MainActivity is opened, and both this screen and Register are finished. Because the
 * upload runs on its own, a submit sent before its reply arrives goes out without image ids.
 */
package com.tortelin.youyou.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tortelin.youyou.MainActivity;
import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.Images;
import com.tortelin.youyou.entity.Token;
import com.tortelin.youyou.entity.UserInfo;
import com.tortelin.youyou.entity.sp.User;
import com.tortelin.youyou.rongyun.MyReceivePushMessageListener;
import com.tortelin.youyou.util.CircularImage;
import com.tortelin.youyou.util.YYUtil;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;
import com.wq.photo.MediaChoseActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class Register2 extends BaseActivity implements View.OnClickListener {

	// 布局
	private EditText edit_name;
	private Button btn_boy, btn_gril, btn_submit;
	private CircularImage circularImage;
	private RelativeLayout mBack;
	private RelativeLayout mClose;

	// 性别
	private int sex_state = 1;// 性别 默认1女 2为男
	String path = "";
	/**
	 * Written by the im/get_token reply and read right after to connect RongIM.
	 */
	Token token;
	/**
	 * -1 means no uploaded image yet; replaced only by an "ok" reply from media/upload.
	 */
	int imgId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register2);
		initView();
		initEvent();

		// Shows the camera placeholder until a picture is chosen.
		circularImage.setImageResource(R.mipmap.login_camera);

	}

	private void initEvent() {
		btn_boy.setOnClickListener(this);
		btn_gril.setOnClickListener(this);
		circularImage.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mClose.setOnClickListener(this);
	}

	private void initView() {
		edit_name = (EditText) findViewById(R.id.edit_name);
		btn_boy = (Button) findViewById(R.id.btn_boy);
		btn_gril = (Button) findViewById(R.id.btn_gril);
		circularImage = (CircularImage) findViewById(R.id.circularImage);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		mBack = (RelativeLayout) findViewById(R.id.rel_back);
		mClose = (RelativeLayout) findViewById(R.id.rel_cha);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rel_back: {
				onBackPressed();
			} break;
			// 选择头像按钮
			case R.id.circularImage:
				Intent intent = new Intent(Register2.this, MediaChoseActivity.class);
				// Opens the picker with chose_mode 0 and request code 1000; onActivityResult does
				// not check the code.
				intent.putExtra("chose_mode", 0);
				startActivityForResult(intent, 1000);
				break;
			case R.id.btn_submit:
				// Name is the only required field; sex defaults to female and the avatar may be
				// absent.
				if (!"".equals(edit_name.getText().toString())) {
					asynSubmit();
				} else {
					Toast.makeText(Register2.this, "请输入名字", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.rel_cha:
				finish();
				break;
			case R.id.btn_boy:
				// Selecting a sex swaps the two button backgrounds; only the female branch also
				// sets the male button's text colour.
				sex_state = 2;
				btn_gril.setBackgroundResource(R.drawable.baise_beijin_shape);
				btn_boy.setBackgroundResource(R.drawable.green_beijin_shape);
				break;
			case R.id.btn_gril:
				sex_state = 1;
				btn_gril.setBackgroundResource(R.drawable.green_beijin_shape);
				btn_boy.setBackgroundResource(R.drawable.baise_beijin_shape);
				btn_boy.setTextColor(getResources().getColor(R.color.sexcolor1));
				break;

			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {

			// The picker returns paths in the "data" list, and only the first entry is used.
			ArrayList<String> result = data
					.getStringArrayListExtra("data");
			Log.i("cxfs", result + "");
			if (data != null) {

				// The same path is decoded for the local preview and then handed to the upload.
				Bitmap bm = BitmapFactory.decodeFile(result.get(0));
				circularImage.setImageBitmap(bm);
				asynGetImg(result.get(0));
			}
		}
	}

	// 异步请求修改头像
	private void asynGetImg(String path) {
		RequestParams params = new RequestParams();
		// If the file cannot be attached, the exception is printed and the request is still posted
		// without it.
		try {
			File file = new File(path);
			params.put("file", file);

		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

		YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "media/upload", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						Log.i("cxfphoto", content);
						Images phot = new Images();
						phot = new Gson().fromJson(content, phot.getClass());
						// On any other status imgId keeps its previous value, so a failed upload
						// leaves -1 or an earlier id.
						if ("ok".equals(phot.getStatus())) {
							imgId = phot.getData();
						}
					}
				});
	}

	private void asynSubmit() {
		RequestParams params = new RequestParams();
		params.put("name", edit_name.getText().toString());
		// The one upload id is sent as both image_id and icon_id, and both are omitted while imgId
		// is -1.
		if (imgId != -1) {
			params.put("image_id", imgId + "");
			params.put("icon_id", imgId + "");
		}
		String sex;
		// Any sex_state other than 1 maps to "male".
		if (sex_state == 1) {
			sex = "female";
		} else {
			sex = "male";
		}

		params.put("sex", sex);
		YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "user/update", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						Log.i("cxfsubmit", content);
						UserInfo userInfo = new UserInfo();
						userInfo = new Gson().fromJson(content, userInfo.getClass());
						if ("ok".equals(userInfo.getStatus())) {
							// The parsed reply is added to the shared YYUtil.user collection and
							// its data is stored through User.save.
							YYUtil.user.add(userInfo);
							User.save(Register2.this, userInfo.getData());
							Toast.makeText(Register2.this, "注册成功", Toast.LENGTH_LONG)
									.show();

							//获取融云 token
							RequestParams params = new RequestParams();
							// The token request is asynchronous, so the navigation and finish
							// calls below run before its reply arrives; the connection is made
							// from the callback afterwards.
							YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "im/get_token", params, new AsyncHttpResponseHandler() {
								@Override
								public void onSuccess(String content) {
									super.onSuccess(content);
									Log.i("token", content);

									token = new Token();
									token = new Gson().fromJson(content,token.getClass());
									RongIM.setOnReceivePushMessageListener(new MyReceivePushMessageListener());
									//连接融云服务器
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

							//融云结束

							Intent intent = new Intent(Register2.this,
									MainActivity.class);
							startActivity(intent);

							// Closes the first step through its static instance and then this
							// screen, so going back from MainActivity does not return to
							// registration.
							Register.getInstance().finish();
							Register2.this.finish();
						} else {
							Toast.makeText(Register2.this, userInfo.getMessage() + "",
									Toast.LENGTH_LONG).show();
						}
					}
				});
	}

}
