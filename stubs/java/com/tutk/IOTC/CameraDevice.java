/*
 * Stand-in for the cameras themselves, the devices the TUTK SDK talks to. Each has a UID and a
 * password and is on the network once wired or once smart Wi-Fi (HiSmartWifiSet) hands it a
 * network. It answers IO-control requests from its own state (stream quality, password, Wi-Fi,
 * recorded events), records a motion event whenever it is panned or tilted, and streams a blank
 * picture whose size follows its stream quality. Tests and the start put cameras in the world
 * with switchOn.
 */
package com.tutk.IOTC;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public final class CameraDevice {
    /** Every camera switched on, by UID. */
    public static final Map<String, CameraDevice> ALL = new LinkedHashMap<>();
    private static int lastHost = 100;

    public final String uid;
    public String password;
    /** Wi-Fi the camera joined, null while wired or waiting for smart Wi-Fi. */
    public String ssid;
    public String wifiKey;
    public byte enctype;
    String ip;
    public int quality = 3;
    public byte ptz;
    int sessions;
    /** Recorded events: {time in ms, event type}. */
    final List<long[]> events = new ArrayList<>();
    private byte[] picture;
    private int pictureQuality;

    private CameraDevice(String uid, String password) {
        this.uid = uid;
        this.password = password;
    }

    public static synchronized CameraDevice switchOn(String uid, String password, boolean wired) {
        CameraDevice device = new CameraDevice(uid, password);
        ALL.put(uid.toUpperCase(), device);
        if (wired) {
            device.join(null, null);
        }
        return device;
    }

    /** Switches every camera off and ends every client session. */
    public static void switchOffAll() {
        synchronized (CameraDevice.class) {
            ALL.clear();
        }
        Camera.closeAll();
    }

    static synchronized CameraDevice find(String uid) {
        return uid == null ? null : ALL.get(uid.toUpperCase());
    }

    /** Cameras still waiting for a network join the one smart Wi-Fi sends. */
    public static synchronized void smartConfig(String ssid, String key, byte enctype) {
        for (CameraDevice d : ALL.values()) {
            if (d.ip == null) {
                d.enctype = enctype;
                d.join(ssid, key);
            }
        }
    }

    static synchronized st_LanSearchInfo[] searchLan() {
        List<st_LanSearchInfo> found = new ArrayList<>();
        for (CameraDevice d : ALL.values()) {
            if (d.ip != null) {
                found.add(new st_LanSearchInfo(d.uid, d.ip));
            }
        }
        return found.toArray(new st_LanSearchInfo[0]);
    }

    private void join(String ssid, String key) {
        this.ssid = ssid;
        this.wifiKey = key;
        if (ip == null) {
            ip = "192.168.1." + (lastHost++);
            events.add(new long[]{System.currentTimeMillis(), 0});
        }
    }

    boolean isOnNetwork() {
        return ip != null && find(uid) == this;
    }

    synchronized byte[] picture() {
        if (picture == null || pictureQuality != quality) {
            Bitmap bmp = Bitmap.createBitmap(640 / quality, 360 / quality, Bitmap.Config.RGB_565);
            bmp.eraseColor(0xff808080);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
            picture = out.toByteArray();
            pictureQuality = quality;
        }
        return picture;
    }

    /** Handles one IO-control request; returns the reply payload, or null when none is sent. */
    synchronized byte[] ioctrl(int type, byte[] data) {
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        switch (type) {
            case 800: {
                byte q = in.get(4);
                boolean ok = q >= 1 && q <= 5;
                if (ok) {
                    quality = q;
                }
                return AVIOCTRLDEFs.buffer(4).putInt(ok ? 0 : -1).array();
            }
            case 802:
                return AVIOCTRLDEFs.buffer(8).putInt(in.getInt()).put((byte) quality).array();
            case 808:
                return AVIOCTRLDEFs.buffer(4).putInt(1).array();
            case 810:
                return AVIOCTRLDEFs.buffer(8).putInt(0).putInt(140).array();
            case 816:
                return AVIOCTRLDEFs.buffer(76).put(AVIOCTRLDEFs.field("IPCAM".getBytes()))
                        .put(AVIOCTRLDEFs.field(uid.getBytes())).putInt(1).putInt(1)
                        .putInt(events.size()).array();
            case 818: {
                String old = AVIOCTRLDEFs.text(in);
                String now = AVIOCTRLDEFs.text(in);
                boolean ok = old.equals(password);
                if (ok) {
                    password = now;
                }
                return AVIOCTRLDEFs.buffer(4).putInt(ok ? 0 : -1).array();
            }
            case 832: {
                ByteBuffer out = AVIOCTRLDEFs.buffer(4 + AVIOCTRLDEFs.SWifiAp.SIZE).putInt(ssid == null ? 0 : 1);
                if (ssid != null) {
                    out.put(AVIOCTRLDEFs.field(ssid.getBytes())).put((byte) 1).put(enctype).put((byte) 100).put((byte) 1);
                }
                return out.array();
            }
            case 834: {
                String newSsid = AVIOCTRLDEFs.text(in);
                String key = AVIOCTRLDEFs.text(in);
                in.get();
                enctype = in.get();
                join(newSsid, key);
                return AVIOCTRLDEFs.buffer(4).putInt(0).array();
            }
            case 896:
                events.clear();
                return AVIOCTRLDEFs.buffer(8).putInt(in.getInt()).putInt(0).array();
            case 928:
                return AVIOCTRLDEFs.buffer(4).putInt(TimeZone.getDefault().getRawOffset() / 60000).array();
            case 792: {
                int channel = in.getInt();
                long start = in.getLong();
                long end = in.getLong();
                byte event = in.get();
                List<long[]> found = new ArrayList<>();
                for (long[] e : events) {
                    if (e[0] >= start && e[0] <= end && (event == 0 || e[1] == event)) {
                        found.add(e);
                    }
                }
                ByteBuffer out = AVIOCTRLDEFs.buffer(8 + 12 * found.size()).putInt(channel).putInt(found.size());
                for (long[] e : found) {
                    out.putLong(e[0]).putInt((int) e[1]);
                }
                return out.array();
            }
            case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_PTZ_COMMAND:
                ptz = data[0];
                if (ptz != 0) {
                    events.add(new long[]{System.currentTimeMillis(), 1});
                }
                return null;
            default:
                return null;
        }
    }
}
