/*
 * Stand-in for the camera SDK's native H.264/MPEG-4 decoder. The stand-in cameras send MJPEG, so
 * nothing reaches it in practice; a decode yields a blank 320x180 RGB_565 picture.
 */
package com.android.codec.avc;

import java.nio.ByteBuffer;

public class FFmpegDecoder {
    public static final int CODEC_ID_H264 = 28;
    public static final int CODEC_ID_MPEG4 = 13;
    private static long nextHandle = 1;

    public static synchronized long create2(int maxWidth, int maxHeight, int bits, int threads, int codecId) {
        return nextHandle++;
    }

    public static void decodeToBuffer(long handle, ByteBuffer in, int offset, int length,
            ByteBuffer out, int[] width, int[] height) {
        width[0] = 320;
        height[0] = 180;
        out.clear();
        for (int i = 0; i < 320 * 180 * 2; i++) {
            out.put((byte) 0);
        }
    }

    public static void release(long handle) {
    }
}
