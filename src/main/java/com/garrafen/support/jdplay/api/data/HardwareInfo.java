/*
 * Holds one device's sn, read only through getSn; nothing in this class assigns it.
 */
package com.garrafen.support.jdplay.api.data;

public class HardwareInfo {
    private String sn;

    public String getSn() {
        return sn;
    }
}
