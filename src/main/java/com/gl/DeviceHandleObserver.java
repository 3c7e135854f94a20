/*
 * Works in two directions. Four members return phone facts when the library asks: the language as
 * a byte, the LAN IP as an int, and internet and Wi-Fi state. The other members receive device
 * responses: home assignment, state change and control, firmware update, an error report, remote
 * assist, update hints and timezone actions.
 */
package com.gl;

/** Callbacks of DeviceHandle: the library answers each request through them, on the app's event loop. */
public abstract class DeviceHandleObserver {
    public abstract byte getPhoneLanguage();
    /**
     * Returns the phone's LAN address packed into a single int rather than as text.
     */
    public abstract int getPhoneLanIp();
    public abstract void deviceAutoAddDeleteResp();
    public abstract void deviceHomeSetResp(StateType state, String homeId, DiscoverDeviceInfo devInfo);
    public abstract void deviceStateChangeResp(StateType state, String homeId, int deviceId);
    public abstract void deviceStateCtrlResp(StateType state, String homeId, int deviceId);
    public abstract void deviceFirmwareUpdateResp(StateType state, String homeId, int deviceId, String updateType);
    public abstract void onZhejiandianxinErrorResponse(String devName, String errorCode, String errorInfo, int state);
    public abstract boolean getPhoneInternetState();
    public abstract boolean getPhoneWifiState();
    /**
     * checkSet tells whether remote assist was checked, switched on or switched off; the onOff
     * flag and port come with it.
     */
    public abstract void fromDeviceRemoteAssist(StateType state, String homeId, int deviceId, CheckSetOnOff checkSet, boolean onOff, int port);
    public abstract void onDeviceUpdateResponse(String homeId, int deviceId, UpdateHintFlag upgradeType);
    public abstract void onDevTimezoneAction(TimezoneActionInfo actInfo);
}
