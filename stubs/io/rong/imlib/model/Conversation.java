// IM stand-in (RongCloud's IM library can't be had): the conversation type as the app names it.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        GROUP
    }
}
