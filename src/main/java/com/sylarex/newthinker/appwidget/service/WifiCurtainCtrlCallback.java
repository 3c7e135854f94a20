/*
 * Logs the result of a WifiCurtainCtrlTask request and passes it unchecked to showCtrlResult; the
 * device record is not reloaded or changed.
 */
package com.sylarex.newthinker.appwidget.service;

import android.content.Context;
import android.util.Log;

import com.sylarex.newthinker.appwidget.task.WifiCurtainCtrlTask;

final class WifiCurtainCtrlCallback implements WifiCurtainCtrlTask.ResultCallback {

    final DeviceActionExcuteService service;
    final Context context;

    WifiCurtainCtrlCallback(DeviceActionExcuteService service, Context context) {
        this.service = service;
        this.context = context;
    }


    @Override
    public final void onResult(String result) {
        Log.e("DeviceActionExcute", "WifiCurtainCtrlTask: result = " + result);
        // Unlike the switch callbacks, no "ack" check or reload follows.
        DeviceActionExcuteService.showCtrlResult(this.context, result);
    }
}
