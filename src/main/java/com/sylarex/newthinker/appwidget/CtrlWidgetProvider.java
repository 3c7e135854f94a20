package com.sylarex.newthinker.appwidget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.sylarex.newthinker.utils.SharePrefUtil;

/**
 * Home-screen widget that a service draws. While one is placed, its flag is set and the app
 * restarts the service when what the widget shows changes.
 */
public abstract class CtrlWidgetProvider extends AppWidgetProvider {
    private final String flag;
    private final Class<? extends Service> service;

    CtrlWidgetProvider(String flag, Class<? extends Service> service) {
        this.flag = flag;
        this.service = service;
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        SharePrefUtil.putBoolean(context, flag, true);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        SharePrefUtil.putBoolean(context, flag, false);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        context.startService(new Intent(context, service));
    }
}
