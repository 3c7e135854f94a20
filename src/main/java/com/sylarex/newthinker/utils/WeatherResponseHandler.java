/*
 * Handles the asynchronous weather reply for a WeatherUtil, reading its tag, callback, context and
 * useLocation flag. A successful reply is parsed into a WeatherInfo and stamped with the current
 * time and a "location" or "ip" method. The WeatherInfo is then serialized into preferences under
 * "weather" for WeatherUtil.getCachedWeather and passed to onSuccess. Network errors, replies
 * without a "results" key, and JSON errors each end in onFailure.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.util.Log;

import com.sylarex.newthinker.been.WeatherInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;

import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class WeatherResponseHandler implements Callback {
  final WeatherUtil owner;

  WeatherResponseHandler(WeatherUtil owner) {
    this.owner = owner;
  }

  @Override
  public void onFailure(okhttp3.Call call, IOException e) {
    Log.e(owner.tag, "Fail++++++++++++++++++++++");
    if (owner.callback != null) {
      owner.callback.onFailure();
    }
  }

  @Override
  public void onResponse(okhttp3.Call call, Response response) throws IOException {
    String result = response.body().string();
    Log.e(owner.tag, " result:" + result);
    // A plain text check rejects error replies before any parsing.
    if (!result.contains("\"results\"")) {
      if (owner.callback != null) {
        owner.callback.onFailure();
      }
      return;
    }
    JSONObject json = null;
    try {
      WeatherInfo info = new WeatherInfo();
      info.getTime = System.currentTimeMillis();
      json = new JSONObject(result);
      JSONArray results = new JSONArray(json.getString("results"));
      // Only the first results entry is read; location and now are re-parsed from their string
      // form.
      JSONObject location = new JSONObject(results.getJSONObject(0).getString("location"));
      info.address = location.getString("name");
      JSONObject now = new JSONObject(results.getJSONObject(0).getString("now"));
      info.weatherState = now.getString("text");
      info.code = now.getString("code");
      info.temperature = now.getString("temperature");
      // Recording the method lets getCachedWeather reject an entry fetched in the other mode.
      info.method = owner.useLocation ? ("location") : ("ip");
      Log.e(owner.tag, " data:+++::::" + info.toString());
      //缓存数据
      Context context = owner.context;
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(baos);
      oos.writeObject(info);
      // ISO-8859-1 maps each byte to one char, so the serialized bytes survive the string round
      // trip, and URL encoding then makes them storable as preference text.
      String temp3 = baos.toString("ISO-8859-1");
      temp3 = URLEncoder.encode(temp3, "UTF-8");
      oos.close();
      baos.close();
      SharePrefUtil.putString(context, "weather", temp3);

      if (owner.callback != null) {
        owner.callback.onSuccess(info);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      if (owner.callback != null) {
        owner.callback.onFailure();
      }
    }
  }
}
