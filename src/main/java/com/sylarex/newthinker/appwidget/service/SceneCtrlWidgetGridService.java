/*
 * Supplies the views for the scene widget's grid, with the service creating one factory per
 * adapter intent. The factory copies the chosen home's scene list from WidgetUtil.getCtrlSceneList
 * into sceneList when created and again on each onDataSetChanged. getCount and getViewAt read that
 * list, building one cell per scene with its icon, its name and a fill-in intent holding the
 * cell's position.
 */
package com.sylarex.newthinker.appwidget.service;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.appwidget.bean.CloundSceneInfo;
import com.sylarex.newthinker.appwidget.utils.WidgetUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现场景控制GridView的数据刷新
 */
public class SceneCtrlWidgetGridService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new GridRemoteViewsFactory(this, intent);
    }


    private final class GridRemoteViewsFactory implements RemoteViewsFactory {
        private Context context;
        private int widgetId;
        /**
         * Cleared before each reload, so entries never pile up across refreshes.
         */
        private List<CloundSceneInfo> sceneList = new ArrayList<>();

        public GridRemoteViewsFactory(Context context, Intent intent) {
            Log.e("GridRemoteViewsFactory", "GridRemoteViewsFactory: ");
            this.context = context;
            // Falls back to INVALID_APPWIDGET_ID when the adapter intent carries no widget id.
            this.widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            Log.e("GridRemoteViewsFactory", "GridRemoteViewsFactory mAppWidgetId:" + this.widgetId);
        }

        @Override
        public void onCreate() {  // 在第一次创建的时候，如果支持多个同时存在，则只被创建一次。
            Log.e("GridRemoteViewsFactory", "onCreate: ");
            loadSceneData();
        }

        private void loadSceneData() {
            // Clearing first makes a reload replace the list. The home id is read again each time,
            // so a changed home shows on the next refresh.
            sceneList.clear();
            String homeId = SharePrefUtil.getString(context, "CHOOSE_HOME_ID", "");
            List<CloundSceneInfo> list = WidgetUtil.getCtrlSceneList(context, homeId);
            sceneList.addAll(list);
            Log.e("GridRemoteViewsFactory", "initGridViewData: datas.size() = " + sceneList.size());
        }

        @Override
        public void onDataSetChanged() {  // 这里可以更新数据源。
            Log.e("GridRemoteViewsFactory", "onDataSetChanged: ");
            // Runs after notifyAppWidgetViewDataChanged, such as the call SceneCtrlService makes
            // after pruning the saved list.
            loadSceneData();
        }

        @Override
        public void onDestroy() {
            sceneList.clear();
        }

        @Override
        public int getCount() {
            Log.e("GridRemoteViewsFactory", "getCount: ");
            return sceneList.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            Log.e("GridRemoteViewsFactory", "getViewAt: ");
            RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.item_widget_grid_view);
            CloundSceneInfo info = sceneList.get(position);
            remoteView.setImageViewResource(R.id.icon, WidgetUtil.getSceneIcon(info));
            remoteView.setTextViewText(R.id.name, info.name);
            final Intent fillInIntent = new Intent();
            // Only the index into sceneList is sent, not the scene itself. It is merged into the
            // grid's template intent when the cell is tapped.
            fillInIntent.putExtra("COLLECTION_VIEW_EXTRA", position);
            remoteView.setOnClickFillInIntent(R.id.itemLayout, fillInIntent);  // 可通过 PendingIntent
            return remoteView;
        }

        @Override
        public RemoteViews getLoadingView() {
            Log.e("GridRemoteViewsFactory", "getLoadingView: ");
            // Returning null lets the host show its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            Log.e("GridRemoteViewsFactory", "getViewTypeCount: ");
            return 1;  // GridView item的样式有多少种。
        }

        @Override
        public long getItemId(int position) {
            Log.e("GridRemoteViewsFactory", "getItemId: ");
            return position;
        }

        @Override
        public boolean hasStableIds() {
            Log.e("GridRemoteViewsFactory", "hasStableIds: ");
            return true;
        }
    }
}
