/*
 * Holds the current-user reply as a status string and a Data object whose only field is the user's
 * icon string.
 */
package com.tortelin.youyou.entity;

/**
 * Reply of user/current.
 */
public class UserDetail {

    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String icon;

        public String getIcon() {
            return icon;
        }
    }
}
