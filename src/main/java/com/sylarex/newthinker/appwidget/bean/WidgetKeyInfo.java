package com.sylarex.newthinker.appwidget.bean;

/**
 * One key of a widget device: road is the channel a switch or curtain key drives, keyType the
 * command other devices send.
 */
public class WidgetKeyInfo {
    public String key_name;
    public int icon;
    public int road;
    public int keyType;
    public boolean isselected;

    public WidgetKeyInfo(String key_name, int icon, int road, int keyType, boolean isselected) {
        this.key_name = key_name;
        this.icon = icon;
        this.road = road;
        this.keyType = keyType;
        this.isselected = isselected;
    }
}
