package com.sylarex.newthinker.been;

import com.gl.DeviceInfo;
import com.gl.HomeQuickInfo;
import com.gl.MacroInfo;

/**
 * A quick button of the home screen: its entry, and the device or scene it stands for.
 */
public class ControlBtnInfo {
    public HomeQuickInfo quickInfo;
    public DeviceInfo deviceInfo;
    public MacroInfo macroInfo;
}
