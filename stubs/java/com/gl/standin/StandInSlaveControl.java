package com.gl.standin;

import com.gl.AcPanelStateInfo;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.DoorLockAppPassword;
import com.gl.DoorLockRecord;
import com.gl.DoorLockRecordType;
import com.gl.LightSwitchState;
import com.gl.SlaveControl;
import com.gl.SlaveControlObserver;
import com.gl.SlaveStateInfo;
import com.gl.SlaveType;

import java.util.ArrayList;

/**
 * Stand-in for the core's SlaveControl: switching, dimming, curtains, AC panels and door locks
 * among a host's sub-devices. The host must be on the local network; a lock opens only with the
 * user's app password when one is set. A lock's state is 0 while open, 1 while locked.
 */
final class StandInSlaveControl extends SlaveControl {
    private final StandInState s;

    StandInSlaveControl(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(SlaveControlObserver vtlObserver) {
    }

    /**
     * The kept state of a sub-device (or an air-conditioning unit), its online flag following its
     * host; batteries start full, a relay's counted in tenths and a sensor's in fifths.
     */
    SlaveStateInfo state(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId);
        DeviceInfo d = h == null ? null : h.device(deviceId);
        if (d == null || d.mMainType != DeviceMainType.SLAVE && d.mMainType != DeviceMainType.AIR_CON
                && d.mMainType != DeviceMainType.CAMERA && d.mMainType != DeviceMainType.CUSTOM) return null;
        int host = 0;
        for (DeviceInfo x : h.devices) {
            if (x.mMainType == DeviceMainType.SYLAREX && x.mMd5.equals(d.mMd5)) host = x.mDeviceId;
        }
        SlaveType type = d.mMainType == DeviceMainType.SLAVE && d.mSubType < SlaveType.values().length
                ? SlaveType.values()[d.mSubType] : null;
        SlaveStateInfo st = h.prop("slave", deviceId, new SlaveStateInfo(host, type, DevConnectState.OFFLINE, 0, 0, 10, 100,
                false, false, 5, false, 100, 1, 0, false, false, false, false, new ArrayList<>(), 0));
        st.mOnline = s.onLan(d.mMd5) ? DevConnectState.LOCAL : DevConnectState.OFFLINE;
        return st;
    }

    private SlaveStateInfo reachable(String homeId, int deviceId) {
        SlaveStateInfo st = state(homeId, deviceId);
        return st != null && st.mOnline != DevConnectState.OFFLINE ? st : null;
    }

    @Override
    public byte thinkerCtrlDoorLockReq(String homeId, int deviceId, String pwd) {
        SlaveStateInfo st = reachable(homeId, deviceId);
        boolean ok = st != null;
        if (ok) {
            StandInState.Home h = s.home(homeId);
            for (DoorLockAppPassword p : h.<DoorLockAppPassword>list("appPwd", deviceId)) {
                if (p.mAccount.equals(s.curUser) && !p.mPassword.equals(pwd)) ok = false;
            }
            if (ok) {
                st.mDoorLockState = 0;
                h.<DoorLockRecord>list("lockRecord", deviceId).add(0, new DoorLockRecord(StandInState.now(), DoorLockRecordType.APP, s.curUser, 0));
            }
        }
        return s.controlled(homeId, deviceId, ok);
    }

    /** Moves a curtain motor to a position, 0 open to 100 closed; as a byte, 240 stops it and 250 reverses its direction. */
    @Override
    public byte thinkerCtrlCurtainReq(String homeId, int deviceId, int type) {
        SlaveStateInfo st = reachable(homeId, deviceId);
        boolean ok = st != null && (type >= 0 && type <= 100 || (type & 0xff) == 240 || (type & 0xff) == 250);
        if (ok && type >= 0 && type <= 100) st.mCurtainState = type;
        if (ok && (type & 0xff) == 250) s.home(homeId).put("reversed", deviceId, !s.home(homeId).prop("reversed", deviceId, false));
        return s.controlled(homeId, deviceId, ok);
    }

    /** Switches one channel, 1 to 4. */
    @Override
    public byte thinkerCtrlSwitchReq(String homeId, int deviceId, int number, boolean on) {
        SlaveStateInfo st = reachable(homeId, deviceId);
        boolean ok = st != null && number >= 1 && number <= 4;
        if (ok) {
            if (number == 1) st.mSwitchA = on;
            if (number == 2) st.mSwitchB = on;
            if (number == 3) st.mSwitchC = on;
            if (number == 4) st.mSwitchD = on;
        }
        return s.controlled(homeId, deviceId, ok);
    }

    @Override
    public byte thinkerCtrlAcPanelReq(String homeId, int deviceId, AcPanelStateInfo info) {
        boolean ok = reachable(homeId, deviceId) != null && info != null;
        if (ok) s.home(homeId).put("acPanel", deviceId, copy(info));
        return s.controlled(homeId, deviceId, ok);
    }

    static AcPanelStateInfo copy(AcPanelStateInfo i) {
        return new AcPanelStateInfo(i.mPower, i.mMode, i.mSpeed, i.mTemperature, i.mRoomTemperature);
    }

    /** Turns a dimmer on (at the level given) or off, or with mCtrlOnOff false sets its level; 0 is off. */
    @Override
    public byte ctrlLightSwitchReq(String homeId, int deviceId, LightSwitchState info) {
        SlaveStateInfo st = reachable(homeId, deviceId);
        boolean ok = st != null && info != null;
        if (ok) {
            st.mCurLight = !info.mCtrlOnOff ? info.mLight : info.mOnOff ? Math.max(1, info.mLight) : 0;
            st.mSwitchA = st.mCurLight > 0;
        }
        return s.controlled(homeId, deviceId, ok);
    }
}
