/*
 * Loads product options and disabled dates for a product, and saves disabled dates from a
 * JsonDate.
 */
package com.tortelin.youyou.presenters;

import android.content.Context;

import com.tortelin.youyou.entity.JsonDate;

public interface GuideCalendarPresenter {

    void getGuideProductOptions();

    void getDisabledDates(String productId);

    void setDisabledDates(Context context, JsonDate jsonDate);
}
