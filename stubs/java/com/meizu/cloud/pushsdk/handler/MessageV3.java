/*
 * Stand-in for the Meizu push SDK's message, as it arrives in an intent: its notification message
 * (JSON text).
 */
package com.meizu.cloud.pushsdk.handler;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This holds only the notification message, while the Meizu SDK's MessageV3 also carries a title,
 * content and more.
 */
public class MessageV3 implements Parcelable {
    private final String notificationMessage;

    public MessageV3(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(notificationMessage);
    }

    public static final Creator<MessageV3> CREATOR = new Creator<MessageV3>() {
        @Override
        public MessageV3 createFromParcel(Parcel in) {
            return new MessageV3(in.readString());
        }

        @Override
        public MessageV3[] newArray(int size) {
            return new MessageV3[size];
        }
    };
}
