/*
 * Stand-in for the EZ SDK's log helper: hands each line on to android.util.Log.
 */
package com.videogo.util;

import android.util.Log;

public class LogUtil {
    public static void debugLog(String tag, String msg) {
        Log.d(tag, msg);
    }
}
