package com.tortelin.youyou.entity;

/**
 * Reply of im/get_token: data is the IM token.
 */
public class Token {

    private String data;

    public String getData() {
        return data;
    }
}
