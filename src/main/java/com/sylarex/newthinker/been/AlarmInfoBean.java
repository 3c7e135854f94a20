package com.sylarex.newthinker.been;

/**
 * A device alarming in a home, and when its alarm last came.
 */
public class AlarmInfoBean {
    public String homeId;
    public int deviceId;
    public long time;

    public AlarmInfoBean(String homeId, int deviceId, long time) {
        this.homeId = homeId;
        this.deviceId = deviceId;
        this.time = time;
    }
}
