/*
 * Turns door-lock callbacks from the com.gl SDK into app broadcasts. Each read result (records,
 * temporary, physical and app passwords) is first stored in a static GlobalData field and then
 * announced through HandleManager.broadcastResult. The broadcast is tagged with a string key and
 * carries the home id and sub-device id as Intent extras. Set confirmations skip the store and
 * only broadcast. Because the list is written before the broadcast, a receiver handling the key
 * can read the new data from GlobalData.
 */
package com.sylarex.newthinker.handle;

import android.content.Context;
import android.content.Intent;

import com.sylarex.newthinker.data.GlobalData;
import com.gl.ActionFullType;
import com.gl.DoorLockAppPassword;
import com.gl.DoorLockPhysicalPassword;
import com.gl.DoorLockRecord;
import com.gl.DoorLockTempPassword;
import com.gl.SlaveDoorLockObserver;
import com.gl.StateType;

import java.util.ArrayList;

public final class DoorLockObserver extends SlaveDoorLockObserver {

    private Context context;

    public DoorLockObserver(Context context) {
        this.context = context;
    }

    @Override
    public void fromDeviceDoorLockRecord(StateType state, String homeid, int subDevideId,
                                         ArrayList<DoorLockRecord> list) {
        // The assignment runs whatever state reports and whichever lock answered, so GlobalData
        // holds only the latest record list across all locks.
        GlobalData.doorlockRecordInfos = list;
        Intent intent = new Intent();
        intent.putExtra("homeId", homeid);
        intent.putExtra("subDeviceId", subDevideId);
        // Records use the key DoorLockRecordGet, while the other callbacks use their own method
        // names as keys, and receivers must match these strings exactly. The Bundle argument is
        // null because the ids travel in the Intent.
        HandleManager.broadcastResult(context, state, "DoorLockRecordGet", intent, null);
    }

    /**
     * Empty, so app-password verification results are neither stored nor broadcast.
     */
    @Override
    public void fromDeviceDoorLockAppPwdVer(StateType type, String homeId, int subDeviceId) {
    }

    @Override
    public void fromDeviceDoorLockTempPwdGet(StateType state, String homeId, int subDeviceId,
                                         ArrayList<DoorLockTempPassword> passwordArr) {
        // This replaces the previous temporary-password list even if state reports a failure, so
        // receivers should check the state before trusting the list.
        GlobalData.passwordList = passwordArr;
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", subDeviceId);
        HandleManager.broadcastResult(context, state, "fromDeviceDoorLockTempPwdGet", intent, null);
    }

    @Override
    public void fromDeviceDoorLockPhysicalPwdGet(StateType state, String homeId, int subDeviceId,
                                             ArrayList<DoorLockPhysicalPassword> list) {
        GlobalData.physicalPasswords = list;
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", subDeviceId);
        HandleManager.broadcastResult(context, state, "fromDeviceDoorLockPhysicalPwdGet", intent, null);
    }

    /**
     * Set confirmations carry no data to store, so only the state and the lock's ids are
     * broadcast.
     */
    @Override
    public void fromDeviceDoorLockPhysicalPwdSet(StateType state, String homeId, int subDeviceId) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", subDeviceId);
        HandleManager.broadcastResult(context, state, "fromDeviceDoorLockPhysicalPwdSet", intent, null);
    }

    /**
     * The ActionFullType argument is not forwarded, so receivers learn only the state and the ids.
     */
    @Override
    public void fromDeviceDoorLockTempPwdSet(StateType state, String homeId, int subDeviceId,
                                         ActionFullType actionFullType) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", subDeviceId);
        HandleManager.broadcastResult(context, state, "fromDeviceDoorLockTempPwdSet", intent, null);
    }

    @Override
    public void fromDeviceDoorLockAppPwdGet(StateType state, String homeId, int subDeviceId,
                                                ArrayList<DoorLockAppPassword> list) {
        GlobalData.appPasswordList = list;
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", subDeviceId);
        HandleManager.broadcastResult(context, state, "fromDeviceDoorLockAppPwdGet", intent, null);
    }

    @Override
    public void fromDeviceDoorLockAppPwdSet(StateType state, String homeId, int subDeviceId,
                                                ActionFullType actionFullType) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", subDeviceId);
        HandleManager.broadcastResult(context, state, "fromDeviceDoorLockAppPwdSet", intent, null);
    }
}
