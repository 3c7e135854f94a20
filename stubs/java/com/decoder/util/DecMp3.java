/*
 * Stand-in for the camera SDK's native MP3 decoder: a frame decodes to silence, twice its length.
 */
package com.decoder.util;

public class DecMp3 {
    public static int Decode(byte[] in, int length, byte[] out) {
        int n = Math.min(length * 2, out.length);
        java.util.Arrays.fill(out, 0, n, (byte) 0);
        return n;
    }
}
