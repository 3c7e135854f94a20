/*
 * Narrows a device read to one device, found by its md5 and sub_id.
 */
package com.sylarex.newthinker.appwidget.params;

/**
 * Request of getSingleDeviceRequest.
 */
public class SingleStateParams {
    public String method;
    public String seq;
    public String home_id;
    public String md5;
    public int sub_id;
}
