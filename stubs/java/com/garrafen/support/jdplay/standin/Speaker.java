package com.garrafen.support.jdplay.standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for one music speaker on the network, the device libjdplay2 talks to (part of the
 * libjdplay2 stand-in): it keeps its playback (playlist, song, position, volume, play mode), its
 * alarms with the timed power-on and power-off, its LED, mode and Bluetooth settings, and answers
 * each message the phone publishes from that state. Times are in milliseconds.
 */
final class Speaker {
    /**
     * reply() answers the message being handled; event() is heard by every listener.
     */
    interface Link {
        void reply(int type, int action, String value);

        void event(int type, int action, String value);

        void devicesChanged();
    }

    static final String[][] MODES = {{"switchmode_online", "Online music"}, {"switchmode_bt", "Bluetooth"}};
    static final List<String> PLAY_MODES = Arrays.asList("SINGLE", "SHUFFLE", "REPEAT_ALL", "REPEAT_ONE");

    final String uuid;
    String name;
    boolean online = true;

    private JSONObject playlist;
    private List<JSONObject> songs = new ArrayList<>();
    private int index = -1;
    private boolean playing;
    private int position;
    private long since;
    private int volume = 30;
    private String playMode = "REPEAT_ALL";

    private final List<JSONObject> alarms = new ArrayList<>();
    private int lastAlarmId;
    private int ledBright = 60;
    private boolean ledNight;
    String mode = MODES[0][0];
    private String btName;
    private String btPwd = "0000";
    private final Random random = new Random();

    Speaker(String uuid, String name) {
        this.uuid = uuid;
        this.name = name;
        this.btName = name;
    }

    JSONObject describe() throws JSONException {
        return new JSONObject().put("uuid", uuid).put("name", name).put("nickName", "")
                .put("onlineStatus", online ? 1 : 0)
                .put("softwareVersion", "{\"os\":\"Linux 4.9\",\"release\":\"2.1.0\",\"jdplay\":\"2.0.3\",\"verCode\":21}")
                .put("hardwareVersion", new JSONObject().put("sn", uuid).toString())
                .put("swRand", "");
    }

    void handle(int type, int action, String value, Link link) throws JSONException {
        if (type == 2) {
            media(action, value, link);
        } else {
            device(action, value, link);
        }
    }

    private static String event(int code, String data) throws JSONException {
        return new JSONObject().put("code", code).put("data", data).toString();
    }

    private void media(int action, String value, Link link) throws JSONException {
        switch (action) {
            case 1:
                load(new JSONObject(value));
                link.event(2, 24, playlist());
                break;
            case 2:
            case 3:
                setPlaying(action == 2);
                break;
            case 4:
            case 5:
                if (!songs.isEmpty()) {
                    start(step(action == 4 ? 1 : -1));
                }
                break;
            case 6:
                position = Math.max(0, Math.min(Integer.parseInt(value), duration()));
                since = System.currentTimeMillis();
                break;
            case 11:
                int i = Integer.parseInt(value);
                if (i >= 0 && i < songs.size()) {
                    start(i);
                }
                break;
            case 21:
                volume = Math.max(0, Math.min(Integer.parseInt(value), 100));
                break;
            case 23:
                if (PLAY_MODES.contains(value)) {
                    playMode = value;
                }
                break;
            case 24:
                link.reply(2, 24, playlist());
                return;
            case 25:
                link.reply(2, 25, Catalogue.browse(new JSONObject(value)).toString());
                return;
            case 26:
                if (!edit(value, link)) {
                    return;
                }
                link.event(2, 24, playlist());
                break;
            case 33:
                link.reply(2, 33, event(0, Catalogue.search(value).toString()));
                return;
            default:
                link.reply(2, action, event(-1, "unsupported"));
                return;
        }
        link.event(2, 9, states());
    }

    /**
     * A new playlist: the songs sent, or those of the category named by song_list_id.
     */
    private void load(JSONObject list) throws JSONException {
        List<JSONObject> loaded = new ArrayList<>();
        JSONArray sent = list.optJSONArray("songs");
        if (sent != null && sent.length() > 0) {
            for (int i = 0; i < sent.length(); i++) {
                loaded.add(entry(sent.getJSONObject(i)));
            }
        } else {
            Catalogue.Node node = Catalogue.find(Catalogue.ROOT, list.optString("song_list_id"));
            if (node != null) {
                for (JSONObject song : Catalogue.songs(node)) {
                    loaded.add(entry(song));
                }
            }
        }
        songs = loaded;
        if (loaded.isEmpty()) {
            clear();
            return;
        }
        playlist = new JSONObject().put("song_list_type", list.optInt("song_list_type", -1))
                .put("song_list_id", list.optString("song_list_id")).put("song_list_name", list.optString("song_list_name"));
        start(Math.max(0, Math.min(list.optInt("index"), loaded.size() - 1)));
    }

    private static JSONObject entry(JSONObject song) throws JSONException {
        String id = song.optString("songId", song.optString("Path"));
        return new JSONObject().put("song_id", id).put("song_name", song.optString("Name"))
                .put("singers", song.optString("singer")).put("source", song.optInt("sourceType"))
                .put("url", song.optString("Path")).put("img", song.optString("imgPath"))
                .put("duration", Catalogue.duration(id));
    }

    /**
     * "remove:<index>", "remove:all", or a song to play next.
     */
    private boolean edit(String value, Link link) throws JSONException {
        if ("remove:all".equals(value)) {
            clear();
        } else if (value.startsWith("remove:")) {
            int i = Integer.parseInt(value.substring(7));
            if (i < 0 || i >= songs.size()) {
                link.reply(2, 26, event(-1, "no such song"));
                return false;
            }
            songs.remove(i);
            if (songs.isEmpty()) {
                clear();
            } else if (i < index) {
                index--;
            } else if (i == index) {
                boolean wasPlaying = playing;
                start(i % songs.size());
                setPlaying(wasPlaying);
            }
        } else {
            int type = playlist == null ? -1 : playlist.getInt("song_list_type");
            if (playlist == null || type == Catalogue.LIVE || type == Catalogue.MUSIC) {
                link.reply(2, 26, event(-1, "this list takes no songs"));
                return false;
            }
            songs.add(index + 1, entry(new JSONObject(value)));
        }
        link.reply(2, 26, event(0, md5()));
        return true;
    }

    private void clear() {
        playlist = null;
        songs = new ArrayList<>();
        index = -1;
        playing = false;
        position = 0;
    }

    private int step(int direction) {
        int n = songs.size();
        if ("SHUFFLE".equals(playMode) && n > 1) {
            int next = random.nextInt(n - 1);
            return next >= index ? next + 1 : next;
        }
        return ((index + direction) % n + n) % n;
    }

    private void start(int i) {
        index = i;
        position = 0;
        since = System.currentTimeMillis();
        playing = true;
    }

    private void setPlaying(boolean play) {
        position = position();
        since = System.currentTimeMillis();
        playing = play && index >= 0;
    }

    private int duration() {
        return index < 0 ? 0 : songs.get(index).optInt("duration");
    }

    /**
     * A live stream (duration 0) runs on; a song stops growing at its end.
     */
    private int position() {
        if (!playing) {
            return position;
        }
        int now = position + (int) (System.currentTimeMillis() - since);
        return duration() == 0 ? now : Math.min(now, duration());
    }

    private String md5() {
        StringBuilder ids = new StringBuilder();
        for (JSONObject song : songs) {
            ids.append(song.optString("song_id")).append(',');
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(ids.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String playlist() throws JSONException {
        JSONObject list = playlist == null ? new JSONObject().put("song_list_type", -1) : new JSONObject(playlist.toString());
        return list.put("md5", md5()).put("songs", new JSONArray(songs)).toString();
    }

    String states() throws JSONException {
        JSONObject states = new JSONObject().put("position", position()).put("duration", duration())
                .put("playmode", playMode).put("volume", volume).put("playstate", playing ? 1 : 0);
        if (index >= 0) {
            JSONObject song = songs.get(index);
            states.put("metadata", new JSONObject()
                    .put("id", new JSONObject().put("songId", song.getString("song_id")).toString())
                    .put("title", song.getString("song_name")).put("creator", song.optString("singers"))
                    .put("uri", song.optString("url")).put("albumurl", song.optString("img")));
        }
        return states.toString();
    }

    private void device(int action, String value, Link link) throws JSONException {
        switch (action) {
            case 5:
                JSONArray modes = new JSONArray();
                for (String[] m : MODES) {
                    modes.put(new JSONObject().put("modeKey", m[0]).put("modeName", m[1]));
                }
                link.reply(1, 5, new JSONObject().put("deviceModes", modes).put("currentMode", mode).toString());
                break;
            case 6:
                if (!MODES[0][0].equals(value) && !MODES[1][0].equals(value)) {
                    link.reply(1, 6, event(-1, "no such mode"));
                    break;
                }
                mode = value;
                link.reply(1, 6, event(0, value));
                link.event(1, 92, mode);
                break;
            case 7:
                if (value.trim().isEmpty()) {
                    link.reply(1, 7, event(-1, "empty name"));
                    break;
                }
                name = value;
                link.reply(1, 7, event(0, value));
                link.devicesChanged();
                break;
            case 50:
                JSONObject alarm = new JSONObject(value).put("id", String.valueOf(++lastAlarmId));
                alarms.add(alarm);
                link.reply(1, 50, alarm.getString("id"));
                break;
            case 51:
                JSONObject changed = new JSONObject(value);
                int at = alarmIndex(changed.optString("id"));
                if (at >= 0) {
                    alarms.set(at, changed);
                }
                link.reply(1, 51, at >= 0 ? "1" : "0");
                break;
            case 52:
                link.reply(1, 52, new JSONObject().put("alarms", new JSONArray(alarms)).toString());
                break;
            case 53:
                int gone = alarmIndex(value);
                if (gone >= 0) {
                    alarms.remove(gone);
                }
                link.reply(1, 53, gone >= 0 ? "1" : "0");
                break;
            case 55:
            case 57:
                // the firmware is the only release there is: nothing to update
                link.reply(1, action, event(0, ""));
                link.event(1, 59, new JSONObject().put("code", 0).put("value", "").toString());
                break;
            case 60:
                link.reply(1, 60, btName);
                break;
            case 61:
                if (value.trim().isEmpty()) {
                    link.reply(1, 61, event(-1, "empty name"));
                    break;
                }
                btName = value;
                link.reply(1, 61, event(0, value));
                break;
            case 62:
                link.reply(1, 62, event(0, btPwd));
                break;
            case 63:
                btPwd = value;
                link.reply(1, 63, btPwd);
                break;
            case 80:
                ledNight = "1".equals(value);
                link.reply(1, 80, event(0, value));
                break;
            case 81:
                link.reply(1, 81, ledNight ? "1" : "0");
                break;
            case 82:
                int bright = Integer.parseInt(value);
                if (bright < 0 || bright > 100) {
                    link.reply(1, 82, event(-1, "brightness is 0 to 100"));
                    break;
                }
                ledBright = bright;
                link.reply(1, 82, event(0, value));
                break;
            case 83:
                link.reply(1, 83, String.valueOf(ledBright));
                break;
            default:
                link.reply(1, action, event(-1, "unsupported"));
        }
    }

    private int alarmIndex(String id) {
        for (int i = 0; i < alarms.size(); i++) {
            if (alarms.get(i).optString("id").equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
