/*
 * Builds the order text for an Alipay mobile payment and signs text with the merchant's RSA key.
 * getOrderInfo joins the merchant constants and the order fields into key="value" pairs, sign
 * produces a Base64 SHA1withRSA signature of any text, and getSignType gives the matching
 * sign_type pair.
 */
package com.tortelin.youyou.alipay;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单信息与签名
 */
public class PayDemoActivity {

    /** 商户PID */
    public static final String PARTNER = "";
    /** 商户收款账号 */
    public static final String SELLER = "";
    /** 商户私钥，pkcs8格式（Base64） */
    public static final String RSA_PRIVATE = "";

    /**
     * 订单信息：subject 商品名称，body 商品详情，price 金额，outTradeNo 商户订单号
     */
    public static String getOrderInfo(String subject, String body, String price, String outTradeNo) {
        // Each value is wrapped in double quotes and the pairs are joined with &; with price
        // "0.01" the pair reads total_fee="0.01". The last three pairs are the same for every
        // order.
        return "partner=\"" + PARTNER + "\""
                + "&seller_id=\"" + SELLER + "\""
                + "&out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
    }

    /**
     * 用商户私钥对订单信息签名（SHA1withRSA，Base64）；未配置私钥时签名为空
     */
    public static String sign(String content) {
        if (RSA_PRIVATE.isEmpty()) {
            return "";
        }
        try {
            // The key text is Base64 of a PKCS8 key; it is decoded and turned into an RSA private
            // key.
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            // Signs the UTF-8 bytes, so Chinese text in subject or body gives the same signature
            // whatever the device's default charset is.
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the signature on one line with no line breaks.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** 签名方式 */
    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
