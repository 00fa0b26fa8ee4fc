/*
 * Holds the sign-up reply's status and message strings, exposed read-only.
 */
package com.tortelin.youyou.entity;

/**
 * Reply of user/signup.
 */
public class Register_entity {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
