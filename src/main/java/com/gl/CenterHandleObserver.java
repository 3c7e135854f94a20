/*
 * Six callbacks cover closing a host alarm, showing an alarm, getting and setting multi-light
 * control, location alarm state, and center link lists. Every callback except
 * onThinkerShowAlarmResponse starts with a StateType.
 */
package com.gl;

import java.util.ArrayList;

/** Callbacks of CenterHandle: the library answers each request through them, on the app's event loop. */
public abstract class CenterHandleObserver {
    public abstract void deviceCloseAlarmResp(StateType state, String homeId, int hostId);
    public abstract void onThinkerShowAlarmResponse(String homeId, int hostId);
    public abstract void deviceLightMultCtrlGetResp(StateType state, String homeId, int deviceId, ArrayList<LightMultCtrlInfo> lightMultCtrlInfos);
    /**
     * The set response echoes the ActionFullType applied and the single LightMultCtrlInfo
     * affected.
     */
    public abstract void deviceLightMultCtrlSetResp(StateType state, String homeId, int deviceId, ActionFullType action, LightMultCtrlInfo ctrlInfo);
    /**
     * Reports the requested action (check, alarm on or alarm off), an auto-alarm flag, and one
     * LocationPartState per part.
     */
    public abstract void fromDeviceLocationState(StateType state, String homeId, LocationStateAction locationStateAction, boolean autoAlarm, ArrayList<LocationPartState> partStates);
    public abstract void fromDeviceCenterLinkGet(StateType state, String homeId, int hostId, ArrayList<CenterLinkInfo> linkInfos);
}
