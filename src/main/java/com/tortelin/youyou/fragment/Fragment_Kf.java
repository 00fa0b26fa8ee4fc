/*
 * Shows the customer service page: it wires five rows, hides the back row, and fetches the
 * domestic and overseas contact numbers into two labels. Tapping either phone row reads its label
 * to build a confirmation dialog, and the confirm button reads the label again to place an
 * ACTION_CALL. Each of the other three rows starts its own activity.
 */
package com.tortelin.youyou.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortelin.youyou.R;
import com.tortelin.youyou.activity.CustomActivity;
import com.tortelin.youyou.activity.Kefu_Fk;
import com.tortelin.youyou.activity.Kefu_Tjxqs;
import com.tortelin.youyou.base.BaseFragment;
import com.tortelin.youyou.entity.Kefu_entity;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

/**
 * 客服
 */
public class Fragment_Kf extends BaseFragment implements View.OnClickListener {
    private View view;
    private RelativeLayout rel_fankui, rel_guonei, rel_haiwai, rel_dingzhi, rel_kuaisu;
    private TextView txt_guowai, txt_guonei;
    private RelativeLayout relBack;
    private LinearLayout lin_yi, lin_er;
    private ListView listView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_kefu, container, false);
        initView();
        initEvent();
        asynSource();
        return view;
    }

    private void initEvent() {
        rel_guonei.setOnClickListener(this);
        rel_haiwai.setOnClickListener(this);
        rel_fankui.setOnClickListener(this);
        rel_kuaisu.setOnClickListener(this);
        rel_dingzhi.setOnClickListener(this);
    }

    private void initView() {
        txt_guowai = (TextView) view.findViewById(R.id.txt_guowai);
        txt_guonei = (TextView) view.findViewById(R.id.txt_guolei);
        rel_guonei = (RelativeLayout) view.findViewById(R.id.rel_guonei);
        rel_haiwai = (RelativeLayout) view.findViewById(R.id.rel_haiwai);
        rel_fankui = (RelativeLayout) view.findViewById(R.id.rel_fankui);
        rel_kuaisu = (RelativeLayout) view.findViewById(R.id.rel_kuaisu);
        rel_dingzhi = (RelativeLayout) view.findViewById(R.id.rel_dingzhi);
        relBack = (RelativeLayout) view.findViewById(R.id.rel_back);
        // INVISIBLE keeps the shared layout's back row in place but hides it, and an invisible
        // view gets no taps.
        relBack.setVisibility(View.INVISIBLE);

    }

    private void asynSource() {
        // Both callbacks close this dialog first; the request carries no parameters.
        Dialogs.shows(getActivity(), "请稍等...");
        RequestParams params = new RequestParams();
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "customer_care/contact", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Dialogs.dismis();
                Kefu_entity entity = new Kefu_entity();
                // The new Kefu_entity only supplies the class for Gson; the parsed reply replaces
                // it.
                entity = new Gson().fromJson(content, entity.getClass());
                // The call dialogs read the numbers back from these labels, so whatever is set
                // here is what gets dialled. A reply without data leaves them as they are.
                if (entity.getData() != null) {
                    txt_guonei.setText(entity.getData().getDomestic_telephone());
                    txt_guowai.setText(entity.getData().getAbroad_telephone());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Dialogs.dismis();
                // After a failure the labels keep their layout text, so the call dialogs show and
                // dial whatever that text is.
                T.showShort(getActivity(), "加载失败,请检查网络");
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The message uses the label text at tap time, and the call URI is built again from
            // the label when 拨打 is pressed: a label reading 12345 gives tel:12345. ACTION_CALL
            // dials directly instead of opening the dialer, which on Android needs the CALL_PHONE
            // permission.
            case R.id.rel_guonei:
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
                normalDialog.setMessage("确定拨打电话" + txt_guonei.getText().toString() + "吗？").setPositiveButton("拨打",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + txt_guonei.getText().toString()));
                                startActivity(phoneIntent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            // Same flow as the domestic row, using the overseas label.
            case R.id.rel_haiwai:
                AlertDialog.Builder normalDialog2 = new AlertDialog.Builder(getActivity());
                normalDialog2.setMessage("确定拨打电话" + txt_guowai.getText().toString() + "吗？").setPositiveButton("拨打",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
            // The remaining rows start their activities with no extras.
            case R.id.rel_fankui:
                intent = new Intent(getActivity(), Kefu_Fk.class);
                startActivity(intent);
                break;
            case R.id.rel_kuaisu:
                intent = new Intent(getActivity(), Kefu_Tjxqs.class);
                startActivity(intent);
                break;
            case R.id.rel_dingzhi:
                startActivity(new Intent(getActivity(), CustomActivity.class));
                break;

        }
    }
}
