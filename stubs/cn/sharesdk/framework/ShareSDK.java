// Stand-in for the ShareSDK sharing service (not available here): only the call the app makes.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /** Nothing to register: the share panel only shows what would be shared. */
    public static void initSDK(Context ctx) {
    }
}
