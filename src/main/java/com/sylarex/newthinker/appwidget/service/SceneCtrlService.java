/*
 * Refreshes every scene-control widget. Each start reads the chosen home id, draws the widget once
 * with no scene data, then runs GetSceneListTask with a callback holding this service.
 * updateWidgetView wires the login, refresh and grid click intents and switches between the
 * logged-out and data layouts. Given a usable scene-list reply, it also prunes the saved widget
 * scene list and tells the grid to reload, which SceneCtrlWidgetGridService then fills.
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
import com.sylarex.newthinker.appwidget.SceneWidgetProvider;
import com.sylarex.newthinker.appwidget.bean.CloundSceneInfo;
import com.sylarex.newthinker.appwidget.bean.GetSceneResult;
import com.sylarex.newthinker.appwidget.task.GetSceneListTask;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新场景列表
 */
public class SceneCtrlService extends Service {

    /**
     * Home id read on each start and passed to GetSceneListTask; getWidgetSceneData reads it again
     * from preferences instead of using this field.
     */
    private String homeId = "";
    /**
     * Shared views rebuilt on every start; updateWidgetView writes into this object, so it must be
     * set before that call.
     */
    private RemoteViews remoteViews;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("SceneCtrlService", "onStartCommand: ");
        remoteViews = new RemoteViews(this.getPackageName(), R.layout.widget_scene_control);//获取到RemoteViews
        homeId = SharePrefUtil.getString(this, "CHOOSE_HOME_ID", "");
        // This first pass, with an empty result, draws the layout and click wiring without
        // touching the saved scene list.
        updateWidgetView(SceneCtrlService.this, "");
        /* 获取场景列表 */
        new GetSceneListTask(this, homeId, new SceneCtrlServiceCallback(this, this)).execute("");

        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which this method never reads.
        return START_STICKY;
    }

    final void updateWidgetView(Context context, String result) {
        boolean has_login = SharePrefUtil.getBoolean(context, "HAS_LOGIN", false);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, SceneWidgetProvider.class));
        if (appWidgetIds == null) {
            return;
        }
        Log.e("SceneCtrlService", "updateWidgetView: appWidgetIds != null");
        for (int appwidgetId : appWidgetIds) {
            ComponentName componentName = new ComponentName(context, SceneWidgetProvider.class);
            Intent startAppIntent = new Intent(context, StartAppService.class);
            // Every PendingIntent here uses request code 0, but each targets a different
            // component, so they do not replace one another.
            PendingIntent startAppPendingIntent = PendingIntent.getService(this, 0, startAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.none_login_btn, startAppPendingIntent);
            /* 刷新按钮 */
            Intent refreshIntent = new Intent(context, SceneCtrlService.class);
            PendingIntent refreshPendingIntent = PendingIntent.getService(this, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.refresh, refreshPendingIntent);
            /* appWidgetId 通过启动意图参数传递给 RemoteViewsService */
            Intent intent = new Intent(context, SceneCtrlWidgetGridService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appwidgetId);
            remoteViews.setRemoteAdapter(R.id.gridview, intent);
            /* 设置gridView空时的view */
            remoteViews.setEmptyView(R.id.gridview, R.id.widget_empty_view);
            /* 设置gridView 的点击事件模板 */
            Intent gridViewIntent = new Intent(context, SceneExcuteService.class);
            gridViewIntent.setAction("com.sylarex.newthinker.ACTION_SCENE_ITEM_CLICK");
            PendingIntent sceneCtrlPendingIntent = PendingIntent.getService(context, 0, gridViewIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Item clicks merge each cell's fill-in intent, which carries its position, into this
            // template aimed at SceneExcuteService.
            remoteViews.setPendingIntentTemplate(R.id.gridview, sceneCtrlPendingIntent);
            if (has_login) {
                remoteViews.setViewVisibility(R.id.none_login_btn, View.GONE);
                remoteViews.setViewVisibility(R.id.data_layout, View.VISIBLE);
                // Only a non-empty reply other than "Fail" updates the saved list, so the first
                // pass from onStartCommand and failed fetches leave the grid as it was.
                if (!TextUtils.isEmpty(result) && !TextUtils.equals(result, "Fail")) {
                    getWidgetSceneData(context, result);
                    // This makes the grid factory run onDataSetChanged for every id at once.
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.gridview);//有多少个widget 都设置数据源改变
                }
            } else {
                remoteViews.setViewVisibility(R.id.none_login_btn, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.data_layout, View.GONE);
            }
            // Updating by ComponentName applies to every instance of the provider, so all
            // instances end up with the views set in the last loop pass.
            appWidgetManager.updateAppWidget(componentName, remoteViews);//更新ui
        }
    }

    /**
     * 获取Widget可以控制的场景列表
     */
    private List<CloundSceneInfo> getWidgetSceneData(Context context, String result) {
        // Saved scenes are matched to the reply by macro_id, in the saved list's order, and each
        // is kept at most once. For example, saved ids 3, 5, 8 against reply ids 5, 8, 9 keep 5
        // and 8 and drop 3.
        Log.e("SceneCtrlService", "getWidgetSceneData: result = " + result);
        List<CloundSceneInfo> widgetList = new ArrayList<>();
        List<CloundSceneInfo> sceneInfoArrayList = new ArrayList<>();
        String homeId = SharePrefUtil.getString(context, "CHOOSE_HOME_ID", "");
        String savedJson = SharePrefUtil.getString(context, "WIDGET_SCENE_LIST" + homeId, "");
        GetSceneResult sceneResult = new Gson().fromJson(result, GetSceneResult.class);
        // A null reply, or one with an empty center_id, leaves the list empty, which clears the
        // stored entry below.
        if (sceneResult == null || TextUtils.isEmpty(sceneResult.center_id)) {
        } else {
            if (!TextUtils.isEmpty(savedJson)) {
                widgetList = new Gson().fromJson(savedJson, new SceneListTypeToken(SceneCtrlService.this).getType());
            }
            for (CloundSceneInfo info :
                    widgetList) {
                for (CloundSceneInfo cloundSceneInfo :
                        sceneResult.macros) {
                    if (info.macro_id == cloundSceneInfo.macro_id) {
                        sceneInfoArrayList.add(info);
                        break;
                    }
                }
            }
        }
        // An empty result is stored as an empty string, not as an empty JSON array.
        if (sceneInfoArrayList.size() > 0) {
            SharePrefUtil.putString(context, "WIDGET_SCENE_LIST" + homeId, new Gson().toJson(sceneInfoArrayList));
        } else {
            SharePrefUtil.putString(context, "WIDGET_SCENE_LIST" + homeId, "");
        }
        Log.e("SceneCtrlService", "getWidgetSceneData: PreferContact.WIDGET_SCENE_LIST = " + SharePrefUtil.getString(context, "WIDGET_SCENE_LIST", ""));
        return sceneInfoArrayList;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
