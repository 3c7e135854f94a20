/*
 * Reads the last stored Wi-Fi scan results in the background and reports the non-empty SSIDs
 * outside the 4900–5900 MHz range to an optional listener on the UI thread. It does not start a
 * scan itself.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取wifi扫描的线程
 */

public final class WifiScanTask extends AsyncTask {
    private Context context;
    private WifiScanListener listener;

    public interface WifiScanListener {
        void onScanComplete(List<String> ssids);
    }
    @Override
    protected Object doInBackground(Object[] objects) {
        List<String> ssids = new ArrayList<>();
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> wifiList = wm.getScanResults();
        if (wifiList != null && wifiList.size() > 0) {
            for (int i = 0; i < wifiList.size(); i++) {
                ScanResult sr = wifiList.get(i);
                // 跳过5G频段的热点
                if (!sr.SSID.isEmpty() && (sr.frequency <= 4900 || sr.frequency >= 5900)) {
                    ssids.add(sr.SSID);
                }
            }
        }
        return ssids;
    }

    @Override
    protected void onPostExecute(Object o) {
        List<String> ssids = (List<String>) o;
        super.onPostExecute(ssids);
        if(listener != null) {
           listener.onScanComplete(ssids);
        }
    }

    public WifiScanTask(Context context, WifiScanListener listener) {
        this.listener = listener;
        // Holding the application context avoids keeping an activity alive while the task runs.
        this.context = context.getApplicationContext();
    }
}
