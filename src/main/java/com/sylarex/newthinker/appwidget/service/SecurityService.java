/*
 * Draws the security-mode widget, starting each time from the stored login flag. When logged in it
 * runs GetSecurityModeTask with a callback holding this service; otherwise it draws the logged-out
 * state at once. updateWidget builds fresh views, wires the start-app button and four mode
 * buttons, picks one of three states from the login and central flags and highlights the current
 * mode. It then pushes the views to all instances and stops the service.
 */
package com.sylarex.newthinker.appwidget.service;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.appwidget.SecurityWidgetProvider;
import com.sylarex.newthinker.appwidget.task.GetSecurityModeTask;
import com.sylarex.newthinker.utils.SharePrefUtil;

public class SecurityService extends Service {

    Handler modeHandler = new SecurityHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("SecurityService", "onStartCommand: ");
        boolean has_login = SharePrefUtil.getBoolean(this, "HAS_LOGIN", false);
        if (has_login) {
            new GetSecurityModeTask(this, new SecurityServiceCallback(this)).execute(new String[]{""});
        } else {
            // With has_login false the mode panel is hidden, so the "disarm" value is never drawn
            // on this path.
            updateWidget("disarm", false, false);
        }
        // The service is stopped in updateWidget once the views have been pushed.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each call starts from new RemoteViews, so nothing from an earlier draw carries over.
     */
    final void updateWidget(final String mode, final boolean has_login, final boolean has_central) {
        Log.e("SecurityService", "updateWidget: mode = " + mode + " , hasLogin = " + has_login + " , hasCenter = " + has_central);
        ComponentName componentName = new ComponentName(this, SecurityWidgetProvider.class);
        RemoteViews remoteViews = new RemoteViews(this.getPackageName(), R.layout.widget_security_mode);
        Intent startAppIntent = new Intent(this, StartAppService.class);
        PendingIntent startAppPendingIntent = PendingIntent.getService(this, 0, startAppIntent, 134217728);
        /* 离家布防 */
        Intent leaveHomeIntent = new Intent(this, SecurityWidgetProvider.class);
        leaveHomeIntent.setAction("com.sylarex.newthinker.ACTION_LEAVE_HOME");
        PendingIntent leaveHomePendingIntent = PendingIntent.getBroadcast(this, 0, leaveHomeIntent, 134217728);
        /* 在家布防 */
        Intent atHomeIntent = new Intent(this, SecurityWidgetProvider.class);
        atHomeIntent.setAction("com.sylarex.newthinker.ACTION_AT_HOME");
        PendingIntent atHomePendingIntent = PendingIntent.getBroadcast(this, 0, atHomeIntent, 134217728);
        /* 夜间布防 */
        Intent atNightIntent = new Intent(this, SecurityWidgetProvider.class);
        atNightIntent.setAction("com.sylarex.newthinker.ACTION_AT_NIGHT");
        PendingIntent atNightPendingIntent = PendingIntent.getBroadcast(this, 0, atNightIntent, 134217728);
        /* 撤防 */
        Intent disalarmIntent = new Intent(this, SecurityWidgetProvider.class);
        disalarmIntent.setAction("com.sylarex.newthinker.ACTION_DISALARM");
        PendingIntent disalarmPendingIntent = PendingIntent.getBroadcast(this, 0, disalarmIntent, 134217728);
        remoteViews.setOnClickPendingIntent(R.id.none_login_btn, startAppPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.rl_leave_home, leaveHomePendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.rl_at_home, atHomePendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.rl_at_night, atNightPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.rl_disalarm, disalarmPendingIntent);

        // There are three states: logged out shows only the login button, logged in without a
        // central shows the no-center button, and logged in with a central shows the mode panel.
        if (has_login) {
            remoteViews.setViewVisibility(R.id.none_login_btn, View.GONE);
            if (has_central) {
                remoteViews.setViewVisibility(R.id.none_center_btn, View.GONE);
                remoteViews.setViewVisibility(R.id.mode_panel, View.VISIBLE);
                updateModeIcons(remoteViews, mode);
            } else {
                remoteViews.setViewVisibility(R.id.none_center_btn, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.mode_panel, View.GONE);
            }
        } else {
            remoteViews.setViewVisibility(R.id.none_login_btn, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.none_center_btn, View.GONE);
            remoteViews.setViewVisibility(R.id.mode_panel, View.GONE);
        }
        Log.e("SecurityService", "updateWidget: mode = " + mode);
        // Updating by ComponentName redraws every placed instance of the security widget.
        AppWidgetManager.getInstance(this).updateAppWidget(componentName, remoteViews);
        // Stopping here ends the service after each draw, so a later refresh has to start it
        // again.
        stopSelf();
    }

    /**
     * Marks exactly one of the four icons as selected. "leave", "home" and "night" each pick their
     * own icon, and any other value, including null or "disarm", selects the disarm icon.
     */
    private static void updateModeIcons(RemoteViews remoteViews, String mode) {
        resetModeIcons(remoteViews);
        if (TextUtils.equals(mode, "leave")) {
            remoteViews.setImageViewResource(R.id.img_go_out, R.drawable.go_out_alarm_sel);
            remoteViews.setImageViewResource(R.id.img_at_home, R.drawable.at_home_alarm_normal);
            remoteViews.setImageViewResource(R.id.img_at_night, R.drawable.night_alarm_normal);
            remoteViews.setImageViewResource(R.id.img_disalarm, R.drawable.disalarm_normal);
        } else if (TextUtils.equals(mode, "home")) {
            remoteViews.setImageViewResource(R.id.img_go_out, R.drawable.go_out_alarm_normal);
            remoteViews.setImageViewResource(R.id.img_at_home, R.drawable.at_home_alarm_sel);
            remoteViews.setImageViewResource(R.id.img_at_night, R.drawable.night_alarm_normal);
            remoteViews.setImageViewResource(R.id.img_disalarm, R.drawable.disalarm_normal);
        } else if (TextUtils.equals(mode, "night")) {
            remoteViews.setImageViewResource(R.id.img_go_out, R.drawable.go_out_alarm_normal);
            remoteViews.setImageViewResource(R.id.img_at_home, R.drawable.at_home_alarm_normal);
            remoteViews.setImageViewResource(R.id.img_at_night, R.drawable.night_alarm_sel);
            remoteViews.setImageViewResource(R.id.img_disalarm, R.drawable.disalarm_normal);
        } else {
            remoteViews.setImageViewResource(R.id.img_go_out, R.drawable.go_out_alarm_normal);
            remoteViews.setImageViewResource(R.id.img_at_home, R.drawable.at_home_alarm_normal);
            remoteViews.setImageViewResource(R.id.img_at_night, R.drawable.night_alarm_normal);
            remoteViews.setImageViewResource(R.id.img_disalarm, R.drawable.disalarm_sel);
        }
    }

    /**
     * Puts all four icons in their normal image before updateModeIcons picks the selected one.
     */
    private static void resetModeIcons(RemoteViews remoteViews) {
        remoteViews.setImageViewResource(R.id.img_go_out, R.drawable.go_out_alarm_normal);
        remoteViews.setImageViewResource(R.id.img_at_home, R.drawable.at_home_alarm_normal);
        remoteViews.setImageViewResource(R.id.img_at_night, R.drawable.night_alarm_normal);
        remoteViews.setImageViewResource(R.id.img_disalarm, R.drawable.disalarm_normal);
    }

}
