/*
 * Requests firmware upgrade notes by GET and turns the JSON reply into a version-to-text map for a
 * callback. The constructor fixes the type, version, data mode and a language code taken from
 * GlobalData.languageType. fetchUpgradeInfo builds the query in the background, and onPostExecute
 * parses the reply on the UI thread. In "all" mode the reply is an object keyed by version;
 * otherwise it is a single array for the given version. Calling cancel before the reply arrives
 * drops the listener, so no result is delivered.
 */
package com.sylarex.newthinker.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;
import com.gl.LanguageType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取固件升级信息
 */

public final class GetFirmwareUpdateTask extends AsyncTask {
  private FirmwareUpdateCallback listener;
  private String data;
  private String version;
  /**
   * 0 for simplified Chinese, and 2 for every other language setting.
   */
  private int lang;
  private int type;

  public interface FirmwareUpdateCallback {
    void onResult(Map<String, String> result, List<String> versionList, int code);
  }

  @Override
  protected Object doInBackground(Object[] objects) {
    return fetchUpgradeInfo();
  }

  @Override
  protected void onPostExecute(Object o) {
    String result_out = (String) o;
    if (listener != null) {
      Map<String, String> map = null;
      List<String> versionList = new ArrayList<>();
      // Code 1 with a null map reports failure: "fial" is what fetchUpgradeInfo returns on an
      // IOException, and "null" is matched as literal reply text.
      if (result_out.equals("null") || result_out.equals("fial")) {
        listener.onResult(map, new ArrayList<String>(), 1);
      } else {
        Log.e("GetFirmwareUpdataInfo", " result_out:" + result_out);
        try {
          map = new HashMap<>();
          // For "all", each top-level key is a version, e.g. {"1.2":["a","b"]} gives versionList
          // [1.2] and maps 1.2 to "a\nb".
          if (data.equals("all")) {
            JSONObject temp = new JSONObject(result_out);
            Iterator iterator = temp.keys();
            while (iterator.hasNext()) {
              String key = (String) iterator.next();
              versionList.add(key);
              map.put(key, joinJsonArray(temp.getString(key)));
            }
          } else {
            // Otherwise the whole reply is one array, stored under the version passed to the
            // constructor.
            versionList.add(version);
            map.put(version, joinJsonArray(result_out));
          }
          listener.onResult(map, versionList, 0);
        } catch (JSONException e) {
          e.printStackTrace();
          // A malformed reply gives the same failure shape as a network error.
          listener.onResult(null, new ArrayList<String>(), 1);
        }
      }
    }
  }

  public GetFirmwareUpdateTask(int type, String version, String data, FirmwareUpdateCallback listener) {
    this.listener = listener;
    this.type = type;
    this.version = version;
    this.data = data;
    if (GlobalData.languageType == LanguageType.SIMPLIFIED_CHINESE) {
      lang = 0;
    } else {
      lang = 2;
    }
  }

  /**
   * The task keeps running, but onPostExecute then skips its callback.
   */
  public void cancel() {
    listener = null;
  }

  private String fetchUpgradeInfo() {
    //请求参数
    StringBuilder mRequestUrl = new StringBuilder()
            .append("http://www.vendor.example/thinker/np/device_upgrade_info.php")
            .append("?type=")
            .append(type)
            .append("&lang=")
            .append(lang);
    // Only non-"all" requests send ver; e.g. type 3, lang 0, ver 1.0, data x gives
    // ?type=3&lang=0&ver=1.0&data=x.
    if (data.equals("all")) {
      mRequestUrl.append("&data=")
              .append(data);
    } else {
      mRequestUrl.append("&ver=")
              .append(version)
              .append("&data=")
              .append(data);
    }
    OkHttpClient client = OkHttpUtil.getClient();
    Request request = OkHttpUtil.buildGetRequest(mRequestUrl.toString());
    String result = "fial";
    try {
      // An IOException leaves result at the "fial" marker that onPostExecute checks.
      result = client.newCall(request).execute().body().string();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Joins a JSON array of strings with newlines and no trailing newline, e.g. ["a","b"] gives
   * "a\nb"; input that cannot be parsed gives an empty string.
   */
  private static String joinJsonArray(String json) {
    StringBuilder builder = new StringBuilder();
    JSONArray places;
    try {
      places = new JSONArray(json);
      for (int i = 0; i < places.length(); i++) {
        builder.append((String) places.get(i));
        if (i != places.length() - 1) {
          builder.append("\n");
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return builder.toString();
  }
}
