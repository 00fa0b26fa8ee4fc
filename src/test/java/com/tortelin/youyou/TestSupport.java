package com.tortelin.youyou;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ta.util.http.AsyncHttpClient;
import com.tortelin.youyou.util.YYUtil;

import java.util.function.BooleanSupplier;

/** Shared test helpers: the server replacement on a loopback port, and waiting for replies. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the server replacement (once per JVM), resets its store and the app's session. */
    public static void startServer() {
        int port = server.MapiServer.start(0);
        server.MapiServer.reset();
        YYUtil.BaseUrl = "http://127.0.0.1:" + port + "/mapi/";
        YYUtil.user.clear();
        YYUtil.state = 1;
        YYUtil.asyncHttpClient = new AsyncHttpClient();
    }

    /** Runs the main Looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
