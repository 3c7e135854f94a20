/*
 * Checks and wraps the Wi-Fi credentials once, at construction, into a __EsptouchTask that does
 * the provisioning work; executeForResults only adjusts the count and forwards the call to it. An
 * SSID or BSSID that is null or empty throws NullPointerException before anything is built.
 */
package com.espressif.iot.esptouch;

import android.content.Context;
import android.text.TextUtils;

import com.espressif.iot.esptouch.protocol.TouchData;
import com.espressif.iot.esptouch.task.EsptouchTaskParameter;
import com.espressif.iot.esptouch.task.__EsptouchTask;
import com.espressif.iot.esptouch.util.EspNetUtil;

import java.util.List;

public final class EsptouchTask implements IEsptouchTask {
    public __EsptouchTask _mEsptouchTask;
    private EsptouchTaskParameter _mParameter;

    public EsptouchTask(String ssid, String bssid, String password, Context context) {
        this(ssid, bssid, password, context, (byte) 0);
    }

    private EsptouchTask(String ssid, String bssid, String password, Context context, byte flag) {

        // TextUtils.isEmpty is true for both null and "", so either one fails here.
        if (TextUtils.isEmpty(ssid)) {
            throw new NullPointerException("SSID can't be empty");
        }
        if (TextUtils.isEmpty(bssid)) {
            throw new NullPointerException("BSSID can't be empty");
        }
        // A missing password is sent as an empty string, so TouchData never receives null.
        if (password == null) {
            password = "";
        }

        TouchData ssidBytes = new TouchData(ssid);
        // Only the BSSID goes through EspNetUtil.parseBssid2bytes before wrapping. SSID and password are wrapped
        // as given.
        TouchData bssidBytes = new TouchData(EspNetUtil.parseBssid2bytes(bssid));
        TouchData passwordBytes = new TouchData(password);
        this._mParameter = new EsptouchTaskParameter();
        this._mEsptouchTask = new __EsptouchTask(context, ssidBytes, bssidBytes, passwordBytes, this._mParameter);
    }

    @Override
    public final List<IEsptouchResult> executeForResults(int taskResultCount) throws RuntimeException {
        // For example, 0 and -1 both become 2147483647, while 3 passes through unchanged.
        if (taskResultCount <= 0) {
            taskResultCount = Integer.MAX_VALUE;
        }
        return _mEsptouchTask.executeForResults(taskResultCount);
    }
}
