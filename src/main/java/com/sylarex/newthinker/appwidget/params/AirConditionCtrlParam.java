package com.sylarex.newthinker.appwidget.params;

import java.util.List;

/**
 * ctrlDeviceRequest of an infrared air conditioner: one attribute change per entry.
 */
public class AirConditionCtrlParam {
    public String method;
    public String seq;
    public String home_id;
    public String md5;
    public int sub_id;
    public String type;
    public List<DataCatetory> data;

    public static class DataCatetory {
        public String attr;
        public String value;
    }
}
