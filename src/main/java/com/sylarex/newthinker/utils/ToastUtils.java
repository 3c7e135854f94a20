/*
 * Everything goes through show(Context, String): it drops any pending timed cancel, then either
 * creates the shared toast or rewrites its text and duration, and shows it. The duration variants
 * call it and then post cancelTask after the given milliseconds on a main-looper Handler that is
 * made on first use. Because every later show removes that post, an older timer cannot cut short a
 * newer message. The other names only forward.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * One shared toast: a new message replaces the one on screen. The duration variants cancel the
 * toast after the given milliseconds (ToastCancelTask).
 */
public class ToastUtils {
    /**
     * Public, so code elsewhere can change or cancel this same toast.
     */
    public static Toast toast;
    private static Handler handler;
    /**
     * The same instance is posted and removed, so removeCallbacks matches it by identity.
     */
    private static final ToastCancelTask cancelTask = new ToastCancelTask();

    public static void show(Context context, String text) {
        if (handler != null) {
            // Without this, the cancel timer of an earlier timed message could hide this new text
            // early.
            handler.removeCallbacks(cancelTask);
        }
        if (toast == null) {
            // Made with the application context, so the kept toast holds no activity.
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getResources().getString(resId));
    }

    /**
     * The toast still uses LENGTH_SHORT, and the posted cancel can only end it sooner; a longer
     * duration leaves it to time out on its own.
     */
    public static void show(Context context, String text, int duration) {
        show(context, text);
        if (handler == null) {
            // Tied to the main looper, so the cancel runs on the UI thread whatever thread calls
            // this.
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(cancelTask, duration);
    }

    public static void show(Context context, int resId, int duration) {
        show(context, context.getResources().getString(resId), duration);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId, int duration) {
        show(context, resId, duration);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastMessage(Context context, String text) {
        show(context, text);
    }

    public static void showWithDuration(Context context, int resId, int duration) {
        show(context, resId, duration);
    }

    public static void showForDuration(Context context, int resId, int duration) {
        show(context, resId, duration);
    }

    public static void showToastRes(Context context, int resId, int duration) {
        show(context, resId, duration);
    }

    public static void showToastForDuration(Context context, int resId, int duration) {
        show(context, resId, duration);
    }

    public static void showToastWithDuration(Context context, int resId, int duration) {
        show(context, resId, duration);
    }
}
