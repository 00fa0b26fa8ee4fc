// WeChat SDK stand-in (a billing service that can't be had): takes pay requests; nothing is ever paid through it.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Makes the {@link IWXAPI} handle. There is no WeChat app here: a request that is handed over
 * stays unanswered, so no order is paid.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean registerApp(String id) {
                registered = id != null && id.equals(appId);
                return registered;
            }

            @Override
            public boolean sendReq(PayReq req) {
                if (!registered || !req.checkArgs()) {
                    return false;
                }
                Log.i("WXAPI", "pay request " + req.prepayId + " handed to WeChat (not installed: unpaid)");
                return true;
            }
        };
    }
}
