/*
 * Fetches the push-language list with one GET in the background and hands the raw reply text to
 * the callback on the UI thread, or "Fail" if the request threw.
 */
package com.sylarex.newthinker.utils;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.MalformedURLException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 获取推送语言列表
 */

public final class GetPushLanguageTask extends AsyncTask {
  private PushLanguageCallback listener;
  private String pushLanguageUrl = "http://www.vendor.example/thinker/getPushLanguage.php";

  public interface PushLanguageCallback {
    void onResult(String result);
  }

  @Override
  protected Object doInBackground(Object[] objects) {
    return requestLanguage();
  }

  @Override
  protected void onPostExecute(Object o) {
    String result = (String) o;
    // The listener must be non-null, since it is called without a check.
    listener.onResult(result);
    super.onPostExecute(result);
  }

  public GetPushLanguageTask(PushLanguageCallback listener) {
    this.listener = listener;
  }

  private String requestLanguage() {
    String result = "Fail";

    try {
      OkHttpClient client = OkHttpUtil.getClient();
      Request request = OkHttpUtil.buildGetRequest(pushLanguageUrl);
      result = client.newCall(request).execute().body().string();
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return result;
  }
}
