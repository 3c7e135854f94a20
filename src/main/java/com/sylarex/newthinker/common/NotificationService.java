/*
 * Keeps received push notifications in a local SQLite database through one shared helper that
 * getInstance creates on first call. The database file and table are made on first use of a
 * database, when onCreate runs. save then appends one row per notification. The schema is version
 * 1, and onUpgrade does nothing.
 */
package com.sylarex.newthinker.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sylarex.newthinker.po.XGNotification;

/**
 * 收到的推送通知保存在本地数据库 XGNotification.db 的 notification 表中
 */
public class NotificationService extends SQLiteOpenHelper {
    private static NotificationService instance;

    private NotificationService(Context context) {
        super(context, "XGNotification.db", null, 1);
    }

    public static synchronized NotificationService getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the shared helper never holds on to an Activity.
            instance = new NotificationService(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns id. The other columns are filled from XGNotification's getters in save.
        db.execSQL("CREATE TABLE notification (id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER,"
                + " title TEXT, content TEXT, activity TEXT, notificationActionType INTEGER, update_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(XGNotification notification) {
        ContentValues values = new ContentValues();
        values.put("msg_id", notification.getMsg_id());
        values.put("title", notification.getTitle());
        values.put("content", notification.getContent());
        values.put("activity", notification.getActivity());
        values.put("notificationActionType", notification.getNotificationActionType());
        values.put("update_time", notification.getUpdate_time());
        // Each call adds a new row, because there is no unique constraint on msg_id. insert
        // returns -1 on failure, and that value is not checked.
        getWritableDatabase().insert("notification", null, values);
    }
}
