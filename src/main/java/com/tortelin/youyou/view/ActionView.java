/*
 * Base callbacks for showing errors, toasts and a loading indicator.
 */
package com.tortelin.youyou.view;

/**
 * 操作视图的基础接口
 */
public interface ActionView {

    void showError(String errMsg);

    void showToast(String msg);

    void showLoading();

    void hideLoading();

}
