/*
 * Two callbacks, confirm and cancel, each receiving the affected item's id string.
 */
package com.tortelin.youyou.common;

/**
 * 接单按钮的监听事件
 */

public interface AdapterButtonListener {

    void guideConfirm(String id);

    void guideCancel(String id);

}
