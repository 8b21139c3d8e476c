// Stand-in for cn.jiguang.sdk:jpush (JPushInterface), which no registry here serves.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Entry point of the push SDK. The stand-in connects to no push server, so no push is ever
 * delivered; it only logs what the app asks for.
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";

    /** Starts the push service for this app. */
    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    /** Names this device for targeted pushes; sequence tags the request. */
    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias #" + sequence + ": " + alias);
    }
}
