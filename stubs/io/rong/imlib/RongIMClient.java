// IM stand-in (RongCloud's IM library can't be had): the client type, its callbacks and error codes.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.notification.PushNotificationMessage;

/** The stand-in keeps no conversations of its own. */
public class RongIMClient {

    public RongIMClient() {
    }

    /** Removes the conversations of these types; there are none to remove. */
    public boolean clearConversations(Conversation.ConversationType... types) {
        return true;
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        UNKNOWN
    }

    public interface OnReceivePushMessageListener {
        boolean onReceivePushMessage(PushNotificationMessage message);
    }
}
