/*
 * Forwards a security-mode reply to service.modeHandler as a message with what 0 and the text in
 * obj, so parsing and the widget update run on the handler's thread.
 */
package com.sylarex.newthinker.appwidget.service;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.appwidget.task.GetSecurityModeTask;

final class SecurityServiceCallback implements GetSecurityModeTask.ResultCallback{
    final SecurityService service;

    SecurityServiceCallback(SecurityService service) {
        this.service = service;
    }

  @Override
  public void onResult(String result) {
      Log.e("SecurityService", "result = " + result);

      // Null or "Fail" replies are dropped with no toast and no widget update.
      if (result != null && !TextUtils.equals(result, "Fail")) {
          Message msg = Message.obtain();
          msg.what = 0;
          msg.obj = result;
          service.modeHandler.sendMessage(msg);
      }
  }
}
