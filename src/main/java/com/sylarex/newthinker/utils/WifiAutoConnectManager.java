/*
 * getCipherType picks a security type from the last scan results, and connect builds a
 * WifiConfiguration for a given type, adds it and enables it. The two steps are separate: callers
 * pass the type in. The instance uses the WifiManager handed to its constructor, while the static
 * lookup fetches its own from the application context.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * Joins the phone to a Wi-Fi network by name and password, with the security the network
 * announces in the scan results.
 */
public class WifiAutoConnectManager {

    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS
    }

    private final WifiManager wifiManager;

    public WifiAutoConnectManager(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /** The security of the network named ssid in the last scan; WPA when it is not listed. */
    public static WifiCipherType getCipherType(Context context, String ssid) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Reads the last scan only; no scan is started, so a network not yet seen falls through to
        // the WPA default.
        for (ScanResult result : manager.getScanResults()) {
            if (ssid.equals(result.SSID)) {
                String caps = result.capabilities;
                // WPA is tested first, so "[WPA2-PSK-CCMP][ESS]" gives WPA and "[ESS]" gives no
                // password.
                if (caps.contains("WPA")) {
                    return WifiCipherType.WIFICIPHER_WPA;
                } else if (caps.contains("WEP")) {
                    return WifiCipherType.WIFICIPHER_WEP;
                }
                return WifiCipherType.WIFICIPHER_NOPASS;
            }
        }
        return WifiCipherType.WIFICIPHER_WPA;
    }

    public void connect(String ssid, String password, WifiCipherType type) {
        if (!wifiManager.isWifiEnabled()) {
            // Only a request; the network is added at once without waiting for Wi-Fi to come on.
            wifiManager.setWifiEnabled(true);
        }
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration takes a text SSID inside double quotes, so "home" becomes "\"home\"";
        // the keys below are quoted the same way.
        config.SSID = "\"" + ssid + "\"";
        switch (type) {
            case WIFICIPHER_NOPASS:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case WIFICIPHER_WEP:
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            default:
                config.preSharedKey = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                break;
        }
        // addNetwork returns -1 on failure; then nothing is enabled and the caller is not told.
        int networkId = wifiManager.addNetwork(config);
        if (networkId != -1) {
            // true also disables the other saved networks, so the phone joins this one.
            wifiManager.enableNetwork(networkId, true);
        }
    }
}
