/*
 * Holds the in-service reply as a list of Data entries, each an order id and a user type, both
 * plain strings that are not parsed here.
 */
package com.tortelin.youyou.entity;

import java.util.List;

/**
 * Reply of order/in_service: the orders in service now.
 */
public class OrderNotify {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String id;
        private String user_type;

        public String getId() {
            return id;
        }

        public String getUser_type() {
            return user_type;
        }
    }
}
