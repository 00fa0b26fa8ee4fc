/*
 * Payment identifiers and key, held as non-final public static fields that any class can reassign.
 */
package com.tortelin.youyou.wxpay;

/**
 * 常量
 */

public class Constants {


    public static String APP_ID="YOUR_WECHAT_APP_ID";//微信APPID
    public static String MCH_ID="";       //商户号
    public static String API_KEY="YOUR_WECHAT_API_KEY";       //API密钥
}
