package com.gl.standin;

import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.LocationHandle;
import com.gl.LocationHandleObserver;
import com.gl.StateType;

/**
 * Stand-in for the core's LocationHandle: binding a location tag, found by its md5, to a home.
 */
final class StandInLocationHandle extends LocationHandle {
    private final StandInState s;

    StandInLocationHandle(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(LocationHandleObserver observer) {
        s.location = observer;
    }

    @Override
    public byte toServerPartsHomeSet(String homeId, String partMd5) {
        StandInState.Home h = s.home(homeId);
        StateType state = StateType.FAILED;
        if (h != null && partMd5 != null && !partMd5.isEmpty()) {
            StandInState.Home owner = s.homeOfMd5(partMd5);
            if (owner == null) {
                h.devices.add(new DeviceInfo(s.nextId(), partMd5, DeviceMainType.SYLAREX, partMd5, GlDevType.ACCESSORY.ordinal(), 0,
                        "", "", "", 0, h.devices.size(), true));
                state = StateType.OK;
            } else {
                state = owner == h ? StateType.REPEAT_ERROR : StateType.FAILED;
            }
        }
        StateType result = state;
        s.post(() -> {
            s.location.fromServerPartsHomeSet(result);
            if (result == StateType.OK) s.home.homeDeviceDownloadResp(StateType.OK, homeId);
        });
        return 0;
    }
}
