/*
 * Plain holder of a device's identity, names, online state and version text. JdDeviceManager
 * matches entries by uuid and reads onlineStatus for isSelectedDeviceOnline.
 */
package com.garrafen.support.jdplay.api.data;

/**
 * One speaker of the native library's device report. onlineStatus 1 means online.
 */
public class JdDeviceInfo {
    private String uuid;
    private String name;
    private String nickName;
    private int onlineStatus;
    private String softwareVersion;
    private String hardwareVersion;
    private String swRand;
    /**
     * Transient, so Gson skips this field when reading or writing JSON; it is filled afterwards
     * through setSoftwareInfo.
     */
    private transient SoftwareInfo softwareInfo;
    private transient HardwareInfo hardwareInfo;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getSoftwareVersion() {
        // Null becomes an empty string, so callers can parse or compare the version text without a
        // null check.
        return softwareVersion == null ? "" : softwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion == null ? "" : hardwareVersion;
    }

    public String getSwRand() {
        return swRand;
    }

    public SoftwareInfo getSoftwareInfo() {
        return softwareInfo;
    }

    public void setSoftwareInfo(SoftwareInfo softwareInfo) {
        this.softwareInfo = softwareInfo;
    }

    public HardwareInfo getHardwareInfo() {
        return hardwareInfo;
    }

    public void setHardwareInfo(HardwareInfo hardwareInfo) {
        this.hardwareInfo = hardwareInfo;
    }
}
