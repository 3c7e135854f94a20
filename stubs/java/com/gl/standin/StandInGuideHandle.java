package com.gl.standin;

import com.gl.DiscoverDeviceInfo;
import com.gl.DiscoverType;
import com.gl.GuideHandle;
import com.gl.GuideHandleObserver;

/**
 * Stand-in for the core's GuideHandle: discovery of the devices on the local network
 * (StandInState.lan), each reported as new, in this home, or in another home.
 */
final class StandInGuideHandle extends GuideHandle {
    private final StandInState s;
    private String discovering;

    StandInGuideHandle(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(GuideHandleObserver observer) {
        s.guide = observer;
    }

    private DiscoverDeviceInfo seen(DiscoverDeviceInfo d, String homeId) {
        DiscoverType type = d.mDiscoverEnum;
        if (type == null || type == DiscoverType.MY_HOME || type == DiscoverType.OTHER_HOME || type == DiscoverType.NEW_DEVICE) {
            StandInState.Home owner = s.homeOfMd5(d.mMd5);
            boolean mine = owner != null && (homeId == null ? s.visible(owner) : owner.info.mHomeId.equals(homeId));
            type = owner == null ? DiscoverType.NEW_DEVICE : mine ? DiscoverType.MY_HOME : DiscoverType.OTHER_HOME;
        }
        return new DiscoverDeviceInfo(d.mName, d.mType, d.mMd5, d.mIp, d.mToken, type);
    }

    @Override
    public byte startDiscoverDevice(String homeId) {
        discovering = homeId;
        for (DiscoverDeviceInfo d : s.lan) {
            DiscoverDeviceInfo found = seen(d, homeId);
            s.post(() -> s.guide.deviceDiscoverNewResp(found));
        }
        return 0;
    }

    @Override
    public byte stopDiscoverDevice() {
        discovering = null;
        return 0;
    }

    /** Asks one address; the ip is the int form Android's WifiInfo uses (first byte lowest). */
    @Override
    public void glSentDiscoverToIp(int ip) {
        String address = (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
        for (DiscoverDeviceInfo d : s.lan) {
            if (d.mIp.equals(address)) {
                DiscoverDeviceInfo found = seen(d, discovering);
                s.post(() -> s.guide.deviceDiscoverNewResp(found));
            }
        }
    }

    /**
     * An old-firmware device takes the update and comes back as a current one; while discovery
     * runs it announces itself again.
     */
    @Override
    public byte deviceGoUpdate(DiscoverDeviceInfo value) {
        for (int i = 0; i < s.lan.size(); i++) {
            DiscoverDeviceInfo d = s.lan.get(i);
            if (value != null && d.mMd5.equals(value.mMd5)) {
                DiscoverDeviceInfo updated = new DiscoverDeviceInfo(d.mName, d.mType, d.mMd5, d.mIp, d.mToken, null);
                s.lan.set(i, updated);
                if (discovering != null) {
                    DiscoverDeviceInfo found = seen(updated, discovering);
                    s.post(() -> s.guide.deviceDiscoverNewResp(found));
                }
                return 0;
            }
        }
        return 1;
    }

    /**
     * A host being set up takes its router settings and answers through the thinker observer; it
     * joins the router only when the network is in range and the key is right, else it drops off
     * the local network.
     */
    @Override
    public byte setThinkerRouterInfo(DiscoverDeviceInfo info, String jsonExpr) {
        if (info == null || !s.onLan(info.mMd5)) return 1;
        String json = jsonExpr.replace("\\\"", "\"");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"ssid\":\"(.*)\",\"key\":\"(.*)\"}").matcher(json);
        if (!m.find() || !m.group(2).equals(s.wifi.get(m.group(1)))) {
            s.lan.removeIf(d -> d.mMd5.equals(info.mMd5));
        }
        s.post(() -> s.thinker.onThinkerSetRouterInfoResponse("", 0, jsonExpr));
        return 0;
    }
}
