// IM stand-in (RongCloud's kit and cloud can't be had): a plain stand-in with the members the app calls.
package io.rong.imkit;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no IM cloud: a connection is a non-empty token accepted at once, and the user info the
 * app hands over is kept in memory.
 */
public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    private static RongIMClient.OnReceivePushMessageListener pushListener;

    private final RongIMClient client = new RongIMClient();
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private String token;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Answers onSuccess for a non-empty token, onTokenIncorrect for an empty one. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            INSTANCE.token = null;
            callback.onTokenIncorrect();
        } else {
            INSTANCE.token = token;
            callback.onSuccess(token);
        }
    }

    public static void setOnReceivePushMessageListener(RongIMClient.OnReceivePushMessageListener listener) {
        pushListener = listener;
    }

    public RongIMClient getRongIMClient() {
        return client;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    /** Ends the connection; the user info cache goes with it. */
    public void logout() {
        token = null;
        userInfoCache.clear();
    }
}
