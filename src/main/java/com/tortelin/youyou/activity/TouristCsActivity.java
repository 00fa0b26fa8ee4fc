/*
 * Shows the customer-service screen: two hotline numbers loaded from the server, plus rows for
 * feedback, quick ordering and custom trips. onCreate must call initView before initEvent, because
 * initEvent sets this activity as the click listener on the views that initView looks up.
 * asynSource then requests the contact data and writes the domestic and abroad numbers into the
 * two text views. Tapping a hotline row asks for confirmation and then dials whatever text that
 * view holds at that moment.
 */
package com.tortelin.youyou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.Kefu_entity;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class TouristCsActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout relBack;
    private LinearLayout lin_yi, lin_er;
    /**
     * Hold the two hotline numbers; their text is both shown to the user and used as the number to
     * dial.
     */
    private TextView txt_guonei, txt_guowai;

    private RelativeLayout rel_guonei, rel_haiwai;//国内、海外客服电话
    //在线反馈、直接下单、定制旅行
    private RelativeLayout rel_fankui, rel_kuaisu, rel_dingzhi;

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);

        initView();
        initEvent();
        asynSource();

    }

    private void initEvent() {
        rel_guonei.setOnClickListener(this);
        rel_haiwai.setOnClickListener(this);
        rel_fankui.setOnClickListener(this);
        rel_kuaisu.setOnClickListener(this);
        rel_dingzhi.setOnClickListener(this);
        relBack.setOnClickListener(this);


    }

    private void initView() {
        txt_guowai = (TextView) findViewById(R.id.txt_guowai);
        // txt_guonei is found by the id txt_guolei.
        txt_guonei = (TextView) findViewById(R.id.txt_guolei);
        rel_guonei = (RelativeLayout) findViewById(R.id.rel_guonei);
        rel_haiwai = (RelativeLayout) findViewById(R.id.rel_haiwai);

        rel_fankui = (RelativeLayout) findViewById(R.id.rel_fankui);
        rel_kuaisu = (RelativeLayout) findViewById(R.id.rel_kuaisu);
        rel_dingzhi = (RelativeLayout) findViewById(R.id.rel_dingzhi);
        relBack = (RelativeLayout) findViewById(R.id.rel_back);
    }

    /**
     * 获取数据
     */
    private void asynSource() {
        Dialogs.shows(this, "请稍等...");
        RequestParams params = new RequestParams();
        // Requests the contact data with no parameters; the response is parsed into Kefu_entity,
        // and its data block supplies both numbers.
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "customer_care/contact", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // The loading dialog is closed in onSuccess, or in onFailure.
                Dialogs.dismis();
                Kefu_entity kefu = new Kefu_entity();
                kefu = new Gson().fromJson(content, kefu.getClass());
                txt_guonei.setText(kefu.getData().getDomestic_telephone());
                txt_guowai.setText(kefu.getData().getAbroad_telephone());

            }

            @Override
            public void onFailure(Throwable error) {
                Dialogs.dismis();
                // On failure the text views are left as they were and a server-error toast is
                // shown.
                T.showShort(TouristCsActivity.this, "服务器异常");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_back://返回
                onBackPressed();
                break;
            case R.id.rel_guonei://国内
                // The confirmation dialog shows the number, and only the positive button places
                // the call. ACTION_CALL dials directly and so needs the CALL_PHONE permission.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定拨打电话" + txt_guonei.getText().toString() + "吗？")
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The number is read again when the button is pressed, so it is
                                // the text at that moment, not the text when the dialog was built.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + txt_guonei.getText().toString()));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.rel_haiwai://国外
                // Same flow as the domestic case, using the abroad number.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setMessage("确定拨打电话" + txt_guowai.getText().toString() + "吗？")
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + txt_guowai.getText().toString()));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.rel_fankui://在线反馈
                // The remaining three rows open their screens without passing any extras.
                Intent intent = new Intent(this, Kefu_Fk.class);
                startActivity(intent);
                break;
            case R.id.rel_kuaisu://直接下单
                Intent intent2 = new Intent(this, Kefu_Tjxqs.class);
                startActivity(intent2);
                break;
            case R.id.rel_dingzhi://定制旅行
                startActivity(new Intent(this, CustomActivity.class));
                break;

        }

    }

}
