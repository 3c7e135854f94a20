/*
 * Stand-in for the PPCS NDT SDK, the phone's link to the doorbell maker's push servers: a request
 * sent to a server (by its DID) is answered by that server (PushServers) and the answer waits
 * under the returned handle until it is received. Nothing is sent before initialize.
 */
package com.ndt.ppcs_api;

import java.util.HashMap;
import java.util.Map;

public final class NDT_API {
    public static final int ERROR_NotInitialized = -1;
    public static final int ERROR_AlreadyInitialized = -1;
    public static final int ERROR_TimeOut = -3;
    public static final int ERROR_InvalidServer = -19;

    private static boolean initialized;
    private static int lastHandle;
    private static final Map<Integer, byte[]> answers = new HashMap<>();

    private NDT_API() {
    }

    public static synchronized int NDT_PPCS_Initialize(String initString, int port, String param, String key) {
        if (initialized) {
            return ERROR_AlreadyInitialized;
        }
        initialized = true;
        return 0;
    }

    public static synchronized int NDT_PPCS_DeInitialize() {
        initialized = false;
        answers.clear();
        return 0;
    }

    public static synchronized int NDT_PPCS_SendToByServer(String server, byte[] data, int size, int mode, String initString, String key) {
        if (!initialized) {
            return ERROR_NotInitialized;
        }
        String answer = PushServers.answer(server, new String(data, 0, size).trim());
        if (answer == null) {
            return ERROR_InvalidServer;
        }
        answers.put(++lastHandle, answer.getBytes());
        return lastHandle;
    }

    public static synchronized int NDT_PPCS_RecvFrom(int handle, byte[] buffer, int[] size, int timeoutMs) {
        byte[] answer = answers.remove(handle);
        if (answer == null) {
            return ERROR_TimeOut;
        }
        int length = Math.min(answer.length, size[0]);
        System.arraycopy(answer, 0, buffer, 0, length);
        size[0] = length;
        return 0;
    }

    public static synchronized int NDT_PPCS_CloseHandle(int handle) {
        answers.remove(handle);
        return 0;
    }
}
