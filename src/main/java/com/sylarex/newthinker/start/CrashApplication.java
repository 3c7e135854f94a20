/*
 * Sets up the application at startup: it starts the media-play and device-update managers, the
 * crash handler and page statistics, and stores the singleton instance. It counts started
 * activities so that network traffic in GlobalData.soLib resumes when the first activity starts
 * and stops when the last one stops. It also keeps Resources at the default font scale by
 * resetting any other scale whenever resources are fetched or the configuration changes.
 */
package com.sylarex.newthinker.start;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.baidu.mobstat.StatService;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.APKUtils;
import com.sylarex.newthinker.utils.JdPlayImageUtils;
import com.garrafen.support.jdplay.sdk.JdPlayManager;
import com.garrafen.support.jdplay.sdk.manager.DeviceUpdateManager;
import com.squareup.leakcanary.RefWatcher;

public class CrashApplication extends MultiDexApplication {

    /**
     * Only the started and stopped callbacks do any work, and they share the static
     * activeActivityCount between them.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected final class ActivityLifecycleCallbacksImpl implements ActivityLifecycleCallbacks {
        @Override
        public final void onActivityCreated(Activity activity,
                                            Bundle savedInstanceState) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
        }

        public final void onActivityPaused(Activity activity) {
        }

        public final void onActivityResumed(Activity activity) {
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity,
                                                      Bundle outState) {
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            activeActivityCount++;
            // The count goes from 0 to 1 only when the app comes to the foreground, so the network
            // resumes once rather than for every activity.
            if (activeActivityCount == 1) {
                GlobalData.mDialogActivity = false;
                // The soLib check covers activities that start before the native library object
                // has been created.
                if (GlobalData.soLib != null) {
                    GlobalData.soLib.api.networkContinue();
                }
            }
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            activeActivityCount--;
            // Reaching 0 means no activity is visible, so the dialog flag is raised and the
            // network is paused.
            if (activeActivityCount == 0) {
                GlobalData.mDialogActivity = true;
                if (GlobalData.soLib != null) {
                    GlobalData.soLib.api.networkStop();
                }
            }
        }
    }

    private static CrashApplication instance = null;
    /**
     * This count is static and public, so any code can read or change it. Changes made outside
     * these callbacks throw off the 1 and 0 tests above.
     */
    public static int activeActivityCount = 0;
    private RefWatcher refWatcher;

    public static CrashApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("CrashApplication", " CrashApplication on create!!!!!!!!!!!!!!!!!!!");
        // The instance is published before the managers start, so their setup can already reach it
        // through getInstance.
        instance = this;
        JdPlayImageUtils.getInstance().init(this);
        JdPlayManager.getInstance().initialize(this);
        DeviceUpdateManager.getInstance().init(this);

        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());

        StatService.autoTrace(this);// 统计打开Activity页面

        StatService.autoTrace(this, true, true);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksImpl());

        // refWatcher is assigned only on this release branch, so in other builds getRefWatcher
        // returns null.
        if (APKUtils.isReleaseApk(this)) {
            refWatcher = RefWatcher.DISABLED;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources() here runs the reset below before the superclass handles the new
        // configuration.
        if (newConfig.fontScale != 1) {// 非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    public static RefWatcher getRefWatcher(Context context) {
        // Casts the application context, so it throws ClassCastException unless the app is this
        // class.
        CrashApplication leakApplication = (CrashApplication) context.getApplicationContext();
        return leakApplication.refWatcher;
    }

    /*
     * 使引用内置字体的控件fontScale不受影响
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // For example, a system font scale of 1.3 is replaced by a fresh default Configuration
        // whose fontScale is 1. Every other field is also at its default, and a scale of exactly 1
        // is left alone.
        if (res.getConfiguration().fontScale != 1) {// 非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();// 设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
