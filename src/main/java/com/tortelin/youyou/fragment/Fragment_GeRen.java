/*
 * Shows the user's own page. After inflating, it binds views, wires click handlers and fetches the
 * current user to load the avatar, while onResume refreshes the shown name from stored user data.
 * Row clicks open detail screens, the QR scanner, or a switch to the main screen. A broadcast
 * receiver registered in onCreate turns a scanned code into a guide detail screen. The flag field,
 * set in onCreateView and cleared in onDestroyView, tells the network callback whether the view
 * still exists before it loads an image.
 */
package com.tortelin.youyou.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.activity.ApplyActivity;
import com.tortelin.youyou.activity.GeRen_App_SheZhi;
import com.tortelin.youyou.activity.GeRen_Identity;
import com.tortelin.youyou.activity.GeRen_Jrcx;
import com.tortelin.youyou.activity.GeRen_RenZheng;
import com.tortelin.youyou.activity.GeRen_SheZhi;
import com.tortelin.youyou.activity.GuideDetailActivity;
import com.tortelin.youyou.activity.MainActivitys;
import com.tortelin.youyou.base.BaseFragment;
import com.tortelin.youyou.entity.UserDetail;
import com.tortelin.youyou.entity.sp.User;
import com.tortelin.youyou.util.CircularImage;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.L;
import com.tortelin.youyou.util.YYUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;
import com.zbar.lib.CaptureActivity;

/**
 * 我的界面
 */
public class Fragment_GeRen extends BaseFragment implements View.OnClickListener {
    private View view;
    private RelativeLayout rel_sf, rel_sz, rel_txun, rel_geren, rel_qh, rel_jrcx;
    @Bind(R.id.apply)RelativeLayout apply;
    @Bind(R.id.name)TextView name;
    @Bind(R.id.auth)TextView auth;
    CircularImage cover_user_photo;
    UserDetail detail;
    /**
     * True only between onCreateView and onDestroyView, so the asynchronous response can tell
     * whether cover_user_photo still belongs to a live view.
     */
    private boolean flag=false;
    private RelativeLayout qrCode;
    private Broadcast mBroadcast;

    /**
     * Registers the receiver with this class's simple name as its only action, the same string
     * that onClick hands to the scanner as the action extra.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBroadcast = new Broadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Fragment_GeRen.class.getSimpleName());
        getActivity().registerReceiver(mBroadcast,filter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_geren, container, false);
        ButterKnife.bind(this,view);
        flag=true;
        initView();
        initEvent();
        asynSource();
        return view;
    }

    /**
     * 给控件设置监听
     */
    private void initEvent() {
        rel_geren.setOnClickListener(this);
        rel_txun.setOnClickListener(this);
        rel_sf.setOnClickListener(this);
        rel_sz.setOnClickListener(this);
        rel_qh.setOnClickListener(this);
        rel_jrcx.setOnClickListener(this);
        apply.setOnClickListener(this);
        qrCode.setOnClickListener(this);


        // The switch row is visible only when the stored user is a guide, and the auth label turns
        // to verified in blue only when the stored validation string equals "true"; otherwise it
        // keeps the layout's text.
        if(User.getIsGuide(getActivity())){
            rel_qh.setVisibility(View.VISIBLE);
        }else{
            rel_qh.setVisibility(View.GONE);
        }
        //判断是否认证
        if (User.getIdentity_validated(getActivity()).equals("true")){
            auth.setText("已认证");
            auth.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * 实例化控件
     */
    private void initView() {
        cover_user_photo = (CircularImage) view.findViewById(R.id.cover_user_photo);
        rel_sf = (RelativeLayout) view.findViewById(R.id.rel_sf);
        rel_sz = (RelativeLayout) view.findViewById(R.id.rel_sz);
        rel_txun = (RelativeLayout) view.findViewById(R.id.rel_txun);
        rel_geren = (RelativeLayout) view.findViewById(R.id.rel_geren);
        rel_qh = (RelativeLayout) view.findViewById(R.id.rel_qh);
        rel_jrcx = (RelativeLayout) view.findViewById(R.id.rel_jrcx);
        qrCode= (RelativeLayout) view.findViewById(R.id.qrcode);
    }

    @Override
    public void onResume() {
        // Read again on every resume, so a name changed in stored user data shows when the
        // fragment comes back into view.
        super.onResume();
        name.setText(User.getName(getActivity()));
    }
    /**
     * 获取网络数据资源
     */
    private void asynSource() {
        // Both callbacks dismiss this loading dialog first; the request carries no parameters.
        Dialogs.shows(getActivity(), "正在加载..");
        RequestParams params = new RequestParams();
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "user/current", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Log.i("cxfgr",content);
                Dialogs.dismis();
                detail = new UserDetail();
                // The fresh UserDetail only supplies the class for Gson; the parsed reply replaces
                // it.
                detail = new Gson().fromJson(content, detail.getClass());
                // A status other than ok only shows a login prompt. With ok, a null icon shows the
                // no-login placeholder, and any other icon is loaded through Glide only while flag
                // says the view exists.
                if ("ok".equals(detail.getStatus())) {
                    if (detail.getData().getIcon()== null) {
                        cover_user_photo.setImageResource(R.mipmap.nologin);
                    } else {
                        if (flag) {
                            Glide.with(getActivity()).load(YYUtil.formatImage(detail.getData().getIcon())).into(cover_user_photo);
                        }
                    }
                }else {
                    // The fragment may be detached by the time the reply arrives, so the toast is
                    // skipped when there is no activity.
                    if (getActivity()!=null){
                        Toast.makeText(getActivity(),"请登录...",Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Throwable error) {
                Dialogs.dismis();

                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败，请检查网络", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Each row id opens its own screen; the personal settings screen gets state "0" and the query
     * screen gets type "tourist".
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rel_geren://个人设置
                intent = new Intent(getActivity(), GeRen_SheZhi.class);
                intent.putExtra("state","0");
                startActivity(intent);
                break;
            case R.id.rel_txun://个人认证
                intent = new Intent(getActivity(), GeRen_RenZheng.class);
                startActivity(intent);
                break;
            case R.id.rel_sf://身份
                intent = new Intent(getActivity(), GeRen_Identity.class);
                startActivity(intent);
                break;
            case R.id.apply:
                startActivity(new Intent(getActivity(),ApplyActivity.class));
                break;
            case R.id.qrcode:
                // The action extra is the same string the receiver was registered for, so a result
                // broadcast with that action reaches Broadcast below.
                startActivity(new Intent(getActivity(), CaptureActivity.class).putExtra("action",Fragment_GeRen.class.getSimpleName()));
                break;
            case R.id.rel_sz:
                intent = new Intent(getActivity(), GeRen_App_SheZhi.class);
                startActivity(intent);
                break;
            case R.id.rel_jrcx:
                startActivity(new Intent(getActivity(), GeRen_Jrcx.class).putExtra("type","tourist"));
                break;
            case R.id.rel_qh:
                // Leaves YYUtil.state at 2, then starts MainActivitys in a new task and finishes
                // the hosting activity.
                YYUtil.state=1;
                if (YYUtil.state==1){
                    YYUtil.state=2;
                    startActivity(new Intent(getActivity(), MainActivitys.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in onCreate, so a recreated view still gets scans.
        getActivity().unregisterReceiver(mBroadcast);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clearing flag after the unbind makes a reply that arrives later skip the Glide load into
        // a view that is gone.
        super.onDestroyView();
        ButterKnife.unbind(this);
        flag=false;
    }

    /**
     * Handles scanned codes: the code extra must contain the marker substring, and the text after
     * the last slash becomes the guide id. For a matching code ending in "/15" the id is "15";
     * with no slash at all, lastIndexOf gives -1, so the whole code becomes the id.
     */
    class Broadcast extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            L.e(intent.getStringExtra("code"));
            String code = intent.getStringExtra("code");
            if(code.contains("uilvtu")){

                String id = code.substring(code.lastIndexOf("/") + 1, code.length());
                startActivity(new Intent(getActivity(), GuideDetailActivity.class).putExtra("id",id));
            }else {
                Toast.makeText(context,"无法识别的二维码",Toast.LENGTH_SHORT).show();
            }

        }
    }
}
