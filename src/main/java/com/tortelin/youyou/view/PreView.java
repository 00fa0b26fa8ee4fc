/*
 * Booking view that receives the disabled dates through a single DisabledDate callback.
 */
package com.tortelin.youyou.view;

import com.tortelin.youyou.entity.DisabledDate;

/**
 * 预订view
 */
public interface PreView extends ActionView {

    void disabledDates(DisabledDate disabledDates);
}
