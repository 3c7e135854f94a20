/*
 * Stand-in for EspTouch's smart-config task (renamed c in the app's copy). The phone's broadcast
 * of the Wi-Fi name and key reaches the stand-in devices waiting in smart-config mode
 * (com.gl.standin.StandInState.provision): those that join the network answer with their address.
 * With no device joined (none waiting, unknown network, wrong key) the one result says it failed.
 */
package com.espressif.iot.esptouch.task;

import android.content.Context;

import com.gl.DiscoverDeviceInfo;
import com.gl.standin.StandInApi;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class c {
    private final String ssid;
    private final String password;

    public c(Context context, com.espressif.iot.esptouch.protocol.d ssid, com.espressif.iot.esptouch.protocol.d bssid,
             com.espressif.iot.esptouch.protocol.d password, EsptouchTaskParameter parameter) {
        this.ssid = new String(ssid.a(), StandardCharsets.UTF_8);
        this.password = new String(password.a(), StandardCharsets.UTF_8);
    }

    /** Sends the network's name and key and returns up to count devices that joined it. */
    public List<com.espressif.iot.esptouch.c> a(int count) {
        List<com.espressif.iot.esptouch.c> results = new ArrayList<>();
        List<DiscoverDeviceInfo> joined = StandInApi.last == null ? new ArrayList<>() : StandInApi.last.provision(ssid, password);
        try {
            for (DiscoverDeviceInfo device : joined) {
                if (results.size() == count) break;
                results.add(new com.espressif.iot.esptouch.a_2(true, device.mMd5, InetAddress.getByName(device.mIp)));
            }
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
        if (results.isEmpty()) {
            results.add(new com.espressif.iot.esptouch.a_2(false, null, null));
        }
        return results;
    }
}
