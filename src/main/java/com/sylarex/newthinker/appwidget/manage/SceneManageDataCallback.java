/*
 * Handles the scene load result for the widget management screen. A non-null result goes to
 * onScenesLoaded, and sceneFlag is set in every case. The HUD is dismissed only once devFlag is
 * also set, so whichever load finishes last hides it.
 */
package com.sylarex.newthinker.appwidget.manage;

import android.util.Log;

import com.sylarex.newthinker.appwidget.task.GetSceneListTask.ResultCallback;
import com.sylarex.newthinker.widget.SimpleHUD;

final class SceneManageDataCallback implements ResultCallback {
    final WidgetManageActivity activity;

    SceneManageDataCallback(WidgetManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        Log.e("WidgetManageActivity", "getSceneDate result = " + result);
        if (result != null) {
            activity.onScenesLoaded(result);
        }
        activity.sceneFlag = true;
        if (activity.devFlag && activity.sceneFlag) {
            SimpleHUD.dismiss();
        }
    }
}
