package com.sylarex.newthinker.been;

import com.gl.ActionInfo;
import com.gl.DeviceInfo;
import com.gl.SmartPiTimerAction;

/**
 * A scene or timer action together with the device it acts on.
 */
public class MarcoActionInfo {
    public ActionInfo actionInfo;
    public DeviceInfo deviceInfo;
    public SmartPiTimerAction timerAction;
}
