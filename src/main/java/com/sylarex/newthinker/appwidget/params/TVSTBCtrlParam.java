package com.sylarex.newthinker.appwidget.params;

/**
 * ctrlDeviceRequest of a TV or set-top box key from the infrared library.
 */
public class TVSTBCtrlParam extends CtrlParam<TVSTBCtrlParam.DataCatetory> {
    public static class DataCatetory {
        public String ctrl_type;
        public int ctrl_value;
    }
}
