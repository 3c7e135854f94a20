/*
 * Relays the outcome of the voice control request to the owning task's callback. A transport
 * failure is logged and reported as the string "Fail". Any response body is logged and passed on
 * as is, whatever its HTTP status. Both methods run on an OkHttp worker thread, not the UI thread.
 */
package com.sylarex.newthinker.utils;

import android.util.Log;

import java.io.IOException;

import okhttp3.Response;

final class VoiceControlResponseCallback implements okhttp3.Callback {
   final VoiceControlTask task;


   VoiceControlResponseCallback(VoiceControlTask task) {
      this.task = task;
   }

   @Override
   public final void onFailure(okhttp3.Call call, IOException e) {
      StringBuilder failureLog = (new StringBuilder()).append("onFailure: ");
      String message = e.getMessage();
      Log.e("VoiceControlTask", failureLog.append(message).toString());
      this.task.callback.onVoiceResult("Fail");
   }

   @Override
   public final void onResponse(okhttp3.Call call, Response response) throws IOException {
      String result = response.body().string();
      StringBuilder responseLog = (new StringBuilder()).append("onResponse: ");
      Log.e("VoiceControlTask", responseLog.append(result).toString());
      this.task.callback.onVoiceResult(result);
   }
}
