/*
 * String encryption helpers that pick a cipher by Android SDK level: encrypt and decrypt use the
 * DES pair above SDK 27 and the AES pair otherwise, so text encrypted on one side of that boundary
 * is not read by the other pair. The DES pair writes and reads Base64, while the AES pair writes
 * and reads uppercase hex through bytesToHex. Every path catches exceptions and returns an empty
 * string on failure. The AES key is drawn from a seeded SecureRandom whose provider depends on the
 * SDK level.
 */
package com.sylarex.newthinker.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * Derives a 256-bit AES key by seeding a SecureRandom with password and letting KeyGenerator
     * draw from it; aesDecrypt rebuilds the key the same way, so it only matches if the same seed
     * gives the same bytes. Above SDK 23 a CryptoProvider instance is passed, from 17 to 23 the
     * provider named Crypto is requested, and older versions use the default lookup.
     */
    @SuppressLint("TrulyRandom")
    private static byte[] generateAesKey(byte[] password) throws Exception {
        KeyGenerator keyGenerator;
        keyGenerator = KeyGenerator.getInstance("AES");
        SecureRandom secureRandom;
        if (Build.VERSION.SDK_INT > 23) {
            secureRandom = SecureRandom.getInstance("", new CryptoProvider());
        } else if (Build.VERSION.SDK_INT >= 17) {
            secureRandom = SecureRandom.getInstance("", "Crypto");
        } else {
            secureRandom = SecureRandom.getInstance("");
        }
        secureRandom.setSeed(password);
        keyGenerator.init(256, secureRandom);
        return keyGenerator.generateKey().getEncoded();
    }

    /**
     * Writes each byte as two uppercase hex digits, high nibble first. Masking with 0x0f keeps
     * negative bytes in range, so -1 gives high 15 and low 15, which is "FF"; null input returns
     * an empty string.
     */
    private static String bytesToHex(byte[] input) {
        if (input == null) {
            return "";
        }
        String HEX = "0123456789ABCDEF";
        StringBuffer result = new StringBuffer(2 * input.length);
        int high;
        int low;
        for (int i = 0; i < input.length; i++) {
            high = (input[i] >> 4) & 0x0f;
            low = input[i] & 0x0f;
            result.append(HEX.charAt(high));
            result.append(HEX.charAt(low));
        }
        return result.toString();
    }

    public static String encrypt(String clear) {
        if (Build.VERSION.SDK_INT > 27) {
            return desEncrypt(clear);
        } else {
            return aesEncrypt(clear);
        }
    }

    public static String decrypt(String encrypted) {
        if (Build.VERSION.SDK_INT > 27) {
            return desDecrypt(encrypted);
        } else {
            return aesDecrypt(encrypted);
        }
    }

    /**
     * Encrypts the UTF-8 bytes with DES using the default transformation, then Base64-encodes with
     * DEFAULT flags, which add line breaks; any exception gives an empty string.
     */
    private static String desEncrypt(String input) {
        try {
            DESKeySpec dks = new DESKeySpec("".getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, securekey);
            byte bb[] = cipher.doFinal(input.getBytes("UTF-8"));
            return Base64.encodeToString(bb, Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reverses desEncrypt by Base64-decoding and decrypting, but builds the result with the
     * platform default charset rather than UTF-8.
     */
    private static String desDecrypt(String input) {
        try {
            DESKeySpec dks = new DESKeySpec("".getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            byte[] bb = Base64.decode(input, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, securekey);
            bb = cipher.doFinal(bb);
            return new String(bb);
        } catch (Exception e) {
            return "";
        }
    }

    private static String aesEncrypt(String clear) {
        Log.e(" AesUtils", " getRawKey0");
        try {
            byte[] rawKey = generateAesKey("".getBytes());
            byte[] keyData = clear.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encrypted = cipher.doFinal(keyData);
            return bytesToHex(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads the input as hex pairs. An odd trailing character is dropped by the integer division,
     * so length 33 gives 16 bytes, and a non-hex pair throws, which ends in an empty result.
     */
    private static String aesDecrypt(String encrypted) {
        try {
            byte[] rawKey = generateAesKey("".getBytes());
            byte[] keyData = new byte[encrypted.length() / 2];
            for (int i = 0; i < keyData.length; i++) {
                keyData[i] =
                        Integer.valueOf(encrypted.substring(i * 2, i * 2 + 2), 16).byteValue();
            }
            SecretKeySpec keySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decrypted = cipher.doFinal(keyData);
            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Provider that maps SecureRandom.SHA1PRNG to a Harmony implementation class; generateAesKey
     * passes it on SDK levels above 23.
     */
    public static class CryptoProvider extends
            Provider {
        public CryptoProvider() {
            super("Crypto", 1.0,
                    "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            put("SecureRandom.SHA1PRNG",
                    "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }

}
