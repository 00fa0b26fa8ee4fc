/*
 * Lists orders by type, status, offset and count, and lets a guide confirm or cancel one.
 */
package com.tortelin.youyou.presenters;

import android.content.Context;

public interface OrderPresenter {

    String TYPE = "type";

    void getOrderList(String type, String orderStatus, String offset, String count);

    void guideConfirm(Context context, String id);

    void guideCancel(Context context, String id, String reason);
}
