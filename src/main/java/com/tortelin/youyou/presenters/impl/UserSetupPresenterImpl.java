/*
 * Backs the user setup view with two independent requests through the shared network interface:
 * update sends a JSON body for the tourist, and get fetches a tourist's detail by id. Both show
 * the loading indicator first and hide it before any other view call in either callback, so the
 * view never stays loading after a reply or a failure.
 */
package com.tortelin.youyou.presenters.impl;

import android.content.Context;

import com.tortelin.youyou.entity.Status;
import com.tortelin.youyou.entity.TouristDetail;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.presenters.UserSetupPresenter;
import com.tortelin.youyou.view.UserSetupView;

public class UserSetupPresenterImpl implements UserSetupPresenter{

    private UserSetupView mView;

    public UserSetupPresenterImpl(UserSetupView view) {
        mView = view;
    }

    @Override
    public void update(Context context, String json) {
        mView.showLoading();
        NetInterfaceImpl.getInterface().updateTourist(context, json, new Callback<Status>() {
            @Override
            public void onSuccess(Status status) {
                mView.hideLoading();
                // Only status "ok" counts as success, and refresh follows the success toast so the
                // view can reload. Every other status, including null, gets the failure toast.
                if("ok".equals(status.getStatus())){
                    mView.showToast("修改成功");
                    mView.refresh();
                }else{
                    mView.showToast("修改失败");
                }
            }
            @Override
            public void onFailure(Throwable error) {
                mView.hideLoading();
                mView.showError(error.getMessage());
            }
        });
    }

    @Override
    public void get(String id) {
        mView.showLoading();
        NetInterfaceImpl.getInterface().getTouristDetail(id, new Callback<TouristDetail>() {
            @Override
            public void onSuccess(TouristDetail tourist) {
                mView.hideLoading();
                // A reply with null data is reported as empty instead of being passed on, so
                // fillData only receives a tourist that has data.
                if(tourist.getData() == null){
                    mView.showToast("数据为空");
                }else {
                    mView.fillData(tourist);
                }
            }
            @Override
            public void onFailure(Throwable error) {
                mView.hideLoading();
                mView.showError(error.getMessage());
            }
        });
    }
}
