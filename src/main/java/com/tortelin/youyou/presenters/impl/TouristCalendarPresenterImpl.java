/*
 * Asks the network layer for the disabled dates of a product and routes the reply to a PreView.
 * The loading indicator is shown before the request and hidden on both success and failure. An
 * "ok" status passes the data to the view, and a "signin_required" status shows the server message
 * instead.
 */
package com.tortelin.youyou.presenters.impl;

import com.tortelin.youyou.entity.DisabledDate;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.presenters.TouristCalendarPresenter;
import com.tortelin.youyou.view.PreView;

public class TouristCalendarPresenterImpl implements TouristCalendarPresenter{

    private PreView mView;

    public TouristCalendarPresenterImpl(PreView view) {
        mView = view;
    }

    @Override
    public void getDisabledDates(String productId) {
        mView.showLoading();
        NetInterfaceImpl.getInterface().getOrderDisabledDates(productId, new Callback<DisabledDate>() {
            @Override
            public void onSuccess(DisabledDate disabled) {
                mView.hideLoading();
                // Any other status is dropped silently, so the view gets neither dates nor an
                // error.
                if("ok".equals(disabled.getStatus())) {
                    mView.disabledDates(disabled);
                }else if("signin_required".equals(disabled.getStatus())){
                    mView.showError(disabled.getMessage());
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
