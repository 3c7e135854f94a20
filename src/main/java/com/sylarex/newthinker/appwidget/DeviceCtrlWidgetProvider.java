package com.sylarex.newthinker.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.sylarex.newthinker.appwidget.service.DeviceCtrlService;
import com.sylarex.newthinker.utils.SharePrefUtil;

/**
 * Home-screen widget that controls the devices chosen in WidgetDevSetActivity. While one is placed,
 * WIDGET_DEVICE_AVIRABLE is set and the app restarts DeviceCtrlService when the devices change.
 */
public class DeviceCtrlWidgetProvider extends AppWidgetProvider {

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        SharePrefUtil.putBoolean(context, "WIDGET_DEVICE_AVIRABLE", true);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        SharePrefUtil.putBoolean(context, "WIDGET_DEVICE_AVIRABLE", false);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        context.startService(new Intent(context, DeviceCtrlService.class));
    }
}
