/*
 * Requests the dates marked disabled for the given product id.
 */
package com.tortelin.youyou.presenters;

public interface TouristCalendarPresenter {

    void getDisabledDates(String productId);
}
