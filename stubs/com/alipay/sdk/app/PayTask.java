// Alipay SDK stand-in (a billing service that can't be had): every payment comes back cancelled by the user (unpaid).
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * {@link #pay} answers like the SDK, as {@code resultStatus={..};memo={..};result={..}}: always
 * "6001" (the user left the cashier), unless code among the tests installs another {@link Cashier}.
 */
public class PayTask {

    /** Who answers a payment; the stand-in has none that pays. */
    public interface Cashier {
        String pay(String orderInfo);
    }

    private static volatile Cashier cashier;

    public PayTask(Activity activity) {
    }

    /** For tests: the cashier that answers from now on (null: the user cancels). */
    public static void setCashier(Cashier c) {
        cashier = c;
    }

    /** Takes the signed order string; blocks like the SDK, so it is called off the main thread. */
    public String pay(String orderInfo) {
        Cashier c = cashier;
        if (c != null) {
            return c.pay(orderInfo);
        }
        return "resultStatus={6001};memo={用户取消支付};result={}";
    }
}
