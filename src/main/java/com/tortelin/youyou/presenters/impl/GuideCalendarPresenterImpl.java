/*
 * Drives the guide calendar: loads product options, loads disabled dates for a product by chaining
 * two requests and merging their lists, and saves disabled dates serialized with Gson. Results go
 * to a GuideCalendarView, with showLoading at the start of each method and hideLoading in every
 * final callback. In the chained load, the second request starts only after the first succeeds
 * with an "ok" status, so the loading indicator spans both.
 */
package com.tortelin.youyou.presenters.impl;

import android.content.Context;

import com.tortelin.youyou.entity.DisabledDate;
import com.tortelin.youyou.entity.JsonDate;
import com.tortelin.youyou.entity.ProductOptions;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.presenters.GuideCalendarPresenter;
import com.tortelin.youyou.util.L;
import com.tortelin.youyou.view.GuideCalendarView;
import com.google.gson.Gson;

public class GuideCalendarPresenterImpl implements GuideCalendarPresenter {

    private GuideCalendarView mView;

    public GuideCalendarPresenterImpl(GuideCalendarView mView) {
        this.mView = mView;
    }

    @Override
    public void getGuideProductOptions() {
        mView.showLoading();
        NetInterfaceImpl.getInterface().getGuideProductOptions(new Callback<ProductOptions>() {
            @Override
            public void onSuccess(ProductOptions productOptions) {
                mView.hideLoading();
                if ("ok".equals(productOptions.getStatus())) {
                    // An ok reply is not enough: the options list must also hold at least one item
                    // before setOptions is called.
                    if (productOptions.getData() == null || productOptions.getData().size() == 0) {
                        mView.showError("没有数据");
                    } else {
                        mView.setOptions(productOptions);
                    }
                } else {
                    mView.showError(productOptions.getMessage());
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
    public void getDisabledDates(final String productId) {
        mView.showLoading();
        // Dates disabled globally are fetched first, then merged with the product's own dates
        NetInterfaceImpl.getInterface().getDisabledDates("", new Callback<DisabledDate>() {
            @Override
            public void onSuccess(final DisabledDate date) {
                // This success path does not call hideLoading; the nested callback calls it, so
                // the indicator stays up until the second reply arrives.
                if ("ok".equals(date.getStatus())) {
                    NetInterfaceImpl.getInterface().getDisabledDates(productId, new Callback<DisabledDate>() {
                        @Override
                        public void onSuccess(DisabledDate disabledDate) {
                            mView.hideLoading();
                            // The first response's dates are appended to the product's list, so
                            // the view receives one combined list; a product reply without a list
                            // leaves the first response's dates alone.
                            if (disabledDate.getData() == null)
                                disabledDate = date;
                            else if (date.getData() != null && date.getData().size() > 0)
                                disabledDate.getData().addAll(date.getData());
                            // The product reply's status is never checked; only its list matters.
                            // Example: a product list of 2 dates plus a first list of 3 gives 5,
                            // with the product dates first. If both lists are null or empty,
                            // setDate is not called and no error is shown.
                            if (disabledDate.getData() != null && disabledDate.getData().size() > 0)
                                mView.setDate(disabledDate);
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            mView.hideLoading();
                            mView.showError(error.getMessage());
                        }
                    });
                } else {
                    mView.hideLoading();
                    mView.showError(date.getMessage());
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
    public void setDisabledDates(Context context, JsonDate jsonDate) {
        mView.showLoading();
        L.e("Dates : " + new Gson().toJson(jsonDate));
        // The JsonDate is serialized again with a new Gson instance and sent as a string together
        // with the Context.
        NetInterfaceImpl.getInterface().setDisabledDates(context, new Gson().toJson(jsonDate), new Callback<DisabledDate>() {
            @Override
            public void onSuccess(DisabledDate disabledDate) {
                mView.hideLoading();
                if ("ok".equals(disabledDate.getStatus())) {
                    // Saving counts as done only when status is ok and the returned list is
                    // non-empty; an ok reply with an empty list is reported as a save failure.
                    if (disabledDate.getData() == null || disabledDate.getData().size() == 0) {
                        mView.showError("保存失败");
                    } else {
                        mView.showToast("保存成功");
                        mView.setDate(disabledDate);
                    }
                } else {
                    mView.showError(disabledDate.getMessage());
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
