package com.sylarex.newthinker.been;

import com.gl.DeviceInfo;
import com.gl.SwitchCtrlInfo;

/**
 * A device, or one road of a switch, as a row of a choosing list: icon, room, road name, the
 * chosen roads and whether it is chosen.
 */
public class DeviceAllInfo {
    public DeviceInfo dev;
    public int drawable;
    public String room;
    public String roadName;
    public boolean isFb1;
    public int fb1Road;
    public SwitchCtrlInfo ctrlInfo;
    public boolean isChoose;
}
