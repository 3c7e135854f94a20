package com.sylarex.newthinker.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.sylarex.newthinker.appwidget.service.SceneCtrlService;
import com.sylarex.newthinker.utils.SharePrefUtil;

/**
 * Home-screen widget that runs the scenes chosen in WidgetSceneSetActivity. While one is placed,
 * WIDGET_SCENE_AVIRABLE is set and the app restarts SceneCtrlService when the scenes change.
 */
public class SceneWidgetProvider extends AppWidgetProvider {

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        SharePrefUtil.putBoolean(context, "WIDGET_SCENE_AVIRABLE", true);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        SharePrefUtil.putBoolean(context, "WIDGET_SCENE_AVIRABLE", false);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        context.startService(new Intent(context, SceneCtrlService.class));
    }
}
