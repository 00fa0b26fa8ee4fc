/*
 * Holds the reply's status string, readable through its single getter.
 */
package com.tortelin.youyou.entity;

/**
 * Reply of tourist/add_recent_city.
 */
public class AddCity {

    private String status;

    public String getStatus() {
        return status;
    }
}
