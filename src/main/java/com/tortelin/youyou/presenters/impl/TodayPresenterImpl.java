/*
 * Finds the service order for a time and shows its details in a TodayView by chaining two
 * requests. getServiceInOrder lists notifications for the time, picks the first whose user type
 * matches the given type, and then calls the private getOrderById, which loads that order and
 * fills the view. Neither reply's status is checked; null or empty data leads to empty() instead.
 */
package com.tortelin.youyou.presenters.impl;

import com.tortelin.youyou.entity.OrderDetail;
import com.tortelin.youyou.entity.OrderNotify;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.presenters.TodayPresenter;
import com.tortelin.youyou.view.TodayView;

public class TodayPresenterImpl implements TodayPresenter {

    private TodayView mView;

    public TodayPresenterImpl(TodayView mView) {
        this.mView = mView;
    }

    @Override
    public void getServiceInOrder(String time, final String type) {
        mView.showLoading();
        NetInterfaceImpl.getInterface().getServiceInOrder(time, new Callback<OrderNotify>() {
            @Override
            public void onSuccess(OrderNotify orderNotify) {
                mView.hideLoading();
                if (orderNotify.getData() == null || orderNotify.getData().size() == 0) {
                    mView.empty();
                } else {
                    // Only the first entry whose user type equals type is loaded. If nothing
                    // matches, empty() is called once after the loop.
                    for (OrderNotify.Data data : orderNotify.getData()) {
                        // type must be non-null here, since equals is called on it; a null user
                        // type in the data just fails to match.
                        if (type.equals(data.getUser_type())) {
                            // The second request calls showLoading again after the first reply has
                            // already hidden it, so the indicator shows again during the detail
                            // load.
                            getOrderById(data.getId());
                            return;
                        }
                    }
                    mView.empty();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                mView.hideLoading();
                mView.showError(error.getMessage());
            }
        });
    }

    private void getOrderById(String id) {
        mView.showLoading();
        NetInterfaceImpl.getInterface().getOrderById(id, new Callback<OrderDetail>() {
            @Override
            public void onSuccess(OrderDetail orderDetail) {
                mView.hideLoading();
                if (orderDetail.getData() == null) {
                    mView.empty();
                } else {
                    mView.fillView(orderDetail);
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
