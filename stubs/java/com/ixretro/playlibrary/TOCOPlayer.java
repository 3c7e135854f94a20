/*
 * Stand-in for the doorbell SDK's player (native library). A player handle connects to a doorbell
 * (DoorBellDevice) with the account it was set up for, reads and writes its settings, plays its
 * live picture (blank) and the clips on its SD card, captures frames, records to a file and carries
 * intercom audio to it. Before the doorbell joins a network, setup scans Wi-Fi through it and hands
 * it a network. When a picture starts, the player tells the object it was created for
 * (gotIFrameCallback), as the SDK does.
 */
package com.ixretro.playlibrary;

import android.view.Surface;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class TOCOPlayer {
    public static final int ERROR_NOT_CONNECTED = -1;
    public static final int ERROR_REFUSED = -2;
    public static final int ERROR_INVALID = -3;
    /** Width and height of the doorbell's picture. */
    public static final int FRAME_WIDTH = 1920;
    public static final int FRAME_HEIGHT = 1080;

    /** Device settings, by the name each is reported under (null: not a setting). */
    public enum DEVICETYPE {
        DeviceType_ring_volume("ring_volume"),
        DeviceType_intercom_volume("intercom_volume"),
        DeviceType_pir_on("pir_on"),
        DeviceType_rec_on("rec_on"),
        DeviceType_led_on("led_on"),
        DeviceType_low_power_mode("low_power_mode"),
        DeviceType_tz("tz"),
        DeviceType_scene("scene"),
        DeviceType_sd_format(null),
        DeviceType_low_battery(null);

        final String key;

        DEVICETYPE(String key) {
            this.key = key;
        }
    }

    public enum DEV_LANG_TYPE {
        DEVICE_LANG_EN, DEVICE_LANG_CN_TRAN, DEV_LANG_CN_SIM
    }

    private static final class Player {
        final Object owner;
        DoorBellDevice device;
        Surface surface;
        boolean playing;
        boolean intercom;
        boolean muted;
        OutputStream recording;

        Player(Object owner) {
            this.owner = owner;
        }
    }

    private static final Map<Integer, Player> players = new HashMap<>();
    private static int lastHandle;

    private TOCOPlayer() {
    }

    public static synchronized int createPlayer(Object owner) {
        players.put(++lastHandle, new Player(owner));
        return lastHandle;
    }

    public static synchronized int destroyPlayer(int handle) {
        stopRecord(handle);
        return players.remove(handle) == null ? ERROR_INVALID : 0;
    }

    public static int releasePlayer(int handle) {
        return destroyPlayer(handle);
    }

    public static int connectDevice(int handle, String did, String account, String version) {
        DoorBellDevice device = DoorBellDevice.find(did);
        synchronized (TOCOPlayer.class) {
            Player player = players.get(handle);
            if (player == null || device == null || device.ssid == null) {
                return ERROR_NOT_CONNECTED;
            }
            if (!device.owner.equals(account)) {
                return ERROR_REFUSED;
            }
            player.device = device;
            return 0;
        }
    }

    public static synchronized int disconnect(int handle) {
        Player player = players.get(handle);
        if (player == null || player.device == null) {
            return ERROR_NOT_CONNECTED;
        }
        stopRecord(handle);
        player.playing = false;
        player.intercom = false;
        player.device = null;
        return 0;
    }

    public static synchronized int stopConnect(int handle) {
        return players.containsKey(handle) ? 0 : ERROR_INVALID;
    }

    private static synchronized DoorBellDevice device(int handle) {
        Player player = players.get(handle);
        return player == null ? null : player.device;
    }

    public static int getConfig(int handle, byte[] out) {
        DoorBellDevice device = device(handle);
        return device == null ? ERROR_NOT_CONNECTED : write(device.config(), out);
    }

    public static int getDeviceParams(int handle, byte[] out) {
        return getConfig(handle, out);
    }

    /** The battery: {"status": 1 normal, 2 low, 3 charging, 4 full, 5 on a cable, "percent"}. */
    public static int getDeviceParam(int handle, DEVICETYPE type, byte[] out) {
        DoorBellDevice device = device(handle);
        if (device == null || type != DEVICETYPE.DeviceType_low_battery) {
            return ERROR_NOT_CONNECTED;
        }
        synchronized (device) {
            return write("{\"status\":" + device.batteryStatus + ",\"percent\":" + device.batteryPercent + "}", out);
        }
    }

    /** Writes one setting (type is a DEVICETYPE ordinal) or formats the SD card. */
    public static int setDeviceParam(int handle, String value, int type) {
        DoorBellDevice device = device(handle);
        if (device == null) {
            return ERROR_NOT_CONNECTED;
        }
        DEVICETYPE setting = DEVICETYPE.values()[type];
        synchronized (device) {
            if (setting == DEVICETYPE.DeviceType_sd_format) {
                if (device.sdTotalKb == 0) {
                    return ERROR_INVALID;
                }
                device.clips.clear();
                device.sdUsedKb = 0;
                return 0;
            }
            if (setting.key == null) {
                return ERROR_INVALID;
            }
            Object old = device.settings.get(setting.key);
            try {
                device.settings.put(setting.key, old instanceof Boolean ? (Object) "1".equals(value)
                        : old instanceof Integer ? (Object) Integer.parseInt(value) : value);
            } catch (NumberFormatException e) {
                return ERROR_INVALID;
            }
            return 0;
        }
    }

    public static int setConfig(int handle, String value, int type) {
        return setDeviceParam(handle, value, type);
    }

    /** The networks the doorbell waiting for setup sees: {"wifi_list":[{"ssid":...}]}. */
    public static int getWifiList(byte[] out) {
        DoorBellDevice device = DoorBellDevice.waiting();
        if (device == null) {
            return ERROR_NOT_CONNECTED;
        }
        JSONArray list = new JSONArray();
        synchronized (DoorBellDevice.class) {
            for (String ssid : DoorBellDevice.NETWORKS.keySet()) {
                list.put(new JSONObject(java.util.Collections.singletonMap("ssid", ssid)));
            }
        }
        return write("{\"wifi_list\":" + list + "}", out);
    }

    /** Hands the doorbell waiting for setup a network; answers {"did", "type", "sub_chan"}. */
    public static int startConfig(String ssid, String key, String adminPassword, String account, String timeZone,
                                  DEV_LANG_TYPE language, byte[] out) {
        DoorBellDevice device = DoorBellDevice.waiting();
        if (device == null) {
            return ERROR_NOT_CONNECTED;
        }
        if (!device.join(ssid, key, adminPassword, account, timeZone, language)) {
            return ERROR_REFUSED;
        }
        return write("{\"did\":\"" + device.did + "\",\"type\":" + device.type + ",\"sub_chan\":0}", out);
    }

    public static synchronized int setSurface(int handle, Surface surface) {
        Player player = players.get(handle);
        if (player == null) {
            return ERROR_INVALID;
        }
        player.surface = surface;
        return 0;
    }

    public static int startPlay(int handle) {
        Player player;
        synchronized (TOCOPlayer.class) {
            player = players.get(handle);
            if (player == null || player.device == null) {
                return ERROR_NOT_CONNECTED;
            }
            player.playing = true;
        }
        firstFrame(player);
        return 0;
    }

    public static synchronized int stopPlay(int handle) {
        Player player = players.get(handle);
        if (player == null || !player.playing) {
            return ERROR_INVALID;
        }
        player.playing = false;
        return 0;
    }

    private static void firstFrame(Player player) {
        try {
            player.owner.getClass().getMethod("gotIFrameCallback").invoke(player.owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized int startIntercom(int handle) {
        Player player = players.get(handle);
        if (player == null || player.device == null) {
            return ERROR_NOT_CONNECTED;
        }
        player.intercom = true;
        return 0;
    }

    public static synchronized int stopIntercom(int handle) {
        Player player = players.get(handle);
        if (player == null || !player.intercom) {
            return ERROR_INVALID;
        }
        player.intercom = false;
        return 0;
    }

    public static int sendAudioData(int handle, byte[] data, int length) {
        DoorBellDevice device;
        synchronized (TOCOPlayer.class) {
            Player player = players.get(handle);
            if (player == null || !player.intercom || length < 0) {
                return ERROR_INVALID;
            }
            device = player.device;
        }
        synchronized (device) {
            device.audioBytes += length;
        }
        return 0;
    }

    public static synchronized int setMute(int handle, int mute) {
        Player player = players.get(handle);
        if (player == null || player.device == null) {
            return ERROR_NOT_CONNECTED;
        }
        player.muted = mute != 0;
        return 0;
    }

    /** The current picture, RGB 565, null while nothing plays. */
    public static synchronized byte[] captureFrame(int handle) {
        Player player = players.get(handle);
        return player == null || !player.playing ? null : new byte[FRAME_WIDTH * FRAME_HEIGHT * 2];
    }

    public static synchronized int startRecord(int handle, String path) {
        Player player = players.get(handle);
        if (player == null || !player.playing || player.recording != null) {
            return ERROR_INVALID;
        }
        try {
            player.recording = new FileOutputStream(path);
        } catch (IOException e) {
            return ERROR_INVALID;
        }
        return 0;
    }

    public static synchronized int stopRecord(int handle) {
        Player player = players.get(handle);
        if (player == null || player.recording == null) {
            return ERROR_INVALID;
        }
        try {
            player.recording.close();
        } catch (IOException e) {
            return ERROR_INVALID;
        } finally {
            player.recording = null;
        }
        return 0;
    }

    /** The folders of the SD card: [{"folder": day}], oldest first. */
    public static int getRecordFolders(int handle, byte[] out) {
        DoorBellDevice device = device(handle);
        if (device == null || device.sdTotalKb == 0) {
            return ERROR_NOT_CONNECTED;
        }
        return write(device.folders(), out);
    }

    /** The clips of a folder: [{"file", "type", "last": seconds}]. */
    public static int getRecordFiles(int handle, String folder, byte[] out) {
        DoorBellDevice device = device(handle);
        String files = device == null ? null : device.files(folder);
        return files == null ? ERROR_INVALID : write(files, out);
    }

    public static int playRecord(int handle, String folder, String file) {
        Player player;
        synchronized (TOCOPlayer.class) {
            player = players.get(handle);
            if (player == null || player.device == null || !player.device.hasClip(folder, file)) {
                return ERROR_INVALID;
            }
            player.playing = true;
        }
        firstFrame(player);
        return 0;
    }

    private static int write(String text, byte[] out) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (bytes.length >= out.length) {
            return ERROR_INVALID;
        }
        Arrays.fill(out, (byte) 0);
        System.arraycopy(bytes, 0, out, 0, bytes.length);
        return 0;
    }
}
