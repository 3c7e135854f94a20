/*
 * Stand-in for the doorbells themselves, the devices the doorbell SDK (TOCOPlayer) talks to. A
 * doorbell switched on waits for setup on its own Wi-Fi (hotspot()): it scans the networks in
 * reach (NETWORKS) and joins the one setup hands it when the key is right, bound to the account
 * that set it up. On the network it keeps its settings, battery and SD card; when it rings, or
 * sees motion while its PIR sensor is on, it records a clip of its record length on the card
 * and reports the event to the push servers. Tests and the start put doorbells in the world with
 * switchOn.
 */
package com.ixretro.playlibrary;

import com.ndt.ppcs_api.PushServers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class DoorBellDevice {
    /** Every doorbell switched on, by DID. */
    public static final Map<String, DoorBellDevice> ALL = new LinkedHashMap<>();
    /** Wi-Fi networks in reach: SSID to key. */
    public static final Map<String, String> NETWORKS = new LinkedHashMap<>();
    /** Kilobytes a second of recorded video. */
    static final int CLIP_KB_PER_SECOND = 64;

    public final String did;
    /** 0 a doorbell, 1 a camera. */
    public final int type;
    /** The network joined, null while waiting for setup. */
    public String ssid;
    public String owner;
    public String adminPassword;
    public String timeZone;
    public TOCOPlayer.DEV_LANG_TYPE language;
    /** Settings by the names the device reports them under. */
    public final Map<String, Object> settings = new LinkedHashMap<>();
    public int batteryStatus = 1;
    public int batteryPercent = 90;
    public long sdTotalKb;
    public long sdUsedKb;
    /** Clips on the SD card: folder (day) to {file, kind, seconds}. */
    public final TreeMap<String, List<String[]>> clips = new TreeMap<>();
    /** Bytes of intercom audio played on the doorbell's speaker. */
    public long audioBytes;

    private DoorBellDevice(String did, int type, long sdTotalKb) {
        this.did = did;
        this.type = type;
        this.sdTotalKb = sdTotalKb;
        settings.put("ring_volume", 60);
        settings.put("intercom_volume", 60);
        settings.put("pir_on", 2);
        settings.put("rec_on", 15);
        settings.put("led_on", true);
        settings.put("low_power_mode", false);
        settings.put("tz", "GMT+00:00");
        settings.put("scene", 1);
    }

    /** A new doorbell waiting for setup, with an SD card of sdTotalKb (0: no card). */
    public static synchronized DoorBellDevice switchOn(String did, int type, long sdTotalKb) {
        DoorBellDevice device = new DoorBellDevice(did, type, sdTotalKb);
        ALL.put(did, device);
        return device;
    }

    public static synchronized void switchOffAll() {
        ALL.clear();
        NETWORKS.clear();
    }

    /** The doorbell of a DID, also given as "DID:channel". */
    static synchronized DoorBellDevice find(String did) {
        return did == null ? null : ALL.get(did.contains(":") ? did.substring(0, did.indexOf(':')) : did);
    }

    /** The doorbell waiting for setup, whose Wi-Fi the phone joins. */
    static synchronized DoorBellDevice waiting() {
        for (DoorBellDevice device : ALL.values()) {
            if (device.ssid == null) {
                return device;
            }
        }
        return null;
    }

    /** The Wi-Fi of a doorbell waiting for setup. */
    public String hotspot() {
        return "TOSEE_" + did.substring(did.length() - 6);
    }

    synchronized boolean join(String ssid, String key, String admin, String user, String tz, TOCOPlayer.DEV_LANG_TYPE lang) {
        if (!NETWORKS.containsKey(ssid) || !NETWORKS.get(ssid).equals(key)) {
            return false;
        }
        this.ssid = ssid;
        adminPassword = admin;
        owner = user;
        timeZone = tz;
        language = lang;
        return true;
    }

    synchronized String config() {
        JSONObject config = new JSONObject(settings);
        try {
            config.put("sw_ver", "1.0.0").put("mcu_ver", "1.0.0")
                    .put("mac", String.format("02:00:%02X:%02X:%02X:%02X", did.hashCode() >>> 24,
                            did.hashCode() >> 16 & 255, did.hashCode() >> 8 & 255, did.hashCode() & 255))
                    .put("sd_total", sdTotalKb).put("sd_used", sdUsedKb);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return config.toString();
    }

    synchronized int setting(String name) {
        Object value = settings.get(name);
        return value instanceof Integer ? (Integer) value : 0;
    }

    /** Someone presses the doorbell's button. */
    public void ring() {
        event(1, "ring");
    }

    /** Someone moves in front of the doorbell. */
    public void motion() {
        if (setting("pir_on") > 0) {
            event(2, "pir");
        }
    }

    private void event(int mode, String kind) {
        synchronized (this) {
            if (ssid == null) {
                return;
            }
            int seconds = setting("rec_on");
            if (seconds > 0 && sdTotalKb - sdUsedKb >= seconds * CLIP_KB_PER_SECOND) {
                Date now = new Date();
                clips.computeIfAbsent(new SimpleDateFormat("yyyyMMdd").format(now), k -> new ArrayList<>())
                        .add(new String[]{new SimpleDateFormat("HHmmss").format(now) + ".mp4", kind, String.valueOf(seconds)});
                sdUsedKb += seconds * CLIP_KB_PER_SECOND;
            }
        }
        PushServers.event(did, mode);
    }

    synchronized String folders() {
        JSONArray list = new JSONArray();
        for (String folder : clips.keySet()) {
            list.put(new JSONObject(java.util.Collections.singletonMap("folder", folder)));
        }
        return list.toString();
    }

    /** The clips of a folder, null when the card has no such folder. */
    synchronized String files(String folder) {
        List<String[]> files = clips.get(folder);
        if (files == null) {
            return null;
        }
        JSONArray list = new JSONArray();
        for (String[] file : files) {
            Map<String, String> clip = new LinkedHashMap<>();
            clip.put("file", file[0]);
            clip.put("type", file[1]);
            clip.put("last", file[2]);
            list.put(new JSONObject(clip));
        }
        return list.toString();
    }

    synchronized boolean hasClip(String folder, String file) {
        for (String[] clip : clips.getOrDefault(folder, new ArrayList<>())) {
            if (clip[0].equals(file)) {
                return true;
            }
        }
        return false;
    }
}
