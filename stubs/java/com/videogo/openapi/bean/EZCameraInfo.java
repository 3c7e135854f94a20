/*
 * Stand-in for the EZ SDK's camera channel of a cloud device, with its video level (an
 * EZConstants.EZVideoLevel ordinal). Parcelled by serial and channel number.
 */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;

import java.util.Arrays;
import java.util.List;

public class EZCameraInfo implements Parcelable {
    private final String deviceSerial;
    private final int cameraNo;
    private final String cameraName;
    private int videoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel();

    EZCameraInfo(String deviceSerial, int cameraNo, String cameraName) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
        this.cameraName = cameraName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public String getCameraName() {
        return cameraName;
    }

    public EZConstants.EZVideoLevel getVideoLevel() {
        return EZConstants.EZVideoLevel.values()[videoLevel];
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }

    /** The levels this camera streams at. */
    public List<EZConstants.EZVideoLevel> getVideoQualityInfos() {
        return Arrays.asList(EZConstants.EZVideoLevel.values());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeInt(cameraNo);
    }

    public static final Creator<EZCameraInfo> CREATOR = new Creator<EZCameraInfo>() {
        @Override
        public EZCameraInfo createFromParcel(Parcel in) {
            EZDeviceInfo device = EZOpenSDK.getInstance().findDevice(in.readString());
            int no = in.readInt();
            return device == null ? null : device.getCameraInfoList().get(no - 1);
        }

        @Override
        public EZCameraInfo[] newArray(int size) {
            return new EZCameraInfo[size];
        }
    };
}
