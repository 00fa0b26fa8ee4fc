// IM stand-in (RongCloud's IM library can't be had): a chat user's id, name and portrait, as the app hands them over (nothing shows them).
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    public UserInfo(String userId, String name, Uri portraitUri) {
    }
}
