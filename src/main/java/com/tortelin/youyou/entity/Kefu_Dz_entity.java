package com.tortelin.youyou.entity;

/**
 * Reply of customer_care/feedback for a custom trip.
 */
public class Kefu_Dz_entity {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
