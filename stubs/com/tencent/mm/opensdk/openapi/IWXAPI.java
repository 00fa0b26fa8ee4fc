// WeChat SDK stand-in (a billing service that can't be had): takes pay requests; nothing is ever paid through it.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/** The app's handle on WeChat, from {@link WXAPIFactory#createWXAPI}. */
public interface IWXAPI {

    /** Registers the app id with WeChat; true when it matches the id the handle was made for. */
    boolean registerApp(String appId);

    /** Hands a request to WeChat; false when the app is not registered or the request is incomplete. */
    boolean sendReq(PayReq req);
}
