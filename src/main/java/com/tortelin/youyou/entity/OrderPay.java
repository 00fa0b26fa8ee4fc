package com.tortelin.youyou.entity;

/**
 * Reply of order/create: data is the new order id.
 */
public class OrderPay {

    private String status;
    private String message;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
