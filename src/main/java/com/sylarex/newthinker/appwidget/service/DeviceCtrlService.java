/*
 * Refreshes the quick-control widget for the chosen home. Each start first redraws with an empty
 * result, which rebinds the click targets and the login state. It then starts GetAllDevsTask,
 * whose callback holds this service. Later, updateWidgetView with a result other than empty or
 * "Fail" hands that result to WidgetUtil.getWidgetDevsData, notifies the grid so its factory
 * reloads, and shows the grid in place of the fb1 switch panel. The click targets point at the
 * same services as in DeviceActionExcuteService.updateWidgetView.
 */
package com.sylarex.newthinker.appwidget.service;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.appwidget.DeviceCtrlWidgetProvider;
import com.sylarex.newthinker.appwidget.task.GetAllDevsTask;
import com.sylarex.newthinker.appwidget.utils.WidgetUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;

/**
 * The widget's refresh button starts this class, since the refresh intent below names it.
 */
public class DeviceCtrlService extends Service {
    private RemoteViews remoteViews;
    /**
     * Read from preferences on each start, empty when no home is chosen, and passed to
     * GetAllDevsTask.
     */
    private String homeId = "";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        remoteViews = new RemoteViews(getPackageName(), R.layout.widget_quick_control);
        homeId = SharePrefUtil.getString(this, "CHOOSE_HOME_ID", "");
        // An empty result keeps the first draw to login state and click targets; no device data is
        // parsed before the task starts.
        updateWidgetView(this, "");
        GetAllDevsTask task = new GetAllDevsTask(this, homeId, new DeviceCtrlServiceCallback(this));
        task.execute("");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 更新主界面widget
     *
     * @param context Context
     */
    final void updateWidgetView(Context context, String optResult) {
        Log.e("DeviceCtrlService", "updateWidgetView: ");
        boolean hasLogin = SharePrefUtil.getBoolean(context, "HAS_LOGIN", false);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName;
        //从AppWidgetManager获取当前AppWidget的所有ID
        final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context,
                DeviceCtrlWidgetProvider.class));

        if (appWidgetIds == null) {
            return;
        }

        Log.e("DeviceCtrlService", "updateWidgetView: appWidgetIds != null");
        // 遍历所有的widget
        for (final int appWidgetId : appWidgetIds) {
            componentName = new ComponentName(context,
                    DeviceCtrlWidgetProvider.class);

            // These intents carry no appWidgetIds extra. Because this one and the refresh intent
            // use FLAG_UPDATE_CURRENT, whichever service drew last decides their extras.
            Intent intent = new Intent(context, StartAppService.class);
            PendingIntent pendingIntent = PendingIntent
                    .getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.none_login_btn, pendingIntent);

            Intent refreshIntent = new Intent(context, DeviceCtrlService.class);
            PendingIntent refreshPendingIntent = PendingIntent
                    .getService(context, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.refresh, refreshPendingIntent);

            Intent swich_1_intent = new Intent(context, DeviceActionExcuteService.class);
            swich_1_intent.setAction("com.sylarex.newthinker.ACTION_SWITCH_1");
            swich_1_intent.putExtra("postion", 0);
            // These intents share action and component with the switch intents built in
            // DeviceActionExcuteService. Without FLAG_UPDATE_CURRENT the extras set there are kept,
            // and position 0 is used only when no such intent exists yet.
            PendingIntent pendingIntentBtn1 = PendingIntent
                    .getService(context, 0, swich_1_intent, 0);
            remoteViews.setOnClickPendingIntent(R.id.switch1_img, pendingIntentBtn1);

            Intent swich_2_intent = new Intent(context, DeviceActionExcuteService.class);
            swich_2_intent.setAction("com.sylarex.newthinker.ACTION_SWITCH_2");
            swich_2_intent.putExtra("postion", 0);
            PendingIntent pendingIntentBtn2 = PendingIntent
                    .getService(context, 0, swich_2_intent, 0);
            remoteViews.setOnClickPendingIntent(R.id.switch2_img, pendingIntentBtn2);

            Intent swich_3_intent = new Intent(context, DeviceActionExcuteService.class);
            swich_3_intent.setAction("com.sylarex.newthinker.ACTION_SWITCH_3");
            swich_3_intent.putExtra("postion", 0);
            PendingIntent pendingIntentBtn3 = PendingIntent
                    .getService(context, 0, swich_3_intent, 0);
            remoteViews.setOnClickPendingIntent(R.id.switch3_img, pendingIntentBtn3);

            Intent swich_4_intent = new Intent(context, DeviceActionExcuteService.class);
            swich_4_intent.setAction("com.sylarex.newthinker.ACTION_SWITCH_4");
            swich_4_intent.putExtra("postion", 0);
            PendingIntent pendingIntentBtn4 = PendingIntent
                    .getService(context, 0, swich_4_intent, 0);
            remoteViews.setOnClickPendingIntent(R.id.switch4_img, pendingIntentBtn4);

            Intent close_notification_intent = new Intent(context,
                    DeviceActionExcuteService.class);
            close_notification_intent.setAction("com.sylarex.newthinker.ACTION_CLOSE_NOTIFICATION");
            PendingIntent pendingIntentClose = PendingIntent
                    .getService(context, 0, close_notification_intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.close, pendingIntentClose);

            Intent intentService = new Intent(context, DeviceCtrlWidgetGridService.class);
            intentService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            remoteViews.setRemoteAdapter(R.id.gridview, intentService);

            remoteViews.setEmptyView(R.id.gridview, R.id.widget_empty_view); //设置没有数据就显示哪个控件
            // 为GridView设置点击事件
            Intent actionItemIntent = new Intent(context, DeviceActionExcuteService.class);
            actionItemIntent.setAction("com.sylarex.newthinker.ACTION_ITEM_CLICK");
            // Same action and component as the item template in DeviceActionExcuteService, so this
            // call replaces its extras there too.
            actionItemIntent.putExtra("appWidgetIds", appWidgetIds);
            PendingIntent actionItemPendingIntent = PendingIntent
                    .getService(context, 0, actionItemIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setPendingIntentTemplate(R.id.gridview, actionItemPendingIntent);

            if (hasLogin) {
                remoteViews.setViewVisibility(R.id.none_login_btn, View.GONE);
                remoteViews.setViewVisibility(R.id.data_layout, View.VISIBLE);
                // An empty result, as in the draw from onStartCommand, or the literal "Fail" skips
                // parsing and grid notification and sets no fb1 visibility. Any other string is
                // treated as device data.
                if (TextUtils.isEmpty(optResult) || TextUtils.equals(optResult, "Fail")) {
                    //停留在上一界面，这里什么都不处理
                } else {
                    // Runs before notifyAppWidgetViewDataChanged, which makes the grid factory
                    // reload through onDataSetChanged.
                    WidgetUtil.getWidgetDevsData(context, optResult);
                    if (appWidgetIds != null) {
                        Log.e("DeviceCtrlService", "notifyAppWidgetViewDataChanged: ");
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.gridview);
                    } else {
                        Log.e("DeviceCtrlService", "notifyAppWidgetViewDataChanged:  == null");
                    }

                    remoteViews.setViewVisibility(R.id.data_layout, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.fb1, View.GONE);
                }
            } else {
                remoteViews.setViewVisibility(R.id.none_login_btn, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.data_layout, View.GONE);
                remoteViews.setViewVisibility(R.id.fb1, View.GONE);
            }
            // Pushed to every instance of the provider, once per loop pass.
            appWidgetManager.updateAppWidget(componentName, remoteViews);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
