package com.sylarex.newthinker.appwidget.params;

import java.util.List;

/**
 * ctrlDeviceRequest of an infrared air conditioner: one attribute change per entry.
 */
public class AirConditionCtrlParam extends CtrlParam<List<AirConditionCtrlParam.DataCatetory>> {
    public static class DataCatetory {
        public String attr;
        public String value;
    }
}
