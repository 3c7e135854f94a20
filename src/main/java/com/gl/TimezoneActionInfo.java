/*
 * Holds the values of a timezone-setting callback: home id, device id, action, timezone and
 * language, all set once by the constructor. The fields stay public and writable alongside the
 * getters.
 */
package com.gl;

/** 时区设置回调信息 */
public final class TimezoneActionInfo {
    public String mHomeId;
    public int mDeviceId;
    public TimezoneAction mAction;
    /**
     * Timezone and language are stored as signed shorts, from -32768 to 32767.
     */
    public short mTimezone;
    public short mLanguage;

    public TimezoneActionInfo(String homeId, int deviceId, TimezoneAction action, short timezone, short language) {
        this.mHomeId = homeId;
        this.mDeviceId = deviceId;
        this.mAction = action;
        this.mTimezone = timezone;
        this.mLanguage = language;
    }

    public final String getHomeId() {
        return this.mHomeId;
    }

    public final int getDeviceId() {
        return this.mDeviceId;
    }

    public final TimezoneAction getAction() {
        return this.mAction;
    }

    public final short getTimezone() {
        return this.mTimezone;
    }

    public final short getLanguage() {
        return this.mLanguage;
    }

}
