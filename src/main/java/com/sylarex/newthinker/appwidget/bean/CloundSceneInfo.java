package com.sylarex.newthinker.appwidget.bean;

/**
 * One scene as the cloud API lists it (getMacroRequest).
 */
public class CloundSceneInfo {
    public int macro_id;
    public String name;
    public int icon;
}
