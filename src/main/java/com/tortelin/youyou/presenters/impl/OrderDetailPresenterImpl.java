/*
 * Fetches one order by id and passes it to an OrderDetailView, showing loading before the request
 * and hiding it first in each callback.
 */
package com.tortelin.youyou.presenters.impl;

import com.tortelin.youyou.entity.OrderDetail;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.presenters.OrderDetailPresenter;
import com.tortelin.youyou.view.OrderDetailView;

public class OrderDetailPresenterImpl implements OrderDetailPresenter {

    private OrderDetailView mView;

    public OrderDetailPresenterImpl(OrderDetailView mView) {
        this.mView = mView;
    }


    @Override
    public void getOrderById(String id) {
        mView.showLoading();
        NetInterfaceImpl.getInterface().getOrderById(id, new Callback<OrderDetail>() {
            @Override
            public void onSuccess(OrderDetail orderDetail) {
                mView.hideLoading();
                // There are three outcomes: a non-ok status shows a fixed error text whatever the
                // server message, an ok reply with null data shows another fixed text, and only ok
                // with data reaches fillData.
                if ("ok".equals(orderDetail.getStatus())) {
                    if (orderDetail.getData() == null) {
                        mView.showError("数据为空");
                    } else {
                        mView.fillData(orderDetail);
                    }
                } else {
                    mView.showError("服务器异常");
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
