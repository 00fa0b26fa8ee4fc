/*
 * Receives product options and disabled dates through two independent callbacks, and declares no
 * order between them.
 */
package com.tortelin.youyou.view;

import com.tortelin.youyou.entity.DisabledDate;
import com.tortelin.youyou.entity.ProductOptions;

/**
 * 设置日期和选项
 */
public interface GuideCalendarView extends ActionView {
    void setOptions(ProductOptions productOptions);

    void setDate(DisabledDate date);
}
