/*
 * Receives the library's debug log callbacks and, when debugEnabled is true, writes the general,
 * network, database and device logs to Logcat at error level; link, macro, security, user and the
 * network status callbacks are accepted and dropped.
 */
package com.sylarex.newthinker.handle;

import android.util.Log;

import com.gl.DebugDevInfo;
import com.gl.DebugHandleObserver;

import java.util.ArrayList;

public class DebugHandleImp extends DebugHandleObserver {
    /**
     * Starts false, and while false every method here writes nothing.
     */
    private boolean debugEnabled = false;

    @Override
    public void onDebugLogOutputResponse(String log) {
        // General output is also filtered by substring, dropping keep-alive, local discovery and
        // link messages; once debugging is on, a null log would throw on contains.
        if (this.debugEnabled
                && !log.contains("deviceKeepAliveReq")
                && !log.contains("deviceKeepAliveResp")
                && !log.contains("deviceDiscoverLocalReq")
                && !log.contains("deviceLinkReq")
                && !log.contains("deviceDiscoverLocalResp")) {
            Log.e("onDebugLogOutput", " DebugHandleImp_log:::::::::::" + log);
        }
    }

    @Override
    public void onDebugNetworkLogResponse(String log) {
        if (this.debugEnabled) {
            Log.e("onDebugLogOutput", "onDebugNetworkLogResponse: " + log);
        }
    }

    @Override
    public void onDebugDatabaseLogResponse(String log) {
        if (this.debugEnabled) {
            Log.e("onDebugDatabaseLog", " log:" + log);
        }
    }

    @Override
    public void onDebugLinkLogResponse(String log) {
    }

    @Override
    public void onDebugDeviceLogResponse(String log) {
        if (this.debugEnabled) {
            Log.e("onDebugDeviceLogResponse", " log:" + log);
        }
    }

    @Override
    public void onDebugMacroLogResponse(String log) {
    }

    @Override
    public void onDebugSecurityLogResponse(String log) {
    }

    @Override
    public void onDebugUserLogResponse(String log) {
    }

    @Override
    public void onNetworkDeviceListResponse(byte code, byte subCode, int value) {
    }

    @Override
    public void onNetworkKeepAliveResponse(ArrayList<DebugDevInfo> devInfos) {
    }

    @Override
    public void onNetworkLocalDiscoverResponse(ArrayList<String> discovered) {
    }

    @Override
    public void onNetworkRemoteConnectResponse(ArrayList<DebugDevInfo> devInfos) {
    }
}
