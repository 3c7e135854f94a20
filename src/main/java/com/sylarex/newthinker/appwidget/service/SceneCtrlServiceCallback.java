/*
 * Handles the reply to a scene-list request. A null or literal "Fail" reply shows a request-failed
 * toast. Anything else is handed to service.updateWidgetView with the stored context.
 */
package com.sylarex.newthinker.appwidget.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.appwidget.task.GetSceneListTask;
import com.sylarex.newthinker.utils.ToastUtils;

final class SceneCtrlServiceCallback implements GetSceneListTask.ResultCallback{
    final SceneCtrlService service;
    final Context context;

    SceneCtrlServiceCallback(SceneCtrlService service, Context context) {
        this.service = service;
        this.context = context;
    }

  @Override
  public void onResult(String result) {
      Log.e("SceneCtrlService", "result = " + result);

      if (result == null || TextUtils.equals(result, "Fail")) {
          ToastUtils.showToast(service, R.string.text_request_fial);
      } else {
          // The failure toast uses the service as its context, while the redraw uses the context
          // given at construction.
          service.updateWidgetView(context, result);
      }
  }
}
