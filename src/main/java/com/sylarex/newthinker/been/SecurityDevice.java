package com.sylarex.newthinker.been;

import com.gl.DeviceInfo;
import com.gl.SecurityDevInfo;

/**
 * A sensor of a security mode and its device.
 */
public class SecurityDevice {
    public DeviceInfo deviceInfo;
    public SecurityDevInfo securityDevInfo;
}
