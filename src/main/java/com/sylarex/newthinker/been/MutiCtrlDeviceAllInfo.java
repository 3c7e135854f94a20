package com.sylarex.newthinker.been;

import com.gl.DeviceInfo;
import com.gl.LightCtrlInfo;

/**
 * A light or a switch road as a row of the multi-control list.
 */
public class MutiCtrlDeviceAllInfo {
    public DeviceInfo dev;
    public int drawable;
    public String room;
    public String roadName;
    public int fb1Road;
    public LightCtrlInfo ctrlInfo;
    public boolean isChoose;
    public boolean isAdd;
}
