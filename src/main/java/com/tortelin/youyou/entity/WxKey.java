/*
 * Holds the seven string fields of a WeChat pay request. The Gson annotation shows these fields
 * are filled from JSON by key name.
 */
package com.tortelin.youyou.entity;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay request, parsed from PayStart's ext_prepay_data.
 */
public class WxKey {

    private String appid;
    private String partnerid;
    private String noncestr;
    /**
     * Package is a Java keyword and cannot be a field name. The field is therefore named packageX,
     * and SerializedName maps the JSON key "package" to it in both directions.
     */
    @SerializedName("package")
    private String packageX;
    private String prepayid;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
