/*
 * Stand-in for the camera SDK's native ADPCM decoder: a frame decodes to 640 bytes of silence.
 */
package com.decoder.util;

public class DecADPCM {
    public static void Decode(byte[] in, int length, byte[] out) {
        java.util.Arrays.fill(out, 0, Math.min(640, out.length), (byte) 0);
    }
}
