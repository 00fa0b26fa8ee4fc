/*
 * Fetches a single order's detail for the given id and hands it on.
 */
package com.tortelin.youyou.presenters;

public interface OrderDetailPresenter {

    void getOrderById(String id);
}
