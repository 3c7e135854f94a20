package com.gl.standin;

import com.gl.ActionFullType;
import com.gl.DoorLockAppPassword;
import com.gl.DoorLockPhysicalPassword;
import com.gl.DoorLockRecord;
import com.gl.DoorLockTempPassword;
import com.gl.SlaveDoorLock;
import com.gl.SlaveDoorLockObserver;
import com.gl.StateType;

import java.util.ArrayList;

/**
 * Stand-in for the core's SlaveDoorLock: a lock's opening records, the app passwords of the
 * home's users, temporary passwords and the notes on the cards, fingerprints and codes enrolled
 * on the lock itself (StandInState keeps them per lock).
 */
final class StandInSlaveDoorLock extends SlaveDoorLock {
    private final StandInState s;

    StandInSlaveDoorLock(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(SlaveDoorLockObserver vtlObserver) {
        s.doorLock = vtlObserver;
    }

    private <T> ArrayList<T> list(String homeId, int deviceId, String kind) {
        StandInState.Home h = s.home(homeId, deviceId);
        return h == null ? null : h.list(kind, deviceId);
    }

    private static <T> ArrayList<T> copy(ArrayList<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    @Override
    public ArrayList<DoorLockPhysicalPassword> getPhysicalPasswordList(String homeId, int deviceId) {
        return copy(list(homeId, deviceId, "physicalPwd"));
    }

    @Override
    public byte toDeviceDoorLockRecord(String homeId, int deviceId) {
        ArrayList<DoorLockRecord> list = list(homeId, deviceId, "lockRecord");
        ArrayList<DoorLockRecord> answer = copy(list);
        s.post(() -> s.doorLock.fromDeviceDoorLockRecord(StandInState.state(list != null), homeId, deviceId, answer));
        return 0;
    }

    @Override
    public byte toDeviceDoorLockAppPwdGet(String homeId, int deviceId) {
        ArrayList<DoorLockAppPassword> list = list(homeId, deviceId, "appPwd");
        ArrayList<DoorLockAppPassword> answer = copy(list);
        s.post(() -> s.doorLock.fromDeviceDoorLockAppPwdGet(StandInState.state(list != null), homeId, deviceId, answer));
        return 0;
    }

    @Override
    public byte toDeviceDoorLockAppPwdSet(String homeId, int deviceId, ActionFullType action, DoorLockAppPassword info) {
        ArrayList<DoorLockAppPassword> list = list(homeId, deviceId, "appPwd");
        boolean ok = list != null && StandInState.set(list, action, info, x -> x.mPasswordId, (x, id) -> x.mPasswordId = id);
        s.post(() -> s.doorLock.fromDeviceDoorLockAppPwdSet(StandInState.state(ok), homeId, deviceId, action));
        return 0;
    }

    @Override
    public byte toDeviceDoorLockTempPwdGet(String homeId, int deviceId) {
        ArrayList<DoorLockTempPassword> list = list(homeId, deviceId, "tempPwd");
        ArrayList<DoorLockTempPassword> answer = copy(list);
        s.post(() -> s.doorLock.fromDeviceDoorLockTempPwdGet(StandInState.state(list != null), homeId, deviceId, answer));
        return 0;
    }

    @Override
    public byte toDeviceDoorLockTempPwdSet(String homeId, int deviceId, ActionFullType action, DoorLockTempPassword info) {
        ArrayList<DoorLockTempPassword> list = list(homeId, deviceId, "tempPwd");
        boolean ok = list != null && StandInState.set(list, action, info, x -> x.mPasswordId, (x, id) -> x.mPasswordId = id);
        s.post(() -> s.doorLock.fromDeviceDoorLockTempPwdSet(StandInState.state(ok), homeId, deviceId, action));
        return 0;
    }

    @Override
    public byte toDeviceDoorLockPhysicalPwdGet(String homeId, int deviceId) {
        ArrayList<DoorLockPhysicalPassword> list = list(homeId, deviceId, "physicalPwd");
        ArrayList<DoorLockPhysicalPassword> answer = copy(list);
        s.post(() -> s.doorLock.fromDeviceDoorLockPhysicalPwdGet(StandInState.state(list != null), homeId, deviceId, answer));
        return 0;
    }

    /** Changes the note of a password enrolled on the lock; the lock enrols them, not the app. */
    @Override
    public byte toDeviceDoorLockPhysicalPwdSet(String homeId, int deviceId, DoorLockPhysicalPassword info) {
        ArrayList<DoorLockPhysicalPassword> list = list(homeId, deviceId, "physicalPwd");
        boolean ok = list != null && StandInState.set(list, ActionFullType.UPDATE, info, x -> x.mPasswordId, null);
        s.post(() -> s.doorLock.fromDeviceDoorLockPhysicalPwdSet(StandInState.state(ok), homeId, deviceId));
        return 0;
    }

    /** Checks the user's current app password. */
    @Override
    public byte toDeviceDoorLockAppPwdVer(String homeId, int deviceId, String oldPwd) {
        ArrayList<DoorLockAppPassword> list = list(homeId, deviceId, "appPwd");
        boolean ok = false;
        for (DoorLockAppPassword p : copy(list)) {
            if (p.mAccount.equals(s.curUser) && p.mPassword.equals(oldPwd)) ok = true;
        }
        StateType state = StandInState.state(ok);
        s.post(() -> s.doorLock.fromDeviceDoorLockAppPwdVer(state, homeId, deviceId));
        return 0;
    }
}
