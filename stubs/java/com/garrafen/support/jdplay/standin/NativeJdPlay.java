package com.garrafen.support.jdplay.standin;

import com.garrafen.support.jdplay.api.IJdPlayActionListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for libjdplay2, the speaker SDK's native library (stubs/native/jdplay2.c forwards
 * JdPlay's native methods here). The speakers on the network (tests put them there with
 * switchOn) are found when the SDK registers its listener or when one joins or leaves, and go
 * offline while the phone's network is down. Each published message goes to the selected speaker
 * on the library's network thread; the speaker's answers and events reach the SDK through its
 * listener, as the library's callbacks do.
 */
public final class NativeJdPlay {
    static final List<Speaker> SPEAKERS = new CopyOnWriteArrayList<>();

    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "jdplay2-network");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile IJdPlayActionListener listener;
    private static volatile Speaker selected;
    private static String phoneId;
    private static int lastMsgId;

    /** A speaker joins the network under its id and name and announces itself. */
    public static void switchOn(String uuid, String name) {
        SPEAKERS.add(new Speaker(uuid, name));
        NETWORK.execute(NativeJdPlay::devicesChanged);
    }

    /** Every speaker leaves the network. */
    public static void switchOffAll() {
        SPEAKERS.clear();
        selected = null;
        NETWORK.execute(NativeJdPlay::devicesChanged);
    }

    static String getVersion() {
        return "2.0.3";
    }

    static int init(String deviceId, String userAgent) {
        phoneId = deviceId;
        return 0;
    }

    static void setDebugLevel(int level) {
    }

    static int setActionListener(IJdPlayActionListener actionListener) {
        listener = actionListener;
        NETWORK.execute(NativeJdPlay::devicesChanged);
        return 0;
    }

    static String getDeviceStatesInfo() throws JSONException {
        JSONArray devices = new JSONArray();
        for (Speaker speaker : SPEAKERS) {
            devices.put(speaker.describe());
        }
        return devices.toString();
    }

    static int appOnNetChange(int status) {
        NETWORK.execute(() -> {
            for (Speaker speaker : SPEAKERS) {
                speaker.online = status == 1;
            }
            devicesChanged();
        });
        return 0;
    }

    /**
     * The selected speaker reports its playback and mode to the phone.
     */
    static int selectDevice(String uuid) {
        Speaker speaker = null;
        for (Speaker each : SPEAKERS) {
            if (each.uuid.equals(uuid)) {
                speaker = each;
            }
        }
        selected = speaker;
        if (speaker == null) {
            return -1;
        }
        Speaker chosen = speaker;
        NETWORK.execute(() -> {
            IJdPlayActionListener l = listener;
            if (l != null && chosen.online) {
                try {
                    link(l, 0).event(2, 9, chosen.states());
                    link(l, 0).event(1, 92, chosen.mode);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return 0;
    }

    static String dmsPathToUrl(String path) {
        return "dms://" + phoneId + path;
    }

    /**
     * The message id travels in the upper 16 bits of the result; ids stay below 0x8000 because
     * the answer carries them as a short.
     */
    static int publishString(String topic, String target, int payloadType, int action, String value,
                             int valueType, int flags) {
        int msgId;
        synchronized (NativeJdPlay.class) {
            msgId = lastMsgId = lastMsgId % 0x7FFF + 1;
        }
        Speaker speaker = selected;
        Thread caller = Thread.currentThread();
        NETWORK.execute(() -> {
            awaitSent(caller);
            IJdPlayActionListener l = listener;
            if (l == null) {
                return;
            }
            if (speaker == null || !speaker.online) {
                l.onPublishFailed(topic, msgId);
                return;
            }
            l.onPublished(topic, msgId);
            try {
                speaker.handle(payloadType, action, value, link(l, msgId));
            } catch (JSONException | RuntimeException e) {
                l.onMessageArrived(0, System.currentTimeMillis(), (short) msgId, payloadType, action,
                        "{\"code\":-1,\"data\":\"bad request\"}");
            }
        });
        return msgId << 16;
    }

    /**
     * A speaker answers once the phone's send is over: until the sending thread has finished its
     * call and waits or sleeps (at most 2 s), so the SDK has filed the request the answer is for.
     * A thread blocked on a lock, such as a class loader's, is still sending.
     */
    private static void awaitSent(Thread caller) {
        long end = System.nanoTime() + 2_000_000_000L;
        while (!idle(caller.getState()) && System.nanoTime() < end) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static boolean idle(Thread.State state) {
        return state == Thread.State.WAITING || state == Thread.State.TIMED_WAITING || state == Thread.State.TERMINATED;
    }

    private static void devicesChanged() {
        IJdPlayActionListener l = listener;
        if (l != null) {
            l.onDevicesStateChange();
        }
    }

    private static Speaker.Link link(IJdPlayActionListener l, int msgId) {
        return new Speaker.Link() {
            @Override
            public void reply(int type, int action, String value) {
                l.onMessageArrived(0, System.currentTimeMillis(), (short) msgId, type, action, value);
            }

            @Override
            public void event(int type, int action, String value) {
                l.onMessageArrived(0, System.currentTimeMillis(), (short) 0, type, action, value);
            }

            @Override
            public void devicesChanged() {
                NativeJdPlay.devicesChanged();
            }
        };
    }
}
