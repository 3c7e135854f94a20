package com.sylarex.newthinker.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app: debug or release build, version, and which features this
 * (non-OEM) edition has.
 */
public class APKUtils {

    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebuggable(Context context) {
        return isApkInDebug(context);
    }

    public static boolean isReleaseApk(Context context) {
        return !isApkInDebug(context);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /** The full edition lists every device type; OEM editions leave some out. */
    public static boolean isFullVersion(Context context) {
        return !OemUtils.isOemEnabled();
    }

    /** Security modes in scenes belong to the full edition. */
    public static boolean isSecuritySupported(Context context) {
        return isFullVersion(context);
    }
}
