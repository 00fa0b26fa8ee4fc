/*
 * Callbacks for having no order today, or for filling the view with one OrderDetail.
 */
package com.tortelin.youyou.view;

import com.tortelin.youyou.entity.OrderDetail;

/**
 * 今日订单
 */
public interface TodayView extends ActionView {
    void empty();

    void fillView(OrderDetail order);
}
