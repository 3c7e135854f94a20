/*
 * Stand-in for EspTouch's smart-config task (__EsptouchTask). The phone's broadcast
 * of the Wi-Fi name and key reaches the stand-in devices waiting in smart-config mode
 * (com.gl.standin.StandInState.provision): those that join the network answer with their address.
 * With no device joined (none waiting, unknown network, wrong key) the one result says it failed.
 */
package com.espressif.iot.esptouch.task;

import android.content.Context;

import com.espressif.iot.esptouch.EsptouchResult;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.protocol.TouchData;
import com.gl.DiscoverDeviceInfo;
import com.gl.standin.StandInApi;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class __EsptouchTask {
    private final String ssid;
    private final String password;

    public __EsptouchTask(Context context, TouchData ssid, TouchData bssid,
             TouchData password, EsptouchTaskParameter parameter) {
        this.ssid = new String(ssid.getData(), StandardCharsets.UTF_8);
        this.password = new String(password.getData(), StandardCharsets.UTF_8);
    }

    /** Sends the network's name and key and returns up to count devices that joined it. */
    public List<IEsptouchResult> executeForResults(int count) {
        List<IEsptouchResult> results = new ArrayList<>();
        List<DiscoverDeviceInfo> joined = StandInApi.last == null ? new ArrayList<>() : StandInApi.last.provision(ssid, password);
        try {
            for (DiscoverDeviceInfo device : joined) {
                if (results.size() == count) break;
                results.add(new EsptouchResult(true, device.mMd5, InetAddress.getByName(device.mIp)));
            }
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
        if (results.isEmpty()) {
            results.add(new EsptouchResult(false, null, null));
        }
        return results;
    }
}
