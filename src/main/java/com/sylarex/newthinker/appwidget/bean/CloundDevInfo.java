package com.sylarex.newthinker.appwidget.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One device as the cloud API lists it (getDeviceRequest, getSingleDeviceRequest).
 */
public class CloundDevInfo {
    public int device_id;
    public String md5;
    public int sub_id;
    public String name;
    public String main_type;
    public int sub_type;
    public Property property;
    public List<Fb> fbs;

    public static class Property {
        public int status;
        public int sw;
        public int sw1;
        public int sw2;
        public int sw3;
        public int sw4;
        /** "on"/"off" for air conditioners and panels, a number for bulbs. */
        @SerializedName("switch")
        public Object Switch;
        public String model;
        public String speed;
        public String dir;
        public double temp;
        public int value;
        public int white;
        public int red;
        public int green;
        public int blue;
        public int bightness;
    }

    /** Name of one channel of a switch panel. */
    public static class Fb {
        public String name;
    }
}
