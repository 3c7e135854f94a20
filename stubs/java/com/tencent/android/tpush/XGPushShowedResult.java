/*
 * Stand-in for the XG push SDK's shown-notification result: what the notification showed, read
 * from the push service's broadcast (extras msgId, title, content, notificationActionType,
 * activity, customContent). The push service that would send one is not rebuilt.
 */
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushShowedResult {
    private long msgId;
    private String title;
    private String content;
    private int notificationActionType;
    private String activity;
    private String customContent;

    XGPushShowedResult(Intent intent) {
        msgId = intent.getLongExtra("msgId", 0);
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        notificationActionType = intent.getIntExtra("notificationActionType", 0);
        activity = intent.getStringExtra("activity");
        customContent = intent.getStringExtra("customContent");
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }

    public String getActivity() {
        return activity;
    }

    public String getCustomContent() {
        return customContent;
    }
}
