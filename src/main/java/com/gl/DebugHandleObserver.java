/*
 * Eight callbacks deliver log text by category: output, network, database, link, device, macro,
 * security and user. Four more report network checks: device-list codes, keep-alive and
 * remote-connect device info, and locally discovered names as strings.
 */
package com.gl;

import java.util.ArrayList;

/** Callbacks of DebugHandle: the library answers each request through them, on the app's event loop. */
public abstract class DebugHandleObserver {
    public abstract void onDebugLogOutputResponse(String log);
    public abstract void onDebugNetworkLogResponse(String log);
    public abstract void onDebugDatabaseLogResponse(String log);
    public abstract void onDebugLinkLogResponse(String log);
    public abstract void onDebugDeviceLogResponse(String log);
    public abstract void onDebugMacroLogResponse(String log);
    public abstract void onDebugSecurityLogResponse(String log);
    public abstract void onDebugUserLogResponse(String log);
    /**
     * code and subCode arrive as raw bytes with an int value; nothing in this layer gives them
     * meaning.
     */
    public abstract void onNetworkDeviceListResponse(byte code, byte subCode, int value);
    /**
     * Keep-alive and remote-connect both hand over a list of DebugDevInfo, one entry per device.
     */
    public abstract void onNetworkKeepAliveResponse(ArrayList<DebugDevInfo> devInfos);
    public abstract void onNetworkLocalDiscoverResponse(ArrayList<String> discovered);
    public abstract void onNetworkRemoteConnectResponse(ArrayList<DebugDevInfo> devInfos);
}
