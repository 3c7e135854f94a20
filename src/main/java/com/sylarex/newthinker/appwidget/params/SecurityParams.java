/*
 * Has the same three fields as DeviceParams, sent to read the home's security mode.
 */
package com.sylarex.newthinker.appwidget.params;

/**
 * Request of getSecurityModeRequest.
 */
public class SecurityParams {
    public String method;
    public String seq;
    public String home_id;
}
