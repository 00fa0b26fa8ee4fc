// WeChat SDK stand-in (a billing service that can't be had): takes pay requests; nothing is ever paid through it.
package com.tencent.mm.opensdk.modelpay;

/** A WeChat pay request, with the fields the merchant's server signed. */
public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    /** Whether every field is given. */
    public boolean checkArgs() {
        for (String field : new String[]{appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign}) {
            if (field == null || field.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
