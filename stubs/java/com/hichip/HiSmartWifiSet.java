/*
 * Stand-in for HiChip's smart Wi-Fi sender: while it sends, every stand-in camera still waiting
 * for a network (com.tutk.IOTC.CameraDevice) joins the given Wi-Fi and shows up on the LAN. The
 * security type (0 open, 1 WEP, 3-5 EAP, 6-14 WPA/WPA2 PSK variants) becomes the camera's own Wi-Fi
 * security code (1 none, 2 WEP, 3 WPA TKIP, 4 WPA AES, 5 WPA2 TKIP, 6 WPA2 AES, 0 unsupported).
 */
package com.hichip;

import com.tutk.IOTC.CameraDevice;

public class HiSmartWifiSet {
    private static final byte[] ENCTYPE = {1, 2, 0, 0, 0, 0, 4, 3, 3, 6, 5, 5, 6, 5, 6};

    public static void HiStartSmartConnection(String ssid, String key, byte securityType) {
        CameraDevice.smartConfig(ssid, key, securityType >= 0 && securityType < ENCTYPE.length ? ENCTYPE[securityType] : 0);
    }

    public static void HiStopSmartConnection() {
    }
}
