/*
 * Has SecurityService draw the widget on each update. Broadcasts for the four mode buttons are
 * turned into a mode word and sent to the cloud by CtrlSecurityModeTask. When the task reports
 * back, the service is started again so the widget shows the new mode. Any other action ends
 * handling after the superclass has run.
 */
package com.sylarex.newthinker.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sylarex.newthinker.appwidget.service.SecurityService;
import com.sylarex.newthinker.appwidget.task.CtrlSecurityModeTask;

/**
 * Home-screen widget of the chosen home's security mode. SecurityService draws it; its four mode
 * buttons come back here and set the mode through the cloud, after which it is drawn again.
 */
public class SecurityWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Drawing is left to the service; this provider only starts it.
        context.startService(new Intent(context, SecurityService.class));
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);
        String mode = null;
        // String.valueOf makes a null action read as "null", which matches no case and ends at the
        // default.
        switch (String.valueOf(intent.getAction())) {
            case "com.sylarex.newthinker.ACTION_LEAVE_HOME":
                mode = "leave";
                break;
            case "com.sylarex.newthinker.ACTION_AT_HOME":
                mode = "home";
                break;
            case "com.sylarex.newthinker.ACTION_AT_NIGHT":
                mode = "night";
                break;
            case "com.sylarex.newthinker.ACTION_DISALARM":
                mode = "disarm";
                break;
            default:
                return;
        }
        // The callback runs after onReceive has returned, so it holds the application context, not
        // the receiver's.
        final Context appContext = context.getApplicationContext();
        new CtrlSecurityModeTask(appContext, mode, new CtrlSecurityModeTask.ResultCallback() {
            @Override
            public void onResult(String response) {
                Log.e("SecurityWidgetProvider", "onResult: " + response);
                // Restarting the service redraws the widget with the mode now set.
                appContext.startService(new Intent(appContext, SecurityService.class));
            }
        }).execute("");
    }
}
