/*
 * Builds a feedback body whose only field is form, a nested Data filled through its setters. A
 * caller creates Data, fills it, then passes it to setForm; every value is text, including the
 * dates and the head count.
 */
package com.tortelin.youyou.entity;

/**
 * Body of customer_care/feedback.
 */
public class Feedback {

    private Data form;

    public void setForm(Data form) {
        this.form = form;
    }

    public static class Data {

        private String type;
        private String user_type;
        private String city_id;
        /**
         * Dates are text, so their format is whatever the caller puts in; nothing here checks that
         * begin comes before end.
         */
        private String begin_date;
        private String end_date;
        /**
         * The head count is text, so 3 is set as "3".
         */
        private String number_of_people;
        private String detail;
        private String name;
        private String image_id;

        public void setType(String type) {
            this.type = type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setBegin_date(String begin_date) {
            this.begin_date = begin_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setNumber_of_people(String number_of_people) {
            this.number_of_people = number_of_people;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setImage_id(String image_id) {
            this.image_id = image_id;
        }
    }
}
