/*
 * Stand-in for the camera SDK's native G.726 / G.711 decoders: frames decode to silence.
 */
package com.decoder.util;

public class DecG726 {
    public static void g726_decode(byte[] in, int length, byte[] out, long[] outLength) {
        int n = Math.min(length * 4, out.length);
        java.util.Arrays.fill(out, 0, n, (byte) 0);
        outLength[0] = n;
    }

    public static int g711_decode(byte[] out, byte[] in, int length, int law) {
        int n = Math.min(length * 2, out.length);
        java.util.Arrays.fill(out, 0, n, (byte) 0);
        return n;
    }
}
