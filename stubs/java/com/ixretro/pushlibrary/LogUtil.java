/*
 * Stand-in for the doorbell push library's logger: info and error lines go to the Android log
 * (an error may also carry the stack of where it was logged).
 */
package com.ixretro.pushlibrary;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void LOGI(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void LOGE(String tag, String msg, boolean withStack) {
        if (withStack) {
            Log.e(tag, msg, new Throwable());
        } else {
            Log.e(tag, msg);
        }
    }
}
