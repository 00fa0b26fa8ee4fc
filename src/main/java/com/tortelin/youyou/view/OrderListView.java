/*
 * Callbacks for a loaded order list, a success message, or no data.
 */
package com.tortelin.youyou.view;

import com.tortelin.youyou.entity.OrdersList;

/**
 * 订单列表
 */
public interface OrderListView extends ActionView {

    void fillData(OrdersList order);

    void success(String msg);

    void dataNull();
}
