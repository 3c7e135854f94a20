package com.sylarex.newthinker.appwidget.manage;

import android.util.Log;

import com.sylarex.newthinker.appwidget.task.GetSceneListTask.ResultCallback;
import com.sylarex.newthinker.widget.SimpleHUD;

final class SceneSetDataCallback implements ResultCallback {
    final WidgetSceneSetActivity activity;

    SceneSetDataCallback(WidgetSceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        Log.e("WidgetSceneSetActivity", "getSceneDate result = " + result);
        // The result is passed to setScenesData as is, including null. The HUD is hidden
        // afterwards.
        WidgetSceneSetActivity.setScenesData(activity, result);
        SimpleHUD.dismiss();
    }
}
