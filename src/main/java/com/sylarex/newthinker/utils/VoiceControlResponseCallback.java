package com.sylarex.newthinker.utils;

import android.util.Log;

import java.io.IOException;

import okhttp3.Response;

final class VoiceControlResponseCallback implements okhttp3.f {
   final VoiceControlTask task;


   VoiceControlResponseCallback(VoiceControlTask task) {
      this.task = task;
   }

   @Override
   public final void a(IOException e) {
      StringBuilder failureLog = (new StringBuilder()).append("onFailure: ");
      String message = e.getMessage();
      Log.e("VoiceControlTask", failureLog.append(message).toString());
      this.task.callback.onVoiceResult("Fail");
   }

   @Override
   public final void a(Response response) throws IOException {
      String result = response.e().d();
      StringBuilder responseLog = (new StringBuilder()).append("onResponse: ");
      Log.e("VoiceControlTask", responseLog.append(result).toString());
      this.task.callback.onVoiceResult(result);
   }
}
