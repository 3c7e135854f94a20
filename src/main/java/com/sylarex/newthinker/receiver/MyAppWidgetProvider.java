/*
 * Home-screen widget with four buttons, each bound to a broadcast action. onReceive maps the
 * action to a SecurityModeType index and sends a set request for the home id saved under
 * "CHOOSE_HOME_ID". It then starts a background fetch of the current mode. onUpdate rebuilds the
 * views, binds the buttons, starts the same fetch and pushes the views to every instance of this
 * provider. The mapping is AT_HOME 0, LEAVE_HOME 1, AT_NIGHT 2 and DISALARM 3. The same mapping is
 * used by NotificationBarMsgReceiver.
 */
package com.sylarex.newthinker.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.handle.HandleManager;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.gl.SecurityModeType;

/**
 * 首页插件广播类
 */
public class MyAppWidgetProvider extends AppWidgetProvider {

    /**
     * Names this provider class, so updateAppWidget refreshes all of its widget instances at once
     * rather than only those in appWidgetIds.
     */
    private ComponentName widgetComponent;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.e("MyAppWidgetProvider", "onUpdate: ");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_security_mode);
        bindClickIntents(context, remoteViews);
        // The fetch runs on a separate thread while the views are applied straight away, so
        // nothing waits for the network result.
        requestSecurityMode(context);
        widgetComponent = new ComponentName(context, MyAppWidgetProvider.class);
        appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
    }

    private static void bindClickIntents(Context context, RemoteViews remoteViews) {
        // 创建Intent并设置Action
        PendingIntent superVisorIntent = PendingIntent.getBroadcast(context, 0,
                new Intent("com.sylarex.newthinker.ACTION_LEAVE_HOME"), PendingIntent.FLAG_UPDATE_CURRENT);
        // All four PendingIntents use request code 0 but different actions. Because actions take
        // part in Intent matching, they stay four distinct PendingIntents rather than overwriting
        // one another.
        PendingIntent superIntent = PendingIntent.getBroadcast(context, 0,
                new Intent("com.sylarex.newthinker.ACTION_AT_HOME"), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent exitIntent = PendingIntent.getBroadcast(context, 0,
                new Intent("com.sylarex.newthinker.ACTION_AT_NIGHT"), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent closeIntent = PendingIntent.getBroadcast(context, 0,
                new Intent("com.sylarex.newthinker.ACTION_DISALARM"), PendingIntent.FLAG_UPDATE_CURRENT);

        // 设置点击事件
        remoteViews.setOnClickPendingIntent(R.id.rl_leave_home, superVisorIntent);
        // Binds leave-home to ACTION_LEAVE_HOME, at-home to ACTION_AT_HOME, at-night to
        // ACTION_AT_NIGHT and disalarm to ACTION_DISALARM.
        remoteViews.setOnClickPendingIntent(R.id.rl_at_home, superIntent);
        remoteViews.setOnClickPendingIntent(R.id.rl_at_night, exitIntent);
        remoteViews.setOnClickPendingIntent(R.id.rl_disalarm, closeIntent);
    }

    private void requestSecurityMode(Context context) {
        // A new thread is needed because SecurityModeRequestRunnable makes a blocking OkHttp call,
        // and that is not allowed on the main thread that runs receivers.
        new Thread(new SecurityModeRequestRunnable(this, context)).start();
    }

    /**
     * 接收广播事件
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass dispatches the standard widget broadcasts to onUpdate, onEnabled and
        // onDisabled. The checks below only match this app's four custom actions.
        super.onReceive(context, intent);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_security_mode);
        bindClickIntents(context, remoteViews);
        Log.e("MyAppWidgetProvider", "onReceive: " + intent.getAction());
        // Each check compares against a fixed action, so at most one of them matches. Other
        // actions fall through without a mode change.
        if (intent.getAction().equals("com.sylarex.newthinker.ACTION_AT_HOME")) {
            applySecurityMode(context, 0);
        }
        if (intent.getAction().equals("com.sylarex.newthinker.ACTION_LEAVE_HOME")) {
            applySecurityMode(context, 1);
        }
        if (intent.getAction().equals("com.sylarex.newthinker.ACTION_AT_NIGHT")) {
            applySecurityMode(context, 2);
        }
        if (intent.getAction().equals("com.sylarex.newthinker.ACTION_DISALARM")) {
            applySecurityMode(context, 3);
        }
    }

    //设置所选家庭的安防模式
    private void applySecurityMode(Context context, int index) {
        // Created here when nothing else in the process has set it, because a widget click can
        // arrive before any other code has done so.
        if (GlobalData.soLib == null) {
            GlobalData.soLib = HandleManager.getInstance(context);
        }
        if (GlobalData.soLib.api.hasLogin()) {
            Log.e("MyAppWidgetProvider", "GlobalData.soLib.api.hasLogin() ");
            String choosedHomeId = SharePrefUtil.getString(context, "CHOOSE_HOME_ID", "");
            // Uses the saved home id rather than GlobalData.currentHome. An empty id means no home
            // was chosen, and nothing is sent.
            if (!TextUtils.isEmpty(choosedHomeId)) {
                Log.e("MyAppWidgetProvider", "GlobalData.currentHome != null");
                // index selects a constant by declaration order in SecurityModeType, so the 0 to 3
                // mapping depends on that enum's order.
                GlobalData.soLib.securityHandle.securityModeSetReq(choosedHomeId, SecurityModeType.values()[index]);
                requestSecurityMode(context);
            } else {
                Log.e("MyAppWidgetProvider", "GlobalData.currentHome == null");
            }
        }
    }
}
