/*
 * Loads the service order for a time, filtered by user type.
 */
package com.tortelin.youyou.presenters;

public interface TodayPresenter {

    void getServiceInOrder(String time, String type);
}
