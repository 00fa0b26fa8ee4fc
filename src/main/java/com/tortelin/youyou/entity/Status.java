package com.tortelin.youyou.entity;

/**
 * Reply whose status and message are all that is read.
 */
public class Status {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
