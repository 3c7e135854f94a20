/*
 * Lists the CtrlParam fields by hand and adds state after type, so Gson writes state there; data
 * nests opt and value for the curtain command.
 */
package com.sylarex.newthinker.appwidget.params;

/**
 * ctrlDeviceRequest of a sub-device curtain motor.
 */
public class FbCurtainCtrlParam {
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
    }
}
