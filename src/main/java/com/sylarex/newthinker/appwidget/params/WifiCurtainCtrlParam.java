/*
 * Like FbCurtainCtrlParam, lists the CtrlParam fields by hand with state after type; its data adds
 * a model string to opt and value.
 */
package com.sylarex.newthinker.appwidget.params;

/**
 * ctrlDeviceRequest of a Wi-Fi curtain.
 */
public class WifiCurtainCtrlParam {
    public String method;
    public String seq;
    public String home_id;
    public String md5;
    public int sub_id;
    public String type;
    public String state;
    public DataCatetory data;

    public static class DataCatetory {
        public String opt;
        public int value;
        public String model;
    }
}
