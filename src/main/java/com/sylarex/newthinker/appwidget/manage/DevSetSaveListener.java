/*
 * Saves the chosen widget devices for the current home and closes the setup screen with RESULT_OK.
 * The list is stored as Gson JSON under "WIDGET_DEV_LIST" plus homeId, and an empty list is stored
 * as an empty string.
 */
package com.sylarex.newthinker.appwidget.manage;

import android.app.Activity;

import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.view.CommonToolbar;
import com.google.gson.Gson;

final class DevSetSaveListener implements CommonToolbar.RightListener {
    final WidgetDevSetActivity activity;

    DevSetSaveListener(WidgetDevSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {

        if (activity.addedDevs.size() == 0) {
            SharePrefUtil.saveString(activity.context, "WIDGET_DEV_LIST" + activity.homeId, "");
        } else {
            Gson gson = new Gson();
            String devInfos = gson.toJson(activity.addedDevs);
            SharePrefUtil.saveString(activity.context, "WIDGET_DEV_LIST" + activity.homeId, devInfos);
        }
        // The result is set before finish so the calling screen receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
