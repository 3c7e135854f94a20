/*
 * Every callback names the plug by homeId and devId, and none carries a StateType. Results arrive
 * as ack objects or lists: timer list, delay, timer actions, action records, cycle arming, push
 * and double-click settings, and electricity use.
 */
package com.gl;

import java.util.ArrayList;

/** Callbacks of PlugHandle: the library answers each request through them, on the app's event loop. */
public abstract class PlugHandleObserver {
    public abstract void onGetPlugTimerListResponse(String homeId, int devId, ArrayList<PlugTimerInfo> infos);
    public abstract void onPlugDelayResponse(String homeId, int devId, PlugDelayActAckInfo delayActAckInfo);
    public abstract void onPlugTimerActionResponse(String homeId, int devId, PlugTimerActionAckInfo actionAckInfo);
    public abstract void onPlugGetActRecord(String homeId, int devId, ArrayList<PlugActRecord> actRecords);
    public abstract void onPlugCycleArmSet(String homeId, int devId, PlugCycleArmSetAck info);
    public abstract void onPlugCycleArmListGet(String homeId, int devId, ArrayList<PlugCycleArmInfo> infos);
    public abstract void onPlugPushSwitchResponse(String homeId, int devId, byte pushLedSwitch, byte sensitive);
    /**
     * Same pair as the push-switch response, but sensitive is a short here, not a byte.
     */
    public abstract void onPlugDoubleClickResponse(String homeId, int devId, byte pushLedSwitch, short sensitive);
    /**
     * Reports power as a byte, electricity as a short, an on/off byte, a delaySave byte, and a
     * list of Integer readings.
     */
    public abstract void onPlugElectricConsumeCheckResponse(String homeId, int devId, byte power, short electricity, byte onOff, byte delaySave, ArrayList<Integer> elecList);
}
