/*
 * Door-lock responses cover records, app password verification, and get/set pairs for app,
 * temporary and physical passwords. Each one carries a StateType, the home and the sub-device id.
 * The temporary and app password set responses also echo the ActionFullType, but the physical
 * password set does not.
 */
package com.gl;

import java.util.ArrayList;

/** Callbacks of SlaveDoorLock: the library answers each request through them, on the app's event loop. */
public abstract class SlaveDoorLockObserver {
    public abstract void fromDeviceDoorLockRecord(StateType state, String homeid, int subDeviceId, ArrayList<DoorLockRecord> list);
    public abstract void fromDeviceDoorLockAppPwdVer(StateType type, String homeId, int subDeviceId);
    public abstract void fromDeviceDoorLockTempPwdGet(StateType state, String homeId, int subDeviceId, ArrayList<DoorLockTempPassword> passwordArr);
    public abstract void fromDeviceDoorLockPhysicalPwdGet(StateType state, String homeId, int subDeviceId, ArrayList<DoorLockPhysicalPassword> list);
    public abstract void fromDeviceDoorLockPhysicalPwdSet(StateType state, String homeId, int subDeviceId);
    public abstract void fromDeviceDoorLockTempPwdSet(StateType state, String homeId, int subDeviceId, ActionFullType actionFullType);
    public abstract void fromDeviceDoorLockAppPwdGet(StateType state, String homeId, int subDeviceId, ArrayList<DoorLockAppPassword> list);
    public abstract void fromDeviceDoorLockAppPwdSet(StateType state, String homeId, int subDeviceId, ActionFullType actionFullType);
}
