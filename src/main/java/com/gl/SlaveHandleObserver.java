/*
 * Sub-device responses cover record lists, sub-device add, change or delete, scanning and its
 * result, siren checks and settings, macro panel checks, settings and mode, safe-remote mode, and
 * duration notifications. Every callback starts with a StateType and homeId.
 */
package com.gl;

import java.util.ArrayList;

/** Callbacks of SlaveHandle: the library answers each request through them, on the app's event loop. */
public abstract class SlaveHandleObserver {
    public abstract void thinkerSubRecordResp(StateType state, String homeId, int subId, ArrayList<SubRecordInfo> subRecordInfos);
    /**
     * Carries both the host deviceId and the affected subId, along with the ActionFullType
     * applied.
     */
    public abstract void thinkerSubSetResp(StateType state, String homeId, int deviceId, ActionFullType actionFullType, int subId);
    /**
     * A scan report pairs free text (info) with an int value; the final outcome arrives separately
     * through thinkerScanResultResp.
     */
    public abstract void thinkerScanResp(StateType state, String homeId, int deviceId, String info, int value);
    public abstract void thinkerScanResultResp(StateType state, String homeId, int deviceId, int subDeviceId);
    public abstract void thinkerSirenCheckResp(StateType state, String homeId, int subDeviceId, ArrayList<SirenInfo> sirenInfos);
    public abstract void thinkerSirenSetResp(StateType state, String homeId, int subDeviceId, SirenInfo sirenInfo);
    /**
     * needSync comes alongside the MacroPanelInfo list, so one callback delivers both the panels
     * and whether they must be synced.
     */
    public abstract void thinkerMacroPanelCheckResp(StateType state, String homeId, int subDeviceId, boolean needSync, ArrayList<MacroPanelInfo> panelInfoList);
    /**
     * Both this and fromDeviceMacroPanelMode report an rcMode flag for a sub-device: this one
     * answers a safe-remote set, the next one comes from the device.
     */
    public abstract void thinkerSafeRcSetResp(StateType state, String homeId, int subDeviceId, boolean rcMode);
    public abstract void fromDeviceMacroPanelMode(StateType state, String homeId, int subDeviceId, boolean rcMode);
    public abstract void thinkerMacroPanelSetResp(StateType state, String homeId, int subDeviceId, MacroPanelInfo macroPanelInfo);
    /**
     * Duration notifications follow the same get/set pattern as the lock passwords: a list on get,
     * and the ActionFullType on set.
     */
    public abstract void fromDeviceSlaveDurationNotifyGet(StateType state, String homeId, int subDeviceId, ArrayList<SlaveDurationNotify> slaveNotificationList);
    public abstract void fromDeviceSlaveDurationNotifySet(StateType state, String homeId, int subDeviceId, ActionFullType actionFullType);
}
