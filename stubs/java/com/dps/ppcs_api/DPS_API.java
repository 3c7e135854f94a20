/*
 * Stand-in for the PPCS DPS SDK, the phone's receiving end of the doorbell push service: after
 * initialize it hands out a new device token, and receiving waits for the notifications the push
 * servers (com.ndt.ppcs_api.PushServers) queue for a token, up to the time-out given.
 */
package com.dps.ppcs_api;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class DPS_API {
    public static final int ERROR_NotInitialized = -1;
    public static final int ERROR_AlreadyInitialized = -2;
    public static final int ERROR_TimeOut = -3;
    public static final int ERROR_BufferTooSmall = -12;

    private static boolean initialized;
    private static long lastAlive;
    private static final Map<String, BlockingQueue<String>> queues = new HashMap<>();

    private DPS_API() {
    }

    public static synchronized int DPS_Initialize(String server, int port, String key, int verbose) {
        if (initialized) {
            return ERROR_AlreadyInitialized;
        }
        initialized = true;
        lastAlive = System.currentTimeMillis();
        return 0;
    }

    public static synchronized int DPS_DeInitialize() {
        if (!initialized) {
            return ERROR_NotInitialized;
        }
        initialized = false;
        return 0;
    }

    /** Writes a new 32-character token, then zero bytes, into the packet. */
    public static synchronized int DPS_TokenAcquire(byte[] packet, int size) {
        if (!initialized) {
            return ERROR_NotInitialized;
        }
        byte[] token = UUID.randomUUID().toString().replace("-", "").getBytes(StandardCharsets.US_ASCII);
        Arrays.fill(packet, 0, size, (byte) 0);
        System.arraycopy(token, 0, packet, 0, Math.min(token.length, size));
        return 0;
    }

    public static int DPS_RecvNotify(String token, byte[] buffer, int[] size, int timeoutMs) {
        BlockingQueue<String> queue;
        synchronized (DPS_API.class) {
            if (!initialized) {
                return ERROR_NotInitialized;
            }
            queue = queue(token);
        }
        String notify;
        try {
            notify = queue.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return ERROR_TimeOut;
        }
        if (notify == null) {
            return ERROR_TimeOut;
        }
        byte[] bytes = notify.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > size[0]) {
            return ERROR_BufferTooSmall;
        }
        System.arraycopy(bytes, 0, buffer, 0, bytes.length);
        size[0] = bytes.length;
        synchronized (DPS_API.class) {
            lastAlive = System.currentTimeMillis();
        }
        return 0;
    }

    /** Seconds since the service last heard from the push server. */
    public static synchronized int DPS_GetLastAliveTime(int[] seconds) {
        if (!initialized) {
            return ERROR_NotInitialized;
        }
        seconds[0] = (int) ((System.currentTimeMillis() - lastAlive) / 1000);
        return 0;
    }

    /** The push servers queue a notification for the phone holding the token. */
    public static synchronized void deliver(String token, String notify) {
        queue(token).add(notify);
    }

    private static BlockingQueue<String> queue(String token) {
        return queues.computeIfAbsent(token, t -> new LinkedBlockingQueue<>());
    }
}
