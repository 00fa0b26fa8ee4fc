/*
 * Holds a custom-service request as a CustomService wrapping one Data form. Every setter on both
 * classes stores its argument unchanged and returns the same object, so a form is built in one
 * chain, such as new CustomService().setForm(new Data().setName(n).setPhone(p)). Nothing is
 * checked or converted: dates, counts and codes all stay as strings, and fields that are never set
 * remain null.
 */
package com.tortelin.youyou.entity;

/**
 * 自定义服务
 */

public class CustomService {

    /**
     * Has twelve String fields, all null at the start. Each field has one chaining setter and one
     * plain getter, and no setter depends on any other, so they can be called in any order.
     */
    public static class Data {
        private String name;
        private String detail;
        private String user;
        private String sex;
        private String begin_date;
        private String end_date;
        private String number_of_children;
        private String user_type;
        private String type;
        public Data setType(String type) {
            this.type = type;
            return this;
        }

        public Data setUser_type(String user_type) {
            this.user_type = user_type;
            return this;
        }

        public Data setName(String name) {
            this.name = name;
            return this;
        }

        public Data setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public Data setUser(String user) {
            this.user = user;
            return this;
        }

        public Data setSex(String sex) {
            this.sex = sex;
            return this;
        }

        public Data setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        /**
         * Dates are stored exactly as passed. Nothing compares begin_date with end_date, so an end
         * earlier than the begin is kept as given.
         */
        public Data setBegin_date(String begin_date) {
            this.begin_date = begin_date;
            return this;
        }

        public Data setEnd_date(String end_date) {
            this.end_date = end_date;
            return this;
        }

        /**
         * Counts stay text: setNumber_of_people("3") stores "3" with no parsing, and a non-numeric
         * value is stored the same way.
         */
        public Data setNumber_of_people(String number_of_people) {
            this.number_of_people = number_of_people;
            return this;
        }

        public Data setNumber_of_children(String number_of_children) {
            this.number_of_children = number_of_children;
            return this;
        }

        public Data setVerify_code(String verify_code) {
            this.verify_code = verify_code;
            return this;
        }

        public String getType() {
            return type;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getUser() {
            return user;
        }

        public String getSex() {
            return sex;
        }

        public String getPhone() {
            return phone;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getNumber_of_people() {
            return number_of_people;
        }

        public String getNumber_of_children() {
            return number_of_children;
        }

        public String getVerify_code() {
            return verify_code;
        }

        /**
         * These three fields are declared after the methods that use them, which Java allows
         * anywhere in a class body.
         */
        private String phone;
        private String number_of_people;
        private String verify_code;

    }

    /**
     * Stays null until setForm is called. getForm returns the same Data instance, not a copy, so
     * later changes made through that instance show here too.
     */
    private Data form;

    public CustomService setForm(Data form) {
        this.form = form;
        return this;
    }

    public Data getForm() {
        return form;
    }
}
