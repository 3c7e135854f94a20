/*
 * Connection checks read the active network from ConnectivityManager; a missing service or no
 * active network counts as not connected. The band check reads the connected Wi-Fi frequency from
 * WifiManager.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The phone's network: any connection, Wi-Fi, and whether the Wi-Fi is on the 5 GHz band
 * (which the devices can't join).
 */
public class NetWortUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean is5GWifi(WifiManager wifiManager) {
        WifiInfo info = wifiManager.getConnectionInfo();
        // With no connection info, the frequency is 0, so the band reads as not 5 GHz.
        int frequency = info == null ? 0 : info.getFrequency();
        // The frequency is in MHz; for example, 5180 gives true and 2437 gives false. The strict
        // bounds leave out exactly 4900 and 5900.
        return frequency > 4900 && frequency < 5900;
    }
}
