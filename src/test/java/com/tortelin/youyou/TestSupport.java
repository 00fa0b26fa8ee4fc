package com.tortelin.youyou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;
import com.tortelin.youyou.entity.UserInfo;
import com.tortelin.youyou.entity.sp.User;
import com.tortelin.youyou.util.CalendarUtils;
import com.tortelin.youyou.util.YYUtil;

import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.function.BooleanSupplier;

/** Shared test helpers: the server replacement on a loopback port, and waiting for replies. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the server replacement (once per JVM), resets its store (the seeded order 5001 still unpaid) and the app's session. */
    public static void startServer() {
        int port = server.MapiServer.start(0);
        // replies still on their way from the previous test arrive before its session is dropped
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        server.MapiServer.reset();
        unpaidOrderExpires(30);
        YYUtil.BaseUrl = "http://127.0.0.1:" + port + "/mapi/";
        YYUtil.user.clear();
        YYUtil.state = 1;
        CalendarUtils.getInstance().clear();
        YYUtil.asyncHttpClient = new AsyncHttpClient();
    }

    /** Signs in through the app's client (user/signin) and keeps the user as LoginActivity does. */
    public static void signIn(String phone, String password) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        String[] reply = new String[1];
        YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "user/signin", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                reply[0] = content;
            }

            @Override
            public void onFailure(Throwable error) {
                reply[0] = String.valueOf(error);
            }
        });
        waitFor(() -> reply[0] != null);
        UserInfo user = new Gson().fromJson(reply[0], UserInfo.class);
        if (!"ok".equals(user.getStatus())) {
            throw new AssertionError(reply[0]);
        }
        User.save(RuntimeEnvironment.getApplication(), user.getData());
        YYUtil.user.add(user);
    }

    /** Signs in the seeded tourist. */
    public static void signInTourist() {
        signIn("86.13800000001", "tourist123");
    }

    /** Makes the seeded order 5001 unpaid until this many minutes from now (its seeded time has run out). */
    public static void unpaidOrderExpires(int minutes) {
        synchronized (server.MapiServer.store()) {
            JsonObject order = server.MapiServer.store().get("orders", "5001");
            order.addProperty("state", "pre_pay");
            order.addProperty("time_expires", Instant.now().plus(minutes, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS).toString());
        }
    }

    /** Waits for the next activity the app starts, checks that it is of this type, and returns its intent. */
    public static Intent next(Class<?> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Runs the main Looper until the condition holds, for at most thirty seconds (the machine may be loaded). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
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
