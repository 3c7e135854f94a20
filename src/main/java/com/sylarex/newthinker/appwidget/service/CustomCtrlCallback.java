/*
 * Logs the result of a CustomCtrlTask request and passes it to showCtrlResult; it keeps no device
 * state and triggers no refresh.
 */
package com.sylarex.newthinker.appwidget.service;

import android.content.Context;
import android.util.Log;

import com.sylarex.newthinker.appwidget.task.CustomCtrlTask;

final class CustomCtrlCallback implements CustomCtrlTask.CustomCtrlCallback {

    final DeviceActionExcuteService service;
    final Context context;

    CustomCtrlCallback(DeviceActionExcuteService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public final void onResult(String result) {
        Log.e("DeviceActionExcute", "CustomCtrlTask onCtrlCallback: result = " + result);
        // The reply is shown as is, even when null, since nothing inspects it first.
        DeviceActionExcuteService.showCtrlResult(this.context, result);
    }
}
