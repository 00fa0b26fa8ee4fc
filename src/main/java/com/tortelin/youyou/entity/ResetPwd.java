/*
 * Holds the password-reset reply's status and message strings, exposed read-only.
 */
package com.tortelin.youyou.entity;

/**
 * Reply of user/reset_password.
 */
public class ResetPwd {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
