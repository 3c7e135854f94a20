/*
 * Reads the BSSID of the current Wi-Fi access point. It returns the BSSID only when connection
 * info exists and the Wi-Fi network reports connected, and null otherwise.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WifiBssidHelper {

    private final Context context;

    public WifiBssidHelper(Context context) {
        this.context = context;
    }

    /**
     * 获取wifiBssid
     *
     * @return bssid
     */
    public String getBssid() {
        String bssid = null;
        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A null Wi-Fi NetworkInfo counts as not connected, so bssid stays null.
            boolean isConnect = false;
            if (networkInfo != null) {
                isConnect = networkInfo.isConnected();
            }

            if (isConnect) {
                bssid = wifiInfo.getBSSID();
            }
        }
        return bssid;
    }
}
