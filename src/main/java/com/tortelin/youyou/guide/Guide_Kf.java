/*
 * Shows a customer-service screen with a domestic and an abroad phone number fetched from
 * `customer_care/contact`. Tapping either number asks for confirmation and then places the call,
 * using whatever text the number field holds at that moment. The feedback row opens `Kefu_Fk`, and
 * the back row closes the screen. The request is sent from `initEvent`, after `initView`, so the
 * two text views exist when the reply arrives. The quick and custom rows are hidden and get no
 * listener.
 */
package com.tortelin.youyou.guide;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortelin.youyou.R;
import com.tortelin.youyou.activity.Kefu_Fk;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.Kefu_entity;
import com.tortelin.youyou.util.YYUtil;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;

public class Guide_Kf extends BaseActivity implements View.OnClickListener{
    private RelativeLayout rel_dingzhi,rel_back;
    private RelativeLayout rel_guonei,rel_haiwai,rel_fankui,rel_kuaisu;
    private TextView txt_guonei,txt_guowai;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);
        initView();
        initEvent();
    }

    private void initView() {
        rel_guonei = (RelativeLayout) findViewById(R.id.rel_guonei);
        rel_haiwai = (RelativeLayout) findViewById(R.id.rel_haiwai);
        rel_fankui = (RelativeLayout) findViewById(R.id.rel_fankui);
        rel_kuaisu = (RelativeLayout) findViewById(R.id.rel_kuaisu);
        rel_dingzhi = (RelativeLayout) findViewById(R.id.rel_dingzhi);
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        // The layout id is `txt_guolei`, while the field is `txt_guonei`, so a rename in the
        // layout must keep this id in step.
        txt_guonei = (TextView) findViewById(R.id.txt_guolei);
        txt_guowai = (TextView) findViewById(R.id.txt_guowai);
    }
    private void initEvent() {
        rel_guonei.setOnClickListener(this);
        rel_haiwai.setOnClickListener(this);
        rel_fankui.setOnClickListener(this);
        rel_back.setOnClickListener(this);
        // Hidden with GONE so they take up no space; clicks on them are never wired.
        rel_kuaisu.setVisibility(View.GONE);
        rel_dingzhi.setVisibility(View.GONE);

        String url = YYUtil.BaseUrl+"customer_care/contact";
        // Only `onSuccess` is overridden. On a network failure the two texts keep whatever the
        // layout gave them, and no message is shown.
        YYUtil.asyncHttpClient.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Log.i("cxfkf", content);
                Kefu_entity kef = new Kefu_entity();
                kef = new Gson().fromJson(content, kef.getClass());
                // A reply without a data object (an error status) leaves both texts as they are.
                if (kef.getData() != null) {
                    txt_guonei.setText(kef.getData().getDomestic_telephone());
                    txt_guowai.setText(kef.getData().getAbroad_telephone());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rel_back:
                finish();
                break;
            case R.id.rel_guonei:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The message is built from the current text. If the reply has not arrived yet,
                // the dialog shows and dials the layout's default text.
                builder.setMessage("确定拨打电话"+txt_guonei.getText().toString()+"吗？")
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // `ACTION_CALL` dials directly without opening the dialer, which
                                // needs the `CALL_PHONE` permission. The number is read again when
                                // the button is pressed, not when the dialog was built.
                                Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + txt_guonei.getText().toString()));
                                startActivity(phoneIntent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; no call is made.
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.rel_haiwai:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setMessage("确定拨打电话"+txt_guowai.getText().toString()+"吗？")
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This works the same as the domestic call, but uses the abroad
                                // number field.
                                Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + txt_guowai.getText().toString()));
                                startActivity(phoneIntent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.rel_fankui:
                // Opens the feedback screen, and this screen stays on the back stack beneath it.
                startActivity(new Intent(this,Kefu_Fk.class));
                break;
        }
    }
}
