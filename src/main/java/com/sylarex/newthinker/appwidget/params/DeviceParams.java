/*
 * Holds the three fields that Gson writes for a getDeviceRequest body.
 */
package com.sylarex.newthinker.appwidget.params;

/**
 * Request of getDeviceRequest.
 */
public class DeviceParams {
    public String method;
    public String seq;
    public String home_id;
}
