/*
 * Stand-in for EspTouch's TouchData: the bytes of one field that
 * smart-config sends (SSID, BSSID or password), from a string (UTF-8) or raw bytes.
 */
package com.espressif.iot.esptouch.protocol;

import java.nio.charset.StandardCharsets;

public final class TouchData {
    private final byte[] data;

    public TouchData(String s) {
        this(s.getBytes(StandardCharsets.UTF_8));
    }

    public TouchData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
