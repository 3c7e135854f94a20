/*
 * Stand-in for the doorbell push library's settings store: strings kept in the app's shared
 * preferences; a string never set reads as "".
 */
package com.ixretro.pushlibrary;

import android.content.Context;

public final class SharedUtils {
    private static final String FILE = "tocopush";

    private SharedUtils() {
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
