/*
 * Three device kinds each get a list callback and a set callback: feedback switch, color bulb and
 * wifi curtain. Lists carry SingleSmartTimer entries, and set responses echo the ActionFullType
 * applied. All six start with a StateType, homeid and subDeviceId.
 */
package com.gl;

import java.util.ArrayList;

/** Callbacks of SingleHandle: the library answers each request through them, on the app's event loop. */
public abstract class SingleHandleObserver {
    public abstract void fromDeviceFeedbackSwitchTimerList(StateType type, String homeid, int subDeviceId, ArrayList<SingleSmartTimer> list);
    public abstract void fromDeviceFeedbackSwitchTimerSet(StateType type, String homeid, int subDeviceId, ActionFullType action);
    public abstract void fromDeviceColorBulbTimerList(StateType type, String homeid, int subDeviceId, ArrayList<SingleSmartTimer> list);
    public abstract void fromDeviceColorBulbTimerSet(StateType type, String homeid, int subDeviceId, ActionFullType action);
    public abstract void fromDeviceWifiCurtainTimerList(StateType type, String homeid, int subDeviceId, ArrayList<SingleSmartTimer> list);
    public abstract void fromDeviceWifiCurtainTimerSet(StateType type, String homeid, int subDeviceId, ActionFullType action);
}
