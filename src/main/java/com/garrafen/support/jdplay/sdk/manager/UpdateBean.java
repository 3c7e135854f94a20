/*
 * A Parcelable with no fields. writeToParcel writes nothing, and CREATOR builds a fresh instance
 * without reading the parcel. The bean can be passed through a Bundle or Intent, but the receiver
 * always gets an empty object.
 */
package com.garrafen.support.jdplay.sdk.manager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A firmware update offered for a device.
 */
public class UpdateBean implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Required by Parcelable. createFromParcel ignores its parcel, and newArray returns an array
     * of the given size filled with nulls.
     */
    public static final Creator<UpdateBean> CREATOR = new Creator<UpdateBean>() {
        @Override
        public UpdateBean createFromParcel(Parcel in) {
            return new UpdateBean();
        }

        @Override
        public UpdateBean[] newArray(int size) {
            return new UpdateBean[size];
        }
    };
}
