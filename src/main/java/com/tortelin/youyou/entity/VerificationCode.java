package com.tortelin.youyou.entity;

/**
 * Reply of the send-message calls: data is the code sent (none for a password reset).
 */
public class VerificationCode {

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
