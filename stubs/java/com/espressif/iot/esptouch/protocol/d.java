/*
 * Stand-in for EspTouch's TouchData (renamed d in the app's copy): the bytes of one field that
 * smart-config sends (SSID, BSSID or password), from a string (UTF-8) or raw bytes.
 */
package com.espressif.iot.esptouch.protocol;

import java.nio.charset.StandardCharsets;

public final class d {
    private final byte[] data;

    public d(String s) {
        this(s.getBytes(StandardCharsets.UTF_8));
    }

    public d(byte[] data) {
        this.data = data;
    }

    public byte[] a() {
        return data;
    }
}
