/*
 * Reads and writes typed values in one private preferences file, opened again through prefs on
 * every call. Each write goes through a put method that edits one key and calls apply, so the new
 * value is visible to reads at once and reaches disk in the background. The save and set names
 * only forward to put.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one preferences file.
 */
public class SharePrefUtil {
    /**
     * Every reader and writer uses this name, so changing it points them all at a new, empty file,
     * and values saved under the old name would seem gone.
     */
    private static final String FILE_NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException instead.
     */
    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply reports no result, so a failed disk write goes unnoticed here.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setInt(Context context, String key, int value) {
        putInt(context, key, value);
    }

    /**
     * A missing key reads as 0, so a stored 0 and an absent key cannot be told apart.
     */
    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static float getFloat(Context context, String key) {
        return prefs(context).getFloat(key, 0f);
    }

    public static void putFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    /**
     * After removal every getter returns its default for this key again.
     */
    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
