package com.sylarex.newthinker.appwidget.params;

/**
 * ctrlDeviceRequest of one channel of a switch panel.
 */
public class FbSwitchCtrlParam extends CtrlParam<FbSwitchCtrlParam.DataCatetory> {
    public static class DataCatetory {
        public String opt;
        public int which;
        public int sw;
    }
}
