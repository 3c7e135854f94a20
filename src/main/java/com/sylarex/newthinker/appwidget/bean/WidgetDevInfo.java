package com.sylarex.newthinker.appwidget.bean;

import java.util.List;

/**
 * A device shown in the widget with the keys chosen for it.
 */
public class WidgetDevInfo {
    public CloundDevInfo devInfo;
    public List<WidgetKeyInfo> keyInfos;
}
