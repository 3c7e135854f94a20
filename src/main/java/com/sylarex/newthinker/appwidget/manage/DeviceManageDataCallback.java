/*
 * Handles the device load result for the widget management screen. A non-null result goes to
 * onDevicesLoaded, and devFlag is set in every case. The HUD is dismissed only once sceneFlag is
 * also set, so whichever of the two loads finishes last hides it.
 */
package com.sylarex.newthinker.appwidget.manage;

import android.util.Log;

import com.sylarex.newthinker.appwidget.task.GetAllDevsTask.GetAllDevsCallback;
import com.sylarex.newthinker.widget.SimpleHUD;

final class DeviceManageDataCallback implements GetAllDevsCallback {
    final WidgetManageActivity activity;

    DeviceManageDataCallback(WidgetManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        if (result != null) {
            activity.onDevicesLoaded(result);
        }
        activity.devFlag = true;
        if (activity.devFlag && activity.sceneFlag) {
            SimpleHUD.dismiss();
        }
        Log.e("WidgetManageActivity", "getDevicesData result = " + result);
    }
}
