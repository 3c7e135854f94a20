/*
 * Saves the chosen widget scenes for the current home and closes the setup screen with RESULT_OK.
 * The list is stored as Gson JSON under "WIDGET_SCENE_LIST" plus homeId, and an empty list is
 * stored as an empty string. SceneCtrlService is started afterwards only when the saved flag
 * allows it.
 */
package com.sylarex.newthinker.appwidget.manage;

import android.app.Activity;
import android.content.Intent;

import com.sylarex.newthinker.appwidget.service.SceneCtrlService;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.view.CommonToolbar;
import com.google.gson.Gson;

final class SceneSetSaveListener implements CommonToolbar.RightListener {
    final WidgetSceneSetActivity activity;

    SceneSetSaveListener(WidgetSceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        if (activity.addedScenes.size() == 0) {
            SharePrefUtil.saveString(activity.context, "WIDGET_SCENE_LIST" + activity.homeId, "");
        } else {
            Gson gson = new Gson();
            String sceneInfos = gson.toJson(activity.addedScenes);
            SharePrefUtil.saveString(activity.context, "WIDGET_SCENE_LIST" + activity.homeId, sceneInfos);
        }
        // The flag defaults to false, so the service is not started until the flag has been saved
        // as true.
        boolean isAvilable = SharePrefUtil.getBoolean(activity.context, "WIDGET_SCENE_AVIRABLE", false);
        if (isAvilable) {
            Intent intent = new Intent(activity.context, SceneCtrlService.class);
            activity.context.startService(intent);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
