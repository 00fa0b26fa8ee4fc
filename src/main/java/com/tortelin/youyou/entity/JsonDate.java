/*
 * Builds the body that sets a product's blocked dates: a product id and a list of begin and end
 * pairs, all text and all filled through setters.
 */
package com.tortelin.youyou.entity;

import java.util.List;

/**
 * Body of product/set_disabled_dates.
 */
public class JsonDate {

    private String product_id;
    private List<Date> dates;

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setDates(List<Date> dates) {
        this.dates = dates;
    }

    /**
     * Inside this class, Date means this nested class.
     */
    public static class Date {

        private String begin;
        private String end;

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }
}
