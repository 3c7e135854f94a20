/*
 * Stand-in for the camera SDK's native Speex decoder: a frame decodes to 160 silent samples.
 */
package com.decoder.util;

public class DecSpeex {
    public static void Decode(byte[] in, int length, short[] out) {
        java.util.Arrays.fill(out, 0, Math.min(160, out.length), (short) 0);
    }
}
