/*
 * Builds the guide's personal-center page: it inflates the layout, fills the photo and name, and
 * opens other screens when a row is tapped. The name and a first photo come from the values `User`
 * keeps for the activity. `onCreateView` then sets the photo again from the first entry of the
 * shared `YYUtil.user` list, or shows the `nologin` image. Every row click goes through one
 * `onClick` switch on the view id. `initView` must run before `initEvent`, because the listeners
 * are attached to the fields that `initView` fills.
 */
package com.tortelin.youyou.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortelin.youyou.MainActivity;
import com.tortelin.youyou.R;
import com.tortelin.youyou.activity.GeRen_App_SheZhi;
import com.tortelin.youyou.activity.GeRen_Jrcx;
import com.tortelin.youyou.activity.GeRen_RenZheng;
import com.tortelin.youyou.activity.GeRen_SheZhi;
import com.tortelin.youyou.base.BaseFragment;
import com.tortelin.youyou.entity.UserDetail;
import com.tortelin.youyou.entity.sp.User;
import com.tortelin.youyou.util.CircularImage;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.YYUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class Guide_GeRen extends BaseFragment implements View.OnClickListener {

    private View view;
    private RelativeLayout rel_geren,rel_qh,rel_txun,rel_sz,rel_kf,rel_sq,rel_shoucan;
    private TextView mName;
    private RelativeLayout mToDayService;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment's container attaches the returned
        // view itself.
        view = inflater.inflate(R.layout.guide_geren, container, false);
        initView();
        initEvent();
        // Uses the first entry of the list only. An empty list, or a first entry with a null icon,
        // gives the `nologin` placeholder in place of the photo that `initView` loaded.
        if(YYUtil.user.size()>0){
            if(YYUtil.user.get(0).getData().getIcon()!=null){
                Glide.with(getActivity()).load(YYUtil.formatImage(YYUtil.user.get(0).getData().getIcon())).into(cover_user_photo);
            }else {
                cover_user_photo.setImageResource(R.mipmap.nologin);
            }
        }else {
            cover_user_photo.setImageResource(R.mipmap.nologin);
        }
        return view;
    }

    private void initEvent() {
        // Only six of the view fields get a listener here; `rel_sq` and `rel_shoucan` are never
        // looked up, so they would be null at this point.
        rel_geren.setOnClickListener(this);
        rel_txun.setOnClickListener(this);
        rel_sz.setOnClickListener(this);
        rel_qh.setOnClickListener(this);
        rel_kf.setOnClickListener(this);
        mToDayService.setOnClickListener(this);
    }

    private void initView() {
        // This must be assigned before the Glide load below and before `onCreateView` touches the
        // photo, or both would use a null view.
        cover_user_photo = (CircularImage) view.findViewById(R.id.cover_user_photo);
        rel_txun = (RelativeLayout) view.findViewById(R.id.rel_txun);
        rel_geren = (RelativeLayout) view.findViewById(R.id.rel_geren);
        rel_qh = (RelativeLayout) view.findViewById(R.id.rel_qh);
        rel_sz = (RelativeLayout) view.findViewById(R.id.rel_sz);
        rel_kf = (RelativeLayout) view.findViewById(R.id.rel_kf);
        mToDayService = (RelativeLayout) view.findViewById(R.id.todayService);
        mName = (TextView) view.findViewById(R.id.name);
        // This is the first photo shown, taken from the stored user image; `onCreateView` may
        // replace it straight after.
        Glide.with(getActivity()).load(YYUtil.formatImage(User.getImage(getActivity()))).into(cover_user_photo);
        mName.setText(User.getName(getActivity()));
    }
    UserDetail detail;
    CircularImage cover_user_photo;
    private void asynSource() {
        Dialogs.shows(getActivity(),"正在加载..");
        RequestParams param = new RequestParams();
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "user/current", param, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Log.i("cxfgr", content);
                Dialogs.dismis();
                detail = new UserDetail();
                detail = new Gson().fromJson(content, detail.getClass());
                if ("ok".equals(detail.getStatus())) {
                    if (detail.getData().getIcon() == null) {
                        cover_user_photo.setImageResource(R.mipmap.nologin);
                    } else if (getActivity() != null) {
                        Glide.with(getActivity()).load(YYUtil.formatImage(detail.getData().getIcon())).into(cover_user_photo);
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "请登录...", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败，请检查网络", Toast.LENGTH_LONG).show();
                }
                Dialogs.dismis();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case matches one id bound in `initEvent`; a click from any other view falls through
        // and does nothing.
        switch (v.getId()){
            case R.id.rel_geren:
                Intent setupIntent = new Intent(getActivity(), GeRen_SheZhi.class);
                // Passes `state` as the string "0", not an int, so the receiving screen has to
                // read it as a string extra.
                setupIntent.putExtra("state","0");
                startActivity(setupIntent);
                break;
            case R.id.rel_txun:
                Intent authIntent = new Intent(getActivity(), GeRen_RenZheng.class);
                startActivity(authIntent);
                break;
            case R.id.rel_sz:
                Intent appSetupIntent = new Intent(getActivity(), GeRen_App_SheZhi.class);
                startActivity(appSetupIntent);
                break;
            case R.id.rel_qh:
                // The shared `YYUtil.state` ends this case at 1; `MainActivity` is started, and
                // then the host activity is closed.
                YYUtil.state = 2;
                if (YYUtil.state==2){
                    YYUtil.state=1;
                    Intent mainIntent = new Intent(getActivity(), MainActivity.class);
                    startActivity(mainIntent);
                    // This finishes the activity that holds the fragment, so Back does not return
                    // to this page. It needs the fragment to be attached, because `getActivity()`
                    // is null once it is detached.
                    getActivity().finish();
                }

                break;
            case R.id.rel_kf:
                Intent kefuIntent = new Intent(getActivity(), Guide_Kf.class);
                startActivity(kefuIntent);
                break;
            case R.id.todayService:
                // Extra `type` = "guide" tells `GeRen_Jrcx` that it was opened from the guide
                // side.
                startActivity(new Intent(getActivity(),GeRen_Jrcx.class).putExtra("type","guide"));
                break;
        }
    }
}
