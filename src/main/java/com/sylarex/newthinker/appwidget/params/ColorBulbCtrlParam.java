package com.sylarex.newthinker.appwidget.params;

/**
 * ctrlDeviceRequest of a colour bulb or light strip.
 */
public class ColorBulbCtrlParam extends CtrlParam<ColorBulbCtrlParam.DataCatetory> {
    public static class DataCatetory {
        public int sw;
        public int model;
        public int white;
        public int red;
        public int green;
        public int blue;
        public int bightness;
    }
}
