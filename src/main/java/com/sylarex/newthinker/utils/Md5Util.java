package com.sylarex.newthinker.utils;

/**
 * Bytes as upper-case hex digits, two per byte.
 */
public class Md5Util {

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
