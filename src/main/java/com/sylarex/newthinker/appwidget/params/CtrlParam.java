package com.sylarex.newthinker.appwidget.params;

/**
 * ctrlDeviceRequest of one device: the fields every such request carries, then its data. The
 * subclasses add no fields, so Gson writes them in this order.
 */
public class CtrlParam<D> {
    public String method;
    public String seq;
    public String home_id;
    public String md5;
    public int sub_id;
    public String type;
    public D data;
}
