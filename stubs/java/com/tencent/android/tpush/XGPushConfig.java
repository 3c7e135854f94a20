/*
 * Stand-in for the XG push SDK's settings: the debug log switch and this device's push token,
 * which stays null as registration never reaches the push server here.
 */
package com.tencent.android.tpush;

import android.content.Context;

public final class XGPushConfig {
    private static boolean debug;
    private static String token;

    private XGPushConfig() {
    }

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    public static String getToken(Context context) {
        return token;
    }
}
