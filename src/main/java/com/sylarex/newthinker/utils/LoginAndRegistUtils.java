package com.sylarex.newthinker.utils;

import android.content.Context;

import java.util.regex.Pattern;

/**
 * Checks of what a user types as account, and the app version sent with requests.
 */
public class LoginAndRegistUtils {
    private static final Pattern PHONE = Pattern.compile("^\\+?\\d{5,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** Digits only (an optional leading +), 5 to 15 of them. */
    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static String getAppVersion(Context context) {
        return APKUtils.getVersionName(context);
    }
}
