/*
 * Posts a multipart form to a remote charge endpoint on a background thread and gives the response
 * text, or a localized failure message, to a callback on the main thread. The constructor stores
 * the context, payload and callback. doInBackground calls submitCharge, which builds form parts
 * from the hashed session, the current username, a static order number and the payload, then sends
 * them with short timeouts and reads the body when the status is 200. onPostExecute passes that
 * string to the listener if one was given. GlobalData and OrderInfoUtil2_0 are read at send time,
 * not at construction.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.alipay.OrderInfoUtil2_0;
import com.sylarex.newthinker.data.GlobalData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class AlipayChargeTask extends AsyncTask {
  /**
   * May be null; onPostExecute then skips the callback and only calls the superclass.
   */
  private ResultCallback listener;
  /**
   * Used only to look up the failure message resource when the request does not yield a 200 body.
   */
  private Context context;
  private String payload;

  @Override
  protected final Object doInBackground(Object[] paramArrayOfParams) {
    return submitCharge();
  }

  @Override
  protected final void onPostExecute(Object o) {
    // doInBackground only returns the String from submitCharge, so this cast holds.
    String result = (String) o;
    if(this.listener != null) {
      this.listener.onResult(result);
    }
    super.onPostExecute(result);
  }

  public AlipayChargeTask(Context context, String payload, ResultCallback listener) {
    this.listener = listener;
    this.context = context;
    this.payload = payload;
  }

  /**
   * Returns the response body on HTTP 200; on any other status or any exception it returns the
   * text_get_share_fail string instead.
   */
  private String submitCharge() {
    MultipartEntityBuilder builder = MultipartEntityBuilder.create();
    // UTF-8 plus browser-compatible mode makes non-ASCII text in the parts go out as UTF-8.
    builder.setCharset(Charset.forName("UTF-8"));
    builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

    // Any exception while building parts is swallowed and the request is still sent. Parts are
    // added in order, so a throw from the session lookup leaves all four parts out.
    try {
      // The session goes out as MD5Generator.md5 of the remote session value, not as the raw
      // value.
      builder.addPart("session",
              new StringBody(MD5Generator.md5(GlobalData.soLib.userHandle.userGetRemoteSession()), ContentType.MULTIPART_FORM_DATA));
      builder.addPart("username", new StringBody(GlobalData.soLib.api.getCurUsername(), ContentType.MULTIPART_FORM_DATA));
      // Read from a static field at build time, so it carries whatever order number was last
      // stored there.
      builder.addPart("order_id", new StringBody(OrderInfoUtil2_0.outTradeNo));
      builder.addPart("data", new StringBody(payload));
    } catch(Exception ignored) {}

    HttpEntity entity = builder.build();

    HttpClient client = new DefaultHttpClient();
    String CHARGE_URL = "https://www.vendor.example/thinker/payment/npv2/mobile/alicharge.php";

    HttpPost post = new HttpPost(CHARGE_URL);
    HttpParams params = client.getParams();
    params.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
    // Connect timeout is 1000 ms and read timeout is 500 ms. A server that pauses longer than 0.5
    // s while sending throws here and ends in the failure message.
    HttpConnectionParams.setConnectionTimeout(params,1000);
    HttpConnectionParams.setSoTimeout(params, 500);

    post.setEntity(entity);

    try {
      HttpResponse response = client.execute(post);
      StatusLine line = response.getStatusLine();
      Log.e("PayUtils", "StatusCode : " + line.getStatusCode() + line);
      int code = response.getStatusLine().getStatusCode();
      // A non-200 status skips the body and falls through to the failure text below.
      if(code == 200) {
        // No charset is given, so the platform default is used, which is UTF-8 on Android.
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                response.getEntity().getContent()));
        StringBuilder builder1 = new StringBuilder();
        // Lines are joined with no separator, so a body of "a\nb" is returned as "ab".
        String line1 = reader.readLine();
        while(line1 != null) {
          builder1.append(line1);
          line1 = reader.readLine();
        }

        return builder1.toString();
      }
    } catch (ClientProtocolException e) {
      e.printStackTrace();
    } catch (ConnectTimeoutException e) {
      e.printStackTrace();
    } catch(Exception e) {
      e.printStackTrace();
    } finally {
      if(client.getConnectionManager() != null) {
        client.getConnectionManager().shutdown();
      }
    }
    // The caller can tell this case apart from a real server reply only by comparing against this
    // same resource string.
    return context.getResources().getString(R.string.text_get_share_fail);
  }

  /**
   * Invoked from onPostExecute on the main thread, with either the server body or the failure
   * text.
   */
  public interface ResultCallback {
    /**
     * 服务器回调支付结果
     */
    void onResult(String result);
  }
}
