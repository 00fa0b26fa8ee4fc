/*
 * Read-only holder for the reply's status and its message text.
 */
package com.tortelin.youyou.entity;

/**
 * Reply of user/set_password.
 */
public class ChangePwdEntity {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
