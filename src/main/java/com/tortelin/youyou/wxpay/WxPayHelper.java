/*
 * Wraps the WeChat SDK IWXAPI: registerApp creates the API for an app id and registers it, and
 * genPayReq copies payment fields prepared by the server into a PayReq and sends it.
 */
package com.tortelin.youyou.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：注册应用，把服务端签好的支付请求交给微信
 */
public class WxPayHelper {

    private final IWXAPI api;

    private WxPayHelper(IWXAPI api) {
        this.api = api;
    }

    /**
     * appId、partnerId 来自服务端的预支付数据；支付请求由服务端签名，apiKey（调用方传 null）不参与
     */
    public static WxPayHelper registerApp(Context context, String appId, String partnerId, String apiKey) {
        // Only appId is used here; partnerId is not read either.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        return new WxPayHelper(api);
    }

    /** 发起支付，返回请求是否已交给微信 */
    public boolean genPayReq(String appId, String nonceStr, String packageValue, String partnerId,
                             String prepayId, String timeStamp, String sign) {
        // The fields are copied unchanged, because the server's sign covers exactly these values.
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        return api.sendReq(req);
    }
}
