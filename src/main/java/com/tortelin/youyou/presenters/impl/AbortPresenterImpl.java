/*
 * Runs the three abort and cancel requests through NetInterfaceImpl and reports each outcome to an
 * AbortView. Each method calls showLoading first, and each callback branch calls hideLoading
 * before it shows a toast or an error. A Status counts as success only when its status equals "ok"
 * exactly, so a null value or a value such as "OK" goes to the error branch.
 */
package com.tortelin.youyou.presenters.impl;

import android.content.Context;

import com.tortelin.youyou.entity.Status;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.presenters.AbortPresenter;
import com.tortelin.youyou.view.AbortView;

public class AbortPresenterImpl implements AbortPresenter {

    /**
     * Set once in the constructor and dereferenced in every callback without a null check.
     */
    private AbortView mView;

    public AbortPresenterImpl(AbortView mView) {
        this.mView = mView;
    }

    @Override
    public void touristAbort(Context context, String id, String reason) {
        mView.showLoading();
        NetInterfaceImpl.getInterface().touristAbort(context, id, reason, new Callback<Status>() {
            @Override
            public void onSuccess(Status status) {
                mView.hideLoading();
                if ("ok".equals(status.getStatus())) {
                    mView.showToast("成功");
                } else {
                    // A rejected tourist abort shows a fixed error text here, whereas the other
                    // two actions show the server's message.
                    mView.showError("失败");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                mView.hideLoading();
                // Transport failures surface the Throwable's message, which can be null.
                mView.showError(error.getMessage());
            }
        });
    }

    @Override
    public void touristCancel(Context context, String id, String reason) {
        mView.showLoading();
        NetInterfaceImpl.getInterface().touristCancel(context, id, reason, new Callback<Status>() {
            @Override
            public void onSuccess(Status status) {
                mView.hideLoading();
                if ("ok".equals(status.getStatus())) {
                    mView.showToast("成功");
                } else {
                    mView.showError(status.getMessage());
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
    public void guideAbort(Context context, String id, String reason) {
        mView.showLoading();
        NetInterfaceImpl.getInterface().guideAbort(context, id, reason, new Callback<Status>() {
            @Override
            public void onSuccess(Status status) {
                mView.hideLoading();
                if ("ok".equals(status.getStatus())) {
                    mView.showToast("成功");
                } else {
                    mView.showError(status.getMessage());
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
