/*
 * Hashes a string's UTF-8 bytes, or raw bytes, with MD5. The 16-byte digest is turned into hex by
 * Md5Util and lowered in case. A missing MD5 algorithm becomes an IllegalStateException.
 */
package com.sylarex.newthinker.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits.
 */
public class MD5Generator {

    public static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] data) {
        try {
            return Md5Util.toHexString(MessageDigest.getInstance("MD5").digest(data)).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
