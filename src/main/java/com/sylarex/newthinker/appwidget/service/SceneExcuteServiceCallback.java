/*
 * Reports the result of running a macro as a toast and then stops the service on every path. A
 * reply whose ack is "ok" gets the success toast, and any other ack value gets the failure toast.
 */
package com.sylarex.newthinker.appwidget.service;

import android.content.Context;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.appwidget.task.CtrlMacroTask;
import com.sylarex.newthinker.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SceneExcuteServiceCallback implements CtrlMacroTask.ResultCallback{
    final Context context;
    final SceneExcuteService service;

    SceneExcuteServiceCallback(SceneExcuteService service, Context context) {
        this.service = service;
        this.context = context;
    }

  @Override
  public void onResult(String result) {
      Log.e("SceneExcuteService", "onCtrlCallback: result = " + result);
      // A null result shows the failure toast and stops the service.
      if (result == null) {
          ToastUtils.showToastForDuration(context, R.string.text_macro_excuted_fail, 1000);
          service.stopSelf();
          return;
      }
      try {
          JSONObject object = new JSONObject(result);
          // A reply with no ack, or one that fails to parse, shows no toast at all but still stops
          // the service.
          if (!object.isNull("ack")) {
              if (object.getString("ack").equals("ok")) {
                  ToastUtils.showToastForDuration(context, R.string.text_macro_excuted_success, 1000);
              } else {
                  ToastUtils.showToastForDuration(context, R.string.text_macro_excuted_fail, 1000);
              }
          }
      } catch (JSONException e) {
          e.printStackTrace();
      }
      // 服务停掉
      service.stopSelf();
  }
}
