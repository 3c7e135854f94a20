/*
 * Loads the user's own and shared EZOpenSDK devices in the background, but only when an access
 * token exists and the saved token window has not run out. It then replaces
 * GlobalData.ezDeviceInfos with the result on the UI thread and notifies an optional callback.
 * When either check fails, the list is empty, so the global list is cleared.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取萤石云设备
 */
public final class GetEzDevicesTask extends AsyncTask {
  private Context context;
  private EzDevicesCallback listener;

  public interface EzDevicesCallback {
    void onComplete();
  }

  @Override protected Object doInBackground(Object[] objects) {
    Log.e("GetEZDevicesTask", "doInBackground: ");
    ArrayList<EZDeviceInfo> infoList = new ArrayList<>();
    //加载萤石云数据
    if (EZOpenSDK.getInstance().getEZAccessToken() != null) {
      // The saved time is subtracted from System.currentTimeMillis(), so it is compared in
      // milliseconds against the saved duration; e.g. saved 5000 ms ago with a duration of 7200000
      // passes.
      long duration = SharePrefUtil.getLong(context, "YS_TOKEN_EFFECT_DURATION");
      long savetime = SharePrefUtil.getLong(context, "YS_TOKEN_SAVE_TIME");
      long now = System.currentTimeMillis();
      long since = now - savetime;
      if (since < duration) {
        // Both calls fill the same list with the arguments 0 and 20.
        DeviceUtils.getEZMyDeviceList(infoList, 0, 20);
        DeviceUtils.getEZSharedDeviceList(infoList, 0, 20);
      }
    }
    return infoList;
  }

  @Override protected void onPostExecute(Object o) {
    List<EZDeviceInfo> infoList = (List<EZDeviceInfo>) o;
    // Clearing before addAll makes each run replace the global list rather than add to it.
    GlobalData.ezDeviceInfos.clear();
    GlobalData.ezDeviceInfos.addAll(infoList);
    Log.e("GetEZDevicesTask", "doInBackground: GlobalData.ezDeviceInfos  " + GlobalData.ezDeviceInfos.size());
    for (EZDeviceInfo d : GlobalData.ezDeviceInfos) {
      Log.e("GetEZDevicesTask", "doInBackground: GlobalData.ezDeviceInfos  " + d.getDeviceName());
    }
    if (listener != null) {
      listener.onComplete();
    }
    super.onPostExecute(infoList);
  }


  public GetEzDevicesTask(Context context, EzDevicesCallback listener) {
    this.context = context;
    this.listener = listener;
  }
}
