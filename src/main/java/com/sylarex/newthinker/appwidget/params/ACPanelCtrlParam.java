/*
 * Gives CtrlParam its data for a thermostat panel: four int fields that Gson writes under data.
 */
package com.sylarex.newthinker.appwidget.params;

/**
 * ctrlDeviceRequest of a thermostat panel.
 */
public class ACPanelCtrlParam extends CtrlParam<ACPanelCtrlParam.DataCatetory> {
    public static class DataCatetory {
        public int sw;
        public int model;
        public int speed;
        public int temp;
    }
}
