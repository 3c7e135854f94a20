package com.gl.standin;

import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.OrderInfo;
import com.gl.RoomHandle;
import com.gl.RoomHandleObserver;
import com.gl.RoomInfo;
import com.gl.SlaveType;
import com.gl.StateType;
import com.gl.TempAndHumInfo;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Stand-in for the core's RoomHandle: the rooms of a home and the devices in them, kept in
 * StandInState. Changes apply at once and are announced as the core's room and device downloads.
 * A member sees the rooms whose member list is empty or names them; the admin sees all.
 */
final class StandInRoomHandle extends RoomHandle {
    private final StandInState s;

    StandInRoomHandle(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(RoomHandleObserver observer) {
        s.room = observer;
    }

    @Override
    public boolean isHomeHaveCenter(String homeId) {
        StandInState.Home h = s.home(homeId);
        if (h == null || h.info.mCtrlCenter == null || h.info.mCtrlCenter.isEmpty()) return false;
        for (DeviceInfo d : h.devices) {
            if (d.mMainType == DeviceMainType.SYLAREX && d.mMd5.equals(h.info.mCtrlCenter)) return true;
        }
        return false;
    }

    /** Sub-device type codes are SlaveType ordinals; an unknown code has no type. */
    @Override
    public SlaveType getSlaveType(int code) {
        return code >= 0 && code < SlaveType.values().length ? SlaveType.values()[code] : null;
    }

    @Override
    public TempAndHumInfo getRoomTempAndHum(String homeId, int roomId) {
        for (DeviceInfo d : getDeviceListByRoom(homeId, roomId)) {
            TempAndHumInfo t = s.climate(d);
            if (t != null) return t;
        }
        return new TempAndHumInfo(0, 0);
    }

    @Override
    public ArrayList<RoomInfo> getRoomList(String homeId) {
        ArrayList<RoomInfo> list = new ArrayList<>();
        StandInState.Home h = s.home(homeId);
        if (h != null) {
            for (RoomInfo r : h.rooms) {
                if (sees(h, r)) list.add(StandInState.copy(r));
            }
            list.sort(Comparator.comparingInt(r -> r.mOrder));
        }
        return list;
    }

    private boolean sees(StandInState.Home h, RoomInfo r) {
        if (h.info.mAdmin.equals(s.curUser) || r.mMembers == null || r.mMembers.isEmpty()) return true;
        for (String m : r.mMembers.split(",")) {
            if (m.equals(s.curUser)) return true;
        }
        return false;
    }

    private boolean sees(StandInState.Home h, DeviceInfo d) {
        for (RoomInfo r : h.rooms) {
            if (r.mRoomId == d.mRoomId) return sees(h, r);
        }
        return true;
    }

    private ArrayList<DeviceInfo> devices(String homeId, java.util.function.Predicate<DeviceInfo> which) {
        ArrayList<DeviceInfo> list = new ArrayList<>();
        StandInState.Home h = s.home(homeId);
        if (h != null) {
            for (DeviceInfo d : h.devices) {
                if (sees(h, d) && which.test(d)) list.add(StandInState.copy(d));
            }
            list.sort(Comparator.comparingInt(d -> d.mRoomOrder));
        }
        return list;
    }

    private static boolean is(DeviceInfo d, GlDevType... types) {
        if (d.mMainType != DeviceMainType.SYLAREX) return false;
        for (GlDevType t : types) {
            if (d.mSubType == t.ordinal()) return true;
        }
        return false;
    }

    @Override
    public ArrayList<DeviceInfo> getHostList(String homeId) {
        return devices(homeId, d -> is(d, GlDevType.THINKER, GlDevType.THINKER_MINI, GlDevType.THINKER_PRO));
    }

    @Override
    public ArrayList<DeviceInfo> getDeviceListAll(String homeId) {
        return devices(homeId, d -> true);
    }

    @Override
    public ArrayList<DeviceInfo> getDeviceListByRoom(String homeId, int roomId) {
        return devices(homeId, d -> d.mRoomId == roomId);
    }

    @Override
    public ArrayList<DeviceInfo> getLocationPartList(String homeId) {
        return devices(homeId, d -> is(d, GlDevType.ACCESSORY));
    }

    @Override
    public ArrayList<DeviceInfo> getLocationHostList(String homeId) {
        return devices(homeId, d -> is(d, GlDevType.LOCATION_HOST));
    }

    /** The name of one channel (1-4) of a multi-channel switch, as set with its notes. */
    @Override
    public String getSwitchNoteName(String homeId, int deviceId, int noteId) {
        ArrayList<String> notes = getSwitchNoteList(homeId, deviceId);
        return noteId >= 1 && noteId <= notes.size() && notes.get(noteId - 1) != null ? notes.get(noteId - 1) : "";
    }

    /** One name a channel ("" until named); remotes keep the notes they were added with. */
    @Override
    public ArrayList<String> getSwitchNoteList(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId);
        DeviceInfo d = h == null ? null : h.device(deviceId);
        if (d == null) return new ArrayList<>();
        ArrayList<String> notes = h.list("notes", deviceId);
        String type = d.mMainType == DeviceMainType.SYLAREX ? GlDevType.values()[d.mSubType].name()
                : d.mMainType == DeviceMainType.SLAVE ? SlaveType.values()[d.mSubType].name() : "";
        int channels = type.startsWith("IO_MODULA") ? 4
                : type.startsWith("FEEDBACK_SWITCH_") || type.startsWith("FB1_") ? type.charAt(type.length() - 1) - '0' : 0;
        while (notes.size() < channels) notes.add("");
        return new ArrayList<>(notes);
    }

    @Override
    public void roomSet(String homeId, ActionFullType action, RoomInfo roomInfo) {
        StandInState.Home h = s.home(homeId);
        boolean ok = h != null && StandInState.set(h.rooms, action, StandInState.copy(roomInfo), r -> r.mRoomId,
                (r, id) -> r.mRoomId = id);
        if (ok && action == ActionFullType.DELETE) {
            for (DeviceInfo d : h.devices) {
                if (d.mRoomId == roomInfo.mRoomId) d.mRoomId = 0;
            }
        }
        s.post(() -> s.home.homeRoomsDownloadResp(StandInState.state(ok), homeId));
    }

    @Override
    public void roomOrder(String homeId, ArrayList<OrderInfo> itemList) {
        StandInState.Home h = s.home(homeId);
        if (h == null) return;
        for (OrderInfo o : itemList) {
            for (RoomInfo r : h.rooms) {
                if (r.mRoomId == o.mId) r.mOrder = o.mOrder;
            }
        }
        s.post(() -> s.home.homeRoomsDownloadResp(StateType.OK, homeId));
    }

    /** Adds a device the core does not pair itself (camera, doorbell, speaker) or moves or renames one. */
    @Override
    public void roomDeviceSet(String homeId, ActionFullType action, DeviceInfo info) {
        StandInState.Home h = s.home(homeId);
        DeviceInfo d = info == null ? null : StandInState.copy(info);
        boolean ok = h != null && d != null;
        DeviceInfo same = ok && d.mMainType == com.gl.DeviceMainType.SYLAREX && d.mMd5 != null ? h.device(idOf(h, d.mMd5)) : null;
        if (ok && action == ActionFullType.INSERT && same != null) {
            // A device the server already bound (a location tag) is named and placed, not added twice.
            same.mName = d.mName;
            same.mRoomId = d.mRoomId;
        } else if (ok && action == ActionFullType.INSERT) {
            d.mDeviceId = s.nextId();
            d.mRoomOrder = h.devices.size();
            h.devices.add(d);
        } else if (ok) {
            ok = StandInState.set(h.devices, action, d, x -> x.mDeviceId, null);
        }
        boolean done = ok;
        s.post(() -> s.home.homeDeviceDownloadResp(StandInState.state(done), homeId));
    }

    private static int idOf(StandInState.Home h, String md5) {
        for (DeviceInfo x : h.devices) {
            if (x.mMainType == com.gl.DeviceMainType.SYLAREX && md5.equals(x.mMd5)) return x.mDeviceId;
        }
        return -1;
    }

    @Override
    public void roomDeviceOrder(String homeId, ArrayList<OrderInfo> itemList) {
        StandInState.Home h = s.home(homeId);
        if (h == null) return;
        for (OrderInfo o : itemList) {
            DeviceInfo d = h.device(o.mId);
            if (d != null) d.mRoomOrder = o.mOrder;
        }
        s.post(() -> s.home.homeDeviceDownloadResp(StateType.OK, homeId));
    }
}
