package com.gl;

import java.util.ArrayList;

/** Callbacks of SmartPiHandle: the library answers each request through them, on the app's event loop. */
public abstract class SmartPiHandleObserver {
    public abstract void fromDeviceSmartPiTimerList(StateType state, String homeId, int ecoId, ArrayList<SmartPiTimerSimple> piTimerList);
    public abstract void fromDeviceSmartPiTimerDetail(StateType state, String homeId, int deviceId, SmartPiTimerFull smartPiTimerFull);
    public abstract void fromDeviceSmartPiTimerSet(StateType state, String homeId, int deviceId, SingleTimerActionType actionType);
}
