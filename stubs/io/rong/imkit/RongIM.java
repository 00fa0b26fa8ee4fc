// IM stand-in (RongCloud's kit and cloud can't be had): a plain stand-in with the members the app calls.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/** There is no IM cloud: a connection is a non-empty token accepted at once; no push message ever arrives. */
public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private final RongIMClient client = new RongIMClient();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Answers onSuccess for a non-empty token, onTokenIncorrect for an empty one. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onTokenIncorrect();
        } else {
            callback.onSuccess(token);
        }
    }

    public static void setOnReceivePushMessageListener(RongIMClient.OnReceivePushMessageListener listener) {
    }

    public RongIMClient getRongIMClient() {
        return client;
    }

    /** The kit would show this name and portrait in chats; the stand-in shows no messages. */
    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    /**
     * Opens the private conversation with this user, as the kit does: a view intent for
     * rong://&lt;package&gt;/conversation/private?targetId=...&amp;title=..., which the app's manifest routes.
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** Ends the connection; there is none to end. */
    public void logout() {
    }
}
