/*
 * Carries a condition device's type, ids, names, room and time window between components as a
 * Parcelable. writeToParcel and readFromParcel must handle the fields in exactly the same order
 * and with the same types. The enum type travels as its ordinal, and the main type travels through
 * Parcel.writeValue/readValue.
 */
package com.sylarex.newthinker.been;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylarex.newthinker.enumdata.ConditionDevType;
import com.gl.DeviceMainType;

public class ConditionDevInfo implements Parcelable {

    public ConditionDevType type;
    public int subType;
    public DeviceMainType mMainType;
    public int mSubId;
    public String title;
    public String name;
    public String roomName;
    /**
     * 定时的执行时间
     */
    public int time;
    public int roomId;
    public int startTime;
    public int devId;
    public int endTime;
    public String md5;
    public boolean hasAdd;
    public boolean isTriggerAdd;
    public boolean isLimitAdd;
    public boolean isRcMode;

    public ConditionDevInfo() {

    }

    /**
     * Used by CREATOR to rebuild an instance from a parcel written by writeToParcel.
     */
    protected ConditionDevInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConditionDevInfo> CREATOR = new Creator<ConditionDevInfo>() {
        @Override
        public ConditionDevInfo createFromParcel(Parcel in) {
            return new ConditionDevInfo(in);
        }

        @Override
        public ConditionDevInfo[] newArray(int size) {
            return new ConditionDevInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subType);
        dest.writeInt(mSubId);
        dest.writeInt(devId);
        dest.writeString(md5);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(roomName);
        dest.writeInt(time);
        dest.writeInt(roomId);
        dest.writeInt(startTime);
        dest.writeInt(endTime);
        // type must be non-null here. Because the ordinal is stored, reordering ConditionDevType's
        // constants changes which value is read back.
        dest.writeInt(type.ordinal());
        dest.writeValue(mMainType);
        // Each boolean becomes one byte, 1 or 0; readFromParcel treats any non-zero byte as true.
        dest.writeByte((byte) (hasAdd ? 1 : 0));
        dest.writeByte((byte) (isTriggerAdd ? 1 : 0));
        dest.writeByte((byte) (isLimitAdd ? 1 : 0));
        dest.writeByte((byte) (isRcMode ? 1 : 0));
    }

    private void readFromParcel(Parcel in) {
        subType = in.readInt();
        mSubId = in.readInt();
        devId = in.readInt();
        md5 = in.readString();
        title = in.readString();
        name = in.readString();
        roomName = in.readString();
        time = in.readInt();
        roomId = in.readInt();
        startTime = in.readInt();
        endTime = in.readInt();
        // Reverses the ordinal write. An ordinal outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        type = ConditionDevType.values()[in.readInt()];
        // The class loader is passed so that readValue can rebuild the DeviceMainType object.
        mMainType = (DeviceMainType) in.readValue(DeviceMainType.class.getClassLoader());
        hasAdd = in.readByte() != 0;
        isTriggerAdd = in.readByte() != 0;
        isLimitAdd = in.readByte() != 0;
        isRcMode = in.readByte() != 0;
    }


}
