/*
 * Handles the reply to a device-list request. A null or literal "Fail" reply shows a
 * request-failed toast. Anything else goes to service.updateWidgetView, with the service itself as
 * the context.
 */
package com.sylarex.newthinker.appwidget.service;

import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.appwidget.task.GetAllDevsTask;
import com.sylarex.newthinker.utils.ToastUtils;

final class DeviceCtrlServiceCallback implements GetAllDevsTask.GetAllDevsCallback{
    final DeviceCtrlService service;

    DeviceCtrlServiceCallback(DeviceCtrlService service) {
        this.service = service;
    }

  @Override
  public void onResult(String result) {
      Log.e("DeviceCtrlService", "result = " + result);

      // The comparison is exact and case-sensitive, so "fail" or an empty string is passed on as a
      // normal result.
      if (result == null || TextUtils.equals(result, "Fail")) {
          ToastUtils.showToast(service, R.string.text_request_fial);
      } else {
          service.updateWidgetView(service, result);
      }
  }

}
