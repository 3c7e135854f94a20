/*
 * Opens the app's home screen through WidgetUtil.launchHomeActivity on every start; the scene and
 * security widgets' login buttons start it through a PendingIntent.
 */
package com.sylarex.newthinker.appwidget.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sylarex.newthinker.appwidget.utils.WidgetUtil;

public class StartAppService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WidgetUtil.launchHomeActivity(this);
        return super.onStartCommand(intent, flags, startId);
    }
}
