package com.tortelin.youyou.entity;

/**
 * Reply of media/upload: data is the media id.
 */
public class Images {

    private String status;
    private int data;

    public String getStatus() {
        return status;
    }

    public int getData() {
        return data;
    }
}
