/*
 * Keeps only the status and message of the validation reply, with no data.
 */
package com.tortelin.youyou.entity;

/**
 * Reply of user/identity_validation_apply.
 */
public class Identity {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
