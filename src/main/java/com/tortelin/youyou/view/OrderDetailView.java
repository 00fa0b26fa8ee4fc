/*
 * Adds one callback that fills the view from an OrderDetail.
 */
package com.tortelin.youyou.view;

import com.tortelin.youyou.entity.OrderDetail;

/**
 * 订单详情
 */
public interface OrderDetailView extends ActionView {
    void fillData(OrderDetail item);
}
