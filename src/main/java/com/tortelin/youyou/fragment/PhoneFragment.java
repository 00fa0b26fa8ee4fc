/*
 * Shows a guide's contact details. Once the view is created and bound, it requests guide/contact
 * with the id argument, then loads the user's image and shows the phone number. The loading dialog
 * is closed on every path: failure, a destroyed view and a reply without data.
 */
package com.tortelin.youyou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseFragment;
import com.tortelin.youyou.entity.Contact;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class PhoneFragment extends BaseFragment {

    /**
     * Argument key; the arguments must carry this id, because asynSource reads getArguments() with
     * no null check.
     */
    public static final String ID = "id";

    @Bind(R.id.textPhone)
    TextView textPhone;
    @Bind(R.id.txt_tel)
    TextView txtTel;
    @Bind(R.id.imageView)
    ImageView imageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone, container, false);
        // Bound before the request starts, so the fields are set by the time the reply arrives.
        ButterKnife.bind(this, view);
        asynSource();
        return view;
    }

    private void asynSource() {
        Dialogs.shows(getActivity(), "请稍等...");
        RequestParams params = new RequestParams();
        params.put("id", getArguments().getString(ID));
        // Uses the static client held in YYUtil.
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "guide/contact", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Log.i("cxf888", content);
                // The view may be gone (the user left first); then only the dialog is closed.
                if (imageView == null) {
                    Dialogs.dismis();
                    return;
                }
                // The empty Contact only supplies the class for Gson; the parsed object replaces
                // it.
                Contact entity = new Contact();
                entity = new Gson().fromJson(content, entity.getClass());

                // An error reply (such as signin_required) has no data: only the dialog is closed.
                if (entity.getData() == null) {
                    Dialogs.dismis();
                    return;
                }
                // The image path comes from the data's user; unlike the phone, it is not checked
                // for null.
                Glide.with(getActivity())
                        .load(YYUtil.formatImage(entity.getData().getUser().getImage()))
                        .into(imageView);


                // With no phone in the reply, txtTel keeps whatever text it already had.
                if (entity.getData().getPhone() != null) {
                    txtTel.setText("" + entity.getData().getPhone());
                }
                Dialogs.dismis();
            }

            @Override
            public void onFailure(Throwable error) {
                // On failure the dialog is closed and a short network-error toast is shown.
                Dialogs.dismis();
                T.showShort(getActivity(), "网络异常");
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null; a later callback checks imageView before using them.
        ButterKnife.unbind(this);
    }
}
