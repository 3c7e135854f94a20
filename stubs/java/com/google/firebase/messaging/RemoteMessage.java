/*
 * Stand-in for Firebase's received message: getData() the data fields, getNotification() the
 * notification part (null for a data message). A message's fields arrive as
 * intent extras; "title", "body" and "sound" make up its notification part.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                data.put(key, value == null ? null : value.toString());
            }
        }
        notification = data.containsKey("body")
                ? new Notification(data.remove("title"), data.remove("body"), data.remove("sound")) : null;
    }

    /** The data fields. */
    public Map<String, String> getData() {
        return data;
    }

    /** The notification part, null for a data message. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String sound;

        Notification(String title, String body, String sound) {
            this.title = title;
            this.body = body;
            this.sound = sound;
        }

        /** The body. */
        public String getBody() {
            return body;
        }

        /** The sound. */
        public String getSound() {
            return sound;
        }

        /** The title. */
        public String getTitle() {
            return title;
        }
    }
}
