/*
 * Stand-in for the push SDK's string cipher. The push servers here are stand-ins in the same
 * process (PushServers), so the text travels as it is: it is copied into the fixed-size buffer,
 * zero-padded; a text that does not fit is refused.
 */
package com.ndt.ppcs_api;

import java.util.Arrays;

public class WiPN_StringEncDec {

    public int iPN_StringEnc(byte[] key, byte[] src, byte[] dst, int dstSize) {
        return copy(src, dst, dstSize);
    }

    public int iPN_StringDnc(byte[] key, byte[] src, byte[] dst, int dstSize) {
        return copy(src, dst, dstSize);
    }

    private static int copy(byte[] src, byte[] dst, int size) {
        int length = 0;
        while (length < src.length && src[length] != 0) {
            length++;
        }
        if (length >= size) {
            return -1;
        }
        Arrays.fill(dst, 0, size, (byte) 0);
        System.arraycopy(src, 0, dst, 0, length);
        return 0;
    }
}
