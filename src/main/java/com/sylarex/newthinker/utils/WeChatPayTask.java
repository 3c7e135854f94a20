/*
 * Posts a top-up amount, a session value derived through MD5Generator and the current user name as
 * a multipart form to a fixed payment endpoint. This runs on a background thread, and the raw
 * response bytes, or null, go to a callback on the UI thread. postPayment reads the user data from
 * GlobalData and sends it with short time-outs. It returns the body only on HTTP 200.
 * doInBackground ignores its parameters.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;

import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class WeChatPayTask extends AsyncTask<String, Integer, byte[]> {
   private WeChatPayTask.PaymentCallback callback;
   private Context context;
   private String money;


   public WeChatPayTask(Context context, String money, WeChatPayTask.PaymentCallback callback) {
      this.callback = callback;
      this.context = context;
      // Sent verbatim as the "value" form part.
      this.money = money;
   }

   private byte[] postPayment() {
      MultipartEntityBuilder builder = MultipartEntityBuilder.create();
      Charset charset = Charset.forName("UTF-8");
      builder.setCharset(charset);
      HttpMultipartMode mode = HttpMultipartMode.BROWSER_COMPATIBLE;
      builder.setMode(mode);
      // The remote session bytes become a String in the platform default charset. Only the result
      // of MD5Generator.md5 is sent, never the raw session.
      String remoteSession = new String(GlobalData.soLib.userHandle.userGetRemoteSession());
      String session = MD5Generator.md5(remoteSession);
      String userName = GlobalData.soLib.api.getCurUsername();
      StringBuilder requestLog = (new StringBuilder()).append(" userName:").append(userName).append(" money:");
      String amount = this.money;
      Log.e("WeChatPayUtils", requestLog.append(amount).toString());

      // If building a part throws, the error is only logged and the form goes out with the parts
      // added so far.
      try {
         String value = this.money;
         ContentType valueType = ContentType.MULTIPART_FORM_DATA;
         StringBody valueBody = new StringBody(value, valueType);
         builder.addPart("value", valueBody);
         ContentType sessionType = ContentType.MULTIPART_FORM_DATA;
         StringBody sessionBody = new StringBody(session, sessionType);
         builder.addPart("session", sessionBody);
         ContentType userType = ContentType.MULTIPART_FORM_DATA;
         StringBody userBody = new StringBody(userName, userType);
         builder.addPart("username", userBody);
      } catch (Exception e) {
         e.printStackTrace();
      }

      HttpEntity entity = builder.build();
      HttpClient client = new DefaultHttpClient();
      HttpPost post = new HttpPost("https://www.vendor.example/payment/npv2/mobile/wxcharge.php");
      HttpParams params = client.getParams();
      params.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
      // Connection time-out is 1000 ms and socket read time-out 500 ms. A reply that pauses longer
      // than half a second becomes an IOException and a null result.
      HttpConnectionParams.setConnectionTimeout(params, 1000);
      HttpConnectionParams.setSoTimeout(params, 500);
      post.setEntity(entity);

      try {
         HttpResponse response = client.execute(post);
         response.getStatusLine();
         int statusCode = response.getStatusLine().getStatusCode();
         // Any status other than 200 falls through to return null, just like a network error, so
         // the callback gets the same null for both.
         if(statusCode == 200) {
            Log.e("WeChatPayUtils", "result =");
            byte[] result = EntityUtils.toByteArray(response.getEntity());
            return result;
         }
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         // Runs on every path, releasing the connections of the client created for this one
         // request.
         client.getConnectionManager().shutdown();
      }

      return null;
   }

   @Override
   protected final byte[] doInBackground(String... params) {
      return this.postPayment();
   }

   @Override
   protected final void onPostExecute(byte[] result) {
      // With no callback the result is dropped silently.
      if(this.callback != null) {
         this.callback.onPaymentResult(result);
      }
   }

   public interface PaymentCallback {

      /**
       * result is null on any failure or non-200 status; otherwise it is the unparsed response
       * body.
       */
      void onPaymentResult(byte[] result);
   }
}
