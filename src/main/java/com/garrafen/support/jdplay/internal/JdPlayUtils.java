/*
 * Reads the phone's network state through ConnectivityManager and WifiManager. getWIFISSID calls
 * isWifiActive first and reads the SSID only while Wi-Fi is connected.
 */
package com.garrafen.support.jdplay.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * The phone's network as the native library needs it.
 */
public class JdPlayUtils {

    public static boolean isWifiActive(Context context) {
        // getNetworkInfo can return null on a device without Wi-Fi, so null counts as inactive.
        NetworkInfo info = connectivity(context).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public static boolean isConnectingToInternet(Context context) {
        NetworkInfo info = connectivity(context).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Null when Wi-Fi is not connected.
     */
    public static String getWIFISSID(Context context) {
        if (!isWifiActive(context)) {
            return null;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Android usually returns the SSID in double quotes, so strip them before comparing it
        // with a plain network name.
        return wifi.getConnectionInfo().getSSID();
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
