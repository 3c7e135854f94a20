/*
 * Stand-in for the ImmersionBar status-bar helper ("com.gyf.barlibrary.ImmersionBar"): it lays the
 * activity out under a transparent status bar, pads the title bar by the status bar's height and
 * switches the status bar's dark font.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public final class ImmersionBar {
    private Activity activity;
    private boolean darkFont;
    private float alpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    /** The bar of this activity. */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Pads a title bar of a fragment by the status bar's height. */
    public static void setTitleBar(Activity activity, View view) {
        if (activity != null && view != null) {
            pad(view, statusBarHeight(activity));
        }
    }

    /** The view that sits under the status bar: padded by the status bar's height. */
    public ImmersionBar titleBar(View view) {
        if (view != null && activity != null) {
            pad(view, statusBarHeight(activity));
        }
        return this;
    }

    /** Dark status bar text; below Android 6 the bar is darkened by alpha instead. */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        this.darkFont = dark;
        this.alpha = alpha;
        return this;
    }

    /** Back to light status bar text. */
    public ImmersionBar reset() {
        return statusBarDarkFont(false, 0f);
    }

    /** Applies the settings. */
    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int color = Color.TRANSPARENT;
        if (darkFont) {
            if (Build.VERSION.SDK_INT >= 23) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                color = Color.argb((int) (alpha * 255), 0, 0, 0);
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }

    /** Lets go of the activity. */
    public void destroy() {
        activity = null;
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static void pad(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += height;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
