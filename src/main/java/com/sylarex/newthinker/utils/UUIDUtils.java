package com.sylarex.newthinker.utils;

import android.os.Build;

import java.util.UUID;

/**
 * What a login tells the server about this phone: an id of this app run, and the system
 * versions (none for iOS).
 */
public class UUIDUtils {
    private static String losecode;

    public static synchronized String getLosecode() {
        if (losecode == null) {
            losecode = UUID.randomUUID().toString().replace("-", "");
        }
        return losecode;
    }

    public static String getIosVersion() {
        return "";
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
