/*
 * Two small helpers: one turns the start of a byte buffer into lowercase two-digit hex, the other
 * packs Wi-Fi credentials into a JSON string.
 */
package com.sylarex.newthinker.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothUtils {
    /**
     * Reads exactly indices 0 to 30, so a shorter array throws. Each byte is masked to 0-255 and
     * left-padded, so 0x0A gives "0a".
     */
    public static String bytesToHexString(byte[] bytes) {
        String result = "";
        for (int i = 0; i < 31; i++) {
            String hexString = Integer.toHexString(bytes[i] & 255);
            if (hexString.length() == 1) {
                hexString = '0' + hexString;
            }
            result = result + hexString.toUpperCase();
        }
        return result.replace("-", "").toLowerCase();
    }

    /**
     * A JSONException is only printed, so the returned JSON may lack fields.
     */
    public static String buildSsidJson(String ssid, String pwd) {
        JSONObject object = new JSONObject();
        try {
            object.put("ssid", ssid);
            object.put("", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
