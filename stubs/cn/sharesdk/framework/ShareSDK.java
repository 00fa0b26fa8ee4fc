// Stand-in for the ShareSDK sharing service (not available here): only the call the app makes.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static Context context;

    /** Keeps the application context; nothing is registered anywhere. */
    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
