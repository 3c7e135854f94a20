package com.sylarex.newthinker.utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The notification-bar shortcut of the security modes (its buttons send ACTION_AT_HOME and the
 * like to NotificationBarMsgReceiver): closeNotification(...) closes it.
 */
public class NotificationBarShortCutHelper {
    public static final int NOTIFICATION_ID = 0x5EC;

    public static void closeNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }
}
