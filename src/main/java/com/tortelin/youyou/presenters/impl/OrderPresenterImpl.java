/*
 * Loads paged order lists and sends a guide's confirm or cancel for an order, reporting to an
 * OrderListView. Each method shows loading, calls NetInterfaceImpl, and hides loading at the top
 * of every callback. Confirm and cancel report success through success() with a fixed label and
 * any non-ok status through showError with fixed text, so server messages are not shown for them.
 */
package com.tortelin.youyou.presenters.impl;

import android.content.Context;

import com.tortelin.youyou.entity.OrdersList;
import com.tortelin.youyou.entity.Status;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.presenters.OrderPresenter;
import com.tortelin.youyou.view.OrderListView;

public class OrderPresenterImpl implements OrderPresenter {

    private OrderListView mView;

    public OrderPresenterImpl(OrderListView mView) {
        this.mView = mView;
    }


    @Override
    public void getOrderList(String type, String orderStatus, String offset, String count) {
        mView.showLoading();
        // Paging values are passed through as strings; offset and count are not range-checked.
        NetInterfaceImpl.getInterface().getOrderList(type, orderStatus, offset, count, new Callback<OrdersList>() {
            @Override
            public void onSuccess(OrdersList ordersList) {
                mView.hideLoading();
                // The list call ignores the reply's status; a null or empty data list calls
                // dataNull, kept apart from transport errors, which go to showError.
                if (ordersList.getData() == null || ordersList.getData().size() == 0) {
                    mView.dataNull();
                } else {
                    mView.fillData(ordersList);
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
    public void guideConfirm(Context context, String id) {
        mView.showLoading();
        NetInterfaceImpl.getInterface().guideConfirm(context, id, new Callback<Status>() {
            @Override
            public void onSuccess(Status status) {
                mView.hideLoading();
                if ("ok".equals(status.getStatus())) {
                    mView.success("订单确认");
                } else {
                    mView.showError("确认失败");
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
    public void guideCancel(Context context, String id, String reason) {
        mView.showLoading();
        NetInterfaceImpl.getInterface().guideCancel(context, id, reason, new Callback<Status>() {
            @Override
            public void onSuccess(Status status) {
                mView.hideLoading();
                // Only an exact "ok" counts; a status in any other case, or null, is treated as a
                // failure.
                if ("ok".equals(status.getStatus())) {
                    mView.success("订单取消");
                } else {
                    mView.showError("取消失败");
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
