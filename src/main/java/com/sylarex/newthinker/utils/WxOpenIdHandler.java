/*
 * Reads the openid field from a JSON reply and only logs it. Network failures, and replies without
 * openid, cause nothing beyond a printed stack trace in the parse case.
 */
package com.sylarex.newthinker.utils;

import android.util.Log;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class WxOpenIdHandler implements Callback {
  @Override
  public void onFailure(okhttp3.Call call, IOException e) {
  }

  @Override
  public void onResponse(okhttp3.Call call, Response response) throws IOException {
    String result = response.body().string();
    Log.e("GetWxLoginOpenIdUtils", " result:" + result);
    try {
      JSONObject json = new JSONObject(result);
      String openId = json.getString("openid");
      Log.e("GetWxLoginOpenIdUtils", " openId is:::::" + openId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
