/*
 * Supplies the cells of the quick-control widget's grid. The factory copies
 * WidgetUtil.getQuickCtrlDevList when created and again on each onDataSetChanged, which the widget
 * services trigger through notifyAppWidgetViewDataChanged. Each cell shows the device icon and
 * name and carries a fill-in intent with its index. That intent merges with the ACTION_ITEM_CLICK
 * template so a tap reaches DeviceActionExcuteService.
 */
package com.sylarex.newthinker.appwidget.service;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.appwidget.bean.WidgetDevInfo;
import com.sylarex.newthinker.appwidget.utils.WidgetUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceCtrlWidgetGridService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new GridRemoteViewsFactory(this, intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("DeviceCtrlWidgetGridService",
                "GridRemoteViewsFactory onStartCommand: " +
                        "---------------------------> ");
        // 1 is the value of Service.START_STICKY. Because the superclass is not called, this start
        // does nothing but log.
        return 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("DeviceCtrlWidgetGridService",
                "GridRemoteViewsFactory onDestroy:" +
                        "---------------------------> ");
    }

    private final class GridRemoteViewsFactory implements
            RemoteViewsService.RemoteViewsFactory {

        /**
         * getCount and getViewAt read only this copy, so the grid changes only after a reload.
         */
        private List<WidgetDevInfo> widgetDevList = new ArrayList<>();
        private Context context;
        private int appWidgetId;

        public GridRemoteViewsFactory(Context context, Intent intent) {
            Log.e("GridRemoteViewsFactory",
                    "GridRemoteViewsFactory: ");
            this.context = context;
            // Falls back to INVALID_APPWIDGET_ID when the extra is missing; the id is only logged.
            appWidgetId = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            Log.e("GridRemoteViewsFactory",
                    "GridRemoteViewsFactory mAppWidgetId:" + appWidgetId);
        }

        @Override
        public void onCreate() {
            Log.e("GridRemoteViewsFactory", "onCreate: ");
            // 在此方法中，可以做一些耗时的操作，比如连接数据库，加载数据等。
            initGridViewData();
        }

        /**
         * 初始化GridView的数据
         */
        private void initGridViewData() {
            // Clearing first makes a reload replace the entries rather than append to them.
            widgetDevList.clear();
            Log.e("GridRemoteViewsFactory", "initGridViewData: ");
            widgetDevList.addAll(WidgetUtil.getQuickCtrlDevList(DeviceCtrlWidgetGridService.this));
        }

        /**
         * 当调用notifyAppWidgetViewDataChanged方法时，触发这个方法
         */
        @Override
        public void onDataSetChanged() {
            Log.e("GridRemoteViewsFactory", "onDataSetChanged: ");
            // 在此方法中，可以做一些耗时的操作，比如连接数据库，加载数据等。
            initGridViewData();
        }

        @Override
        public void onDestroy() {
            widgetDevList.clear();
        }

        @Override
        public int getCount() {
            Log.e("GridRemoteViewsFactory", "getCount: " + widgetDevList.size());
            return widgetDevList.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            Log.e("GridRemoteViewsFactory", "getViewAt: ");
            RemoteViews remoteView = new RemoteViews(context
                    .getPackageName(), R.layout
                    .item_widget_dev_grid_view);
            // The host asks only for positions below getCount, which this same list backs.
            WidgetDevInfo widgetDevInfo = widgetDevList.get(position);

            remoteView.setImageViewResource(R.id.icon, WidgetUtil.getDevDrawable
                    (DeviceCtrlWidgetGridService.this, widgetDevInfo.devInfo));
            remoteView.setTextViewText(R.id.name, widgetDevInfo.devInfo.name);
            // The state icon is hidden in every cell.
            remoteView.setViewVisibility(R.id.state_icon, View.GONE);

            //设置每个item的点击事件
            Intent intent = new Intent();
            // Becomes COLLECTION_VIEW_EXTRA in DeviceActionExcuteService, which uses it as the
            // index into the quick-control list.
            intent.putExtra("COLLECTION_VIEW_EXTRA", position);
            remoteView.setOnClickFillInIntent(R.id.itemLayout, intent);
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
            return 1;
        }

        @Override
        public long getItemId(int position) {
            Log.e("GridRemoteViewsFactory", "getItemId: ");
            // Ids equal positions and are reported stable, so an id follows a cell's index, not
            // its device.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            Log.e("GridRemoteViewsFactory", "hasStableIds: ");
            return true;
        }
    }

}
