package com.espressif.iot.esptouch;

import android.content.Context;
import android.text.TextUtils;

import com.espressif.iot.esptouch.task.EsptouchTaskParameter;
import com.espressif.iot.esptouch.util.EspNetUtil;

import java.util.List;

public final class b implements d {
    public com.espressif.iot.esptouch.task.c a;
    private EsptouchTaskParameter b;

    public b(String ssid, String bssid, String password, Context context) {
        this(ssid, bssid, password, context, (byte) 0);
    }

    /**
     * An empty or null SSID or BSSID throws NullPointerException. A null password becomes an empty
     * string, so the task always gets three byte wrappers.
     */
    private b(String ssid, String bssid, String password, Context context, byte flag) {

        if (TextUtils.isEmpty(ssid)) {
            throw new NullPointerException("SSID can't be empty");
        }
        if (TextUtils.isEmpty(bssid)) {
            throw new NullPointerException("BSSID can't be empty");
        }
        if (password == null) {
            password = "";
        }

        com.espressif.iot.esptouch.protocol.d ssidBytes = new com.espressif.iot.esptouch.protocol.d(ssid);
        // Only the BSSID goes through EspNetUtil.a before wrapping. SSID and password are wrapped
        // as given.
        com.espressif.iot.esptouch.protocol.d bssidBytes = new com.espressif.iot.esptouch.protocol.d(EspNetUtil.a(bssid));
        com.espressif.iot.esptouch.protocol.d passwordBytes = new com.espressif.iot.esptouch.protocol.d(password);
        this.b = new EsptouchTaskParameter();
        this.a = new com.espressif.iot.esptouch.task.c(context, ssidBytes, bssidBytes, passwordBytes, this.b);
    }

    @Override
    public final List<c> a(int taskResultCount) throws RuntimeException {
        // Zero or a negative count becomes Integer.MAX_VALUE, so 0 asks for as many results as the
        // task will give.
        if (taskResultCount <= 0) {
            taskResultCount = Integer.MAX_VALUE;
        }
        return a.a(taskResultCount);
    }
}
