package com.sylarex.newthinker.appwidget.manage;

import android.util.Log;

import com.sylarex.newthinker.appwidget.task.GetAllDevsTask.GetAllDevsCallback;
import com.sylarex.newthinker.widget.SimpleHUD;

final class DevSetDataCallback implements GetAllDevsCallback {
    final WidgetDevSetActivity activity;

    DevSetDataCallback(WidgetDevSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        Log.e("WidgetDevSetActivity", "getDevDate result = " + result);
        // The result is passed to setDevsData as is, including null. The HUD is hidden
        // afterwards.
        WidgetDevSetActivity.setDevsData(activity, result);
        SimpleHUD.dismiss();
    }
}
