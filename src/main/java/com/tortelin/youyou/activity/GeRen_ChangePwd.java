/*
 * Lets the user whose name and icon are stored by User change their password. onCreate binds the
 * views, shows the stored name and avatar, and routes both clicks to onClick. onClick checks the
 * three fields locally before asynSource posts the current and new password to the server. The
 * JSON reply is parsed into entity: a status of "ok" shows a success toast and closes the screen,
 * and any other status shows the server's message. The loading dialog opened before the request is
 * dismissed on both success and failure.
 */
package com.tortelin.youyou.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.ChangePwdEntity;
import com.tortelin.youyou.entity.sp.User;
import com.tortelin.youyou.util.CircularImage;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.YYUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class GeRen_ChangePwd extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.circularImage)
    CircularImage circularImage;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.new_pwd)
    EditText newPwd;
    @Bind(R.id.new_pwd2)
    EditText newPwd2;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.rel_back)
    RelativeLayout relBack;

    /**
     * Holds the last parsed server reply; it is replaced on each successful response.
     */
    ChangePwdEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);

        // Must run after setContentView so the @Bind fields are found in the inflated layout; the
        // listener and text calls below depend on these fields being set.
        ButterKnife.bind(this);

        // A placeholder shows until Glide, which loads asynchronously, replaces it with the stored
        // icon.
        circularImage.setImageResource(R.mipmap.sy_t3);
        relBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        name.setText(User.getName(this));
        Glide.with(this).load(YYUtil.formatImage(User.getIcon(this))).into(circularImage);
    }

    private void asynSource(){
        Dialogs.shows(this, "正在加载..");
        RequestParams params=new RequestParams();
        // Only the current and first new password are sent; onClick has already checked that
        // newPwd2 matches newPwd.
        params.put("cur_password",editPwd.getText().toString());
        params.put("new_password",newPwd.getText().toString());
        YYUtil.asyncHttpClient.post(YYUtil.BaseUrl +"user/set_password",params,new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Dialogs.dismis();
                Log.i("cxfxiugaimima",content);
                entity=new ChangePwdEntity();
                // Gson builds a fresh instance from the reply, so the object created above serves
                // only to supply its class.
                entity=new Gson().fromJson(content,entity.getClass());
                // Comparing from the literal avoids a NullPointerException when the reply has no
                // status field.
                if ("ok".equals(entity.getStatus())){
                    Toast.makeText(GeRen_ChangePwd.this,"密码修改成功", Toast.LENGTH_LONG).show();
                    finish();
                }else{
                    // Concatenating with an empty string turns a missing message into the text
                    // "null" instead of passing null to the toast.
                    Toast.makeText(GeRen_ChangePwd.this,""+entity.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Toast.makeText(GeRen_ChangePwd.this,"加载失败，请检查网络", Toast.LENGTH_LONG).show();
                Dialogs.dismis();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rel_back:
                finish();
                break;
            case R.id.btn_submit:
                // The checks run in order and stop at the first failure. With old "a", new "b" and
                // repeat "c", the first two pass, the mismatch toast is shown and no request is
                // made. Whitespace-only input does not count as empty.
                if ("".equals(editPwd.getText().toString())){
                    Toast.makeText(this,"旧密码不能为空", Toast.LENGTH_LONG).show();
                }else  if ("".equals(newPwd.getText().toString())){
                    Toast.makeText(this,"新密码不能为空", Toast.LENGTH_LONG).show();
                }else if (!newPwd.getText().toString().equals(newPwd2.getText().toString())){
                    Toast.makeText(this,"两次密码输入不一致", Toast.LENGTH_LONG).show();
                }else{
                    asynSource();
                }
                break;
        }
    }
}
