package com.gl.standin;

import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.ChannelCode;
import com.gl.ChannelInfo;
import com.gl.CodeCreateType;
import com.gl.DbAcCtrlInfo;
import com.gl.DbAirKeyType;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.DeviceQuickInfo;
import com.gl.KeyInfo;
import com.gl.OrderInfo;
import com.gl.RcHandle;
import com.gl.RcHandleObserver;
import com.gl.RcStateInfo;
import com.gl.StateType;
import com.gl.SubDevInfo;

import java.util.ArrayList;

/**
 * Stand-in for the core's RcHandle: the IR and RF remotes a host carries — their keys and the
 * codes learnt or created for them, quick keys, TV channels and the state of IR air
 * conditioners. Sending a code needs the host on the local network; a key without a code fails.
 * The power key reaches the remote's appliance (StandInState.plugged).
 */
final class StandInRcHandle extends RcHandle {
    private final StandInState s;

    StandInRcHandle(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(RcHandleObserver observer) {
        s.rc = observer;
    }

    /** A new RF code, unique among those created. */
    @Override
    public String createCode(CodeCreateType type) {
        return String.format("%s%08x", type.ordinal(), s.random.nextInt());
    }

    @Override
    public RcStateInfo getRcState(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId, deviceId);
        if (h == null) return null;
        DeviceInfo d = h.device(deviceId);
        SubDevInfo sub = h.prop("sub", deviceId, null);
        int host = 0;
        for (DeviceInfo x : h.devices) {
            if (x.mMainType == DeviceMainType.SYLAREX && x.mMd5.equals(d.mMd5)) host = x.mDeviceId;
        }
        DbAcCtrlInfo ac = h.prop("dbAc", deviceId, new DbAcCtrlInfo(0, 0, 26, 0, 0));
        return new RcStateInfo(host, s.onLan(d.mMd5) ? DevConnectState.LOCAL : DevConnectState.OFFLINE,
                sub == null ? 0 : sub.mCtrlId, sub == null ? 0 : sub.mFileId, sub == null || sub.mCarrier == null ? CarrierType.CARRIER_38 : sub.mCarrier,
                ac.mPowerState, ac.mMode, ac.mTemperature, ac.mSpeed, ac.mDirection, sub == null ? "" : sub.mSocketMD5);
    }

    @Override
    public ArrayList<KeyInfo> getKeyList(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId, deviceId);
        ArrayList<KeyInfo> list = h == null ? new ArrayList<>() : new ArrayList<>(h.<KeyInfo>list("key", deviceId));
        list.sort((a, b) -> a.mOrder - b.mOrder);
        return list;
    }

    @Override
    public ArrayList<DeviceQuickInfo> getDeviceQuickList(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId, deviceId);
        ArrayList<DeviceQuickInfo> list = h == null ? new ArrayList<>() : new ArrayList<>(h.<DeviceQuickInfo>list("quick", deviceId));
        list.sort((a, b) -> a.mOrder - b.mOrder);
        return list;
    }

    @Override
    public ArrayList<ChannelInfo> getChannelList(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId, deviceId);
        return h == null ? new ArrayList<>() : new ArrayList<>(h.<ChannelInfo>list("channel", deviceId));
    }

    @Override
    public void setChannelList(String homeId, int deviceId, ArrayList<ChannelInfo> channels) {
        StandInState.Home h = s.home(homeId, deviceId);
        if (h == null) return;
        h.list("channel", deviceId).clear();
        h.list("channel", deviceId).addAll(channels);
    }

    @Override
    public byte thinkerKeyGetReq(String homeId, int deviceId) {
        boolean ok = s.home(homeId, deviceId) != null;
        s.post(() -> s.rc.thinkerKeyGetResp(StandInState.state(ok), homeId, deviceId));
        return 0;
    }

    /**
     * Adds, changes or deletes a key; code is the key's code (learnt or created), kept with it. A
     * key added with id 0 gets the next free id, else it keeps the id the app gave it.
     */
    @Override
    public byte thinkerKeySetReq(String homeId, int deviceId, ActionFullType action, KeyInfo key, String code) {
        StandInState.Home h = s.home(homeId, deviceId);
        KeyInfo k = key == null ? null : new KeyInfo(key.mKeyId, key.mStudyType, key.mOrder, key.mIcon, key.mName);
        boolean ok = h != null && StandInState.set(h.list("key", deviceId), action, k, x -> x.mKeyId,
                k != null && k.mKeyId != 0 ? null : (x, id) -> x.mKeyId = id);
        if (ok && action != ActionFullType.DELETE && code != null && !code.isEmpty()) h.put("code" + k.mKeyId, deviceId, code);
        int keyNum = ok ? k.mKeyId : 0;
        s.post(() -> s.rc.thinkerKeySetResp(StandInState.state(ok), homeId, deviceId, action, keyNum));
        return 0;
    }

    /**
     * Sends a key's own code, or for a library remote the library's code of the key (type, file,
     * key); the host keeps the last code it sent out ("irSent") and the appliance gets the key.
     */
    @Override
    public byte thinkerCtrlRcReq(String homeId, int deviceId, byte keyId) {
        StandInState.Home h = s.home(homeId, deviceId);
        DeviceInfo d = h == null ? null : h.device(deviceId);
        SubDevInfo sub = h == null ? null : h.prop("sub", deviceId, null);
        Object code = d == null ? null : d.mMainType == DeviceMainType.DATABASE && sub != null
                ? new byte[]{(byte) d.mSubType, (byte) (sub.mFileId >> 8), (byte) sub.mFileId, keyId}
                : h.prop("code" + keyId, deviceId, null);
        boolean ok = s.reachable(homeId, deviceId) != null && code != null;
        if (ok) {
            h.put("irSent", deviceId, code);
            s.appliance(homeId, deviceId, keyId);
        }
        return s.controlled(homeId, deviceId, ok);
    }

    @Override
    public byte ctrlIrChannelReq(String homeId, int deviceId, ArrayList<Byte> keys) {
        boolean ok = s.reachable(homeId, deviceId) != null;
        s.post(() -> s.rc.thinkerChannelCtrlResp(StandInState.state(ok), homeId, deviceId));
        return 0;
    }

    /** Sends a channel's digits, one library code each; the host keeps them ("irSent"). */
    @Override
    public byte ctrlDbChannelReq(String homeId, int deviceId, ArrayList<ChannelCode> codes) {
        boolean ok = s.reachable(homeId, deviceId) != null && codes != null && !codes.isEmpty();
        if (ok) s.home(homeId).put("irSent", deviceId, codes);
        s.post(() -> s.rc.thinkerChannelCtrlResp(StandInState.state(ok), homeId, deviceId));
        return 0;
    }

    @Override
    public void roomDeviceKeyOrder(String homeId, int deviceId, ArrayList<OrderInfo> orders) {
        StandInState.Home h = s.home(homeId, deviceId);
        if (h == null) return;
        for (OrderInfo o : orders) {
            for (KeyInfo k : h.<KeyInfo>list("key", deviceId)) {
                if (k.mKeyId == o.mId) k.mOrder = o.mOrder;
            }
        }
    }

    @Override
    public void roomDeviceQuickSet(String homeId, int deviceId, ActionFullType action, DeviceQuickInfo info) {
        StandInState.Home h = s.home(homeId, deviceId);
        if (h != null) StandInState.set(h.list("quick", deviceId), action, info, x -> x.mQuickId, (x, id) -> x.mQuickId = id);
    }

    @Override
    public void roomDeviceQuickOrder(String homeId, int deviceId, ArrayList<OrderInfo> orders) {
        StandInState.Home h = s.home(homeId, deviceId);
        if (h == null) return;
        for (OrderInfo o : orders) {
            for (DeviceQuickInfo q : h.<DeviceQuickInfo>list("quick", deviceId)) {
                if (q.mQuickId == o.mId) q.mOrder = o.mOrder;
            }
        }
    }

    /** Sends a code from the IR library; the host keeps the last code it sent out ("irSent"). */
    @Override
    public byte thinkerCtrlDbIrReq(String homeId, int deviceId, byte[] code, byte key) {
        boolean ok = s.reachable(homeId, deviceId) != null && code != null && code.length > 0;
        if (ok) {
            s.home(homeId).put("irSent", deviceId, code);
            s.appliance(homeId, deviceId, key);
        }
        return s.controlled(homeId, deviceId, ok);
    }

    /** Sends an IR air-conditioner code and keeps the settings it carries. */
    @Override
    public byte thinkerCtrlDbAc1Req(String homeId, int deviceId, byte[] code, DbAcCtrlInfo info) {
        boolean ok = s.reachable(homeId, deviceId) != null && info != null;
        if (ok) s.home(homeId).put("dbAc", deviceId, info);
        return s.controlled(homeId, deviceId, ok);
    }

    @Override
    public byte thinkerCtrlDbAc2Req(String homeId, int deviceId, DbAirKeyType key) {
        return 0;
    }

    @Override
    public byte thinkerCtrlDbAc3Req(String homeId, int deviceId, byte a, byte b) {
        return 0;
    }
}
