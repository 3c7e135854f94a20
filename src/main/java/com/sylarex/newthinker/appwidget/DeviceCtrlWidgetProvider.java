package com.sylarex.newthinker.appwidget;

import com.sylarex.newthinker.appwidget.service.DeviceCtrlService;

/**
 * Home-screen widget that controls the devices chosen in WidgetDevSetActivity. While one is placed,
 * WIDGET_DEVICE_AVIRABLE is set and the app restarts DeviceCtrlService when the devices change.
 */
public class DeviceCtrlWidgetProvider extends CtrlWidgetProvider {
    public DeviceCtrlWidgetProvider() {
        super("WIDGET_DEVICE_AVIRABLE", DeviceCtrlService.class);
    }
}
