/*
 * Three fields are public and three are private with getters only. None is set in this class, so
 * their values come from parsing.
 */
package com.garrafen.support.jdplay.api.data;

/**
 * A device's software versions, read from its softwareVersion text.
 */
public class SoftwareInfo {
    public String os;
    public int verCode;
    public int phoneMinVersion;
    private String packageName;
    private String release;
    private String jdplay;

    public String getOs() {
        return os;
    }

    public int getVerCode() {
        return verCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRelease() {
        return release;
    }

    public String getJdplay() {
        return jdplay;
    }
}
