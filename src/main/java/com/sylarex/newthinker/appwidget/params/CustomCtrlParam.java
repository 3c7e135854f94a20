package com.sylarex.newthinker.appwidget.params;

/**
 * ctrlDeviceRequest of a learned key of a custom remote.
 */
public class CustomCtrlParam extends CtrlParam<CustomCtrlParam.DataCatetory> {
    public static class DataCatetory {
        public String key_type;
        public int key_id;
    }
}
