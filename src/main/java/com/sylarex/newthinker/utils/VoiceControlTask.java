/*
 * Posts a voice command's text, home id and language type as a form to a fixed control endpoint.
 * The reply comes back asynchronously through VoiceControlCallback by way of
 * VoiceControlResponseCallback.
 */
package com.sylarex.newthinker.utils;

import android.util.Log;

import com.sylarex.newthinker.been.VoiceControlOrderBean;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class VoiceControlTask {
   /**
    * Package-private so VoiceControlResponseCallback can reach it when the reply arrives.
    */
   VoiceControlTask.VoiceControlCallback callback;


   public VoiceControlTask(VoiceControlTask.VoiceControlCallback callback) {
      this.callback = callback;
   }

   public final void sendOrder(VoiceControlOrderBean order) {
      // A new client for each order, with 5-second connect, write and read time-outs. A stalled
      // server therefore ends in onVoiceResult("Fail").
      OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5L, TimeUnit.SECONDS).writeTimeout(5L, TimeUnit.SECONDS).readTimeout(5L, TimeUnit.SECONDS).build();
      // All three order fields must be non-null; FormBody.Builder.add does not accept a null
      // value.
      FormBody body = (new FormBody.Builder()).add("txt", order.txt).add("home_id", order.home_id).add("language_type", order.language_type).build();
      StringBuilder orderLog = (new StringBuilder()).append("order.txt = ");
      String text = order.txt;
      StringBuilder orderLogWithHome = orderLog.append(text).append(" ; order.home_id = ");
      String homeId = order.home_id;
      Log.e("VoiceControlTask", orderLogWithHome.append(homeId).toString());
      StringBuilder urlLog = (new StringBuilder()).append("ctrUrl = ");
      String url = "https://www.vendor.example/admin/jilian/ctrl_slave.php";
      Log.e("VoiceControlTask", urlLog.append(url).toString());
      Request request = (new Request.Builder()).url("https://www.vendor.example/admin/jilian/ctrl_slave.php").post(body).build();
      // enqueue returns at once, so sendOrder never blocks; the result arrives later on an OkHttp
      // thread.
      client.newCall(request).enqueue(new VoiceControlResponseCallback(this));
   }

   public interface VoiceControlCallback {

      void onVoiceResult(String result);
   }
}
