/*
 * Stand-in for the TUTK AV client API: each started channel (avIndex) is a stream from a stand-in
 * CameraDevice, which sends its blank picture as an MJPEG frame (codec 79) ten times a second.
 */
package com.tutk.IOTC;

import java.util.HashMap;
import java.util.Map;

public class AVAPIs {
    static final int AV_ER_DATA_NOREADY = -20012;
    static final int AV_ER_INVALID_SID = -20010;

    private static final Map<Integer, CameraDevice> channels = new HashMap<>();
    private static final Map<Integer, Long> lastFrame = new HashMap<>();
    private static int nextIndex;

    static synchronized int open(CameraDevice device) {
        channels.put(nextIndex, device);
        return nextIndex++;
    }

    static synchronized CameraDevice device(int avIndex) {
        return channels.get(avIndex);
    }

    static synchronized void close(int avIndex) {
        channels.remove(avIndex);
        lastFrame.remove(avIndex);
    }

    /**
     * Only forgets the channel's last frame time, so the next receive call returns a frame at
     * once; the SDK's version discards frames already buffered.
     */
    public static synchronized void avClientCleanBuf(int avIndex) {
        lastFrame.remove(avIndex);
    }

    /**
     * frmNo only counts up; the SDK sets it to the device's frame number.
     */
    public static int avRecvFrameData2(int avIndex, byte[] buf, int bufSize, int[] outBufSize,
            int[] outFrmSize, byte[] frmInfo, int infoSize, int[] outInfoSize, int[] frmNo) {
        CameraDevice device;
        synchronized (AVAPIs.class) {
            device = channels.get(avIndex);
            if (device == null || !device.isOnNetwork()) {
                return AV_ER_INVALID_SID;
            }
            Long last = lastFrame.get(avIndex);
            long now = System.currentTimeMillis();
            if (last != null && now - last < 100) {
                return AV_ER_DATA_NOREADY;
            }
            lastFrame.put(avIndex, now);
            frmNo[0]++;
        }
        byte[] jpeg = device.picture();
        int n = Math.min(jpeg.length, bufSize);
        System.arraycopy(jpeg, 0, buf, 0, n);
        java.util.Arrays.fill(frmInfo, (byte) 0);
        frmInfo[0] = 79;
        frmInfo[2] = 1;
        frmInfo[4] = (byte) device.sessions;
        int ts = (int) System.currentTimeMillis();
        for (int i = 0; i < 4; i++) {
            frmInfo[8 + i] = (byte) (ts >> (8 * i));
        }
        outBufSize[0] = n;
        outFrmSize[0] = n;
        outInfoSize[0] = 24;
        return n;
    }
}
