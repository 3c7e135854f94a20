/*
 * Stand-in for the EZ SDK's cloud device: a device of the signed-in account in the stand-in cloud
 * (EZOpenSDK), with its serial, name, online status (1 online), verify code and camera channels.
 * Parcelled by serial, so a copy handed to another screen is the account's device again.
 */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.List;

public class EZDeviceInfo implements Parcelable {
    private final String deviceSerial;
    private String deviceName;
    private int status = 1;
    /** The code printed on the device; a device with one encrypts its stream. */
    public final String verifyCode;
    private final List<EZCameraInfo> cameras = new ArrayList<>();

    public EZDeviceInfo(String deviceSerial, String deviceName, String verifyCode) {
        this.deviceSerial = deviceSerial;
        this.deviceName = deviceName;
        this.verifyCode = verifyCode;
        cameras.add(new EZCameraInfo(deviceSerial, 1, deviceName));
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsEncrypt() {
        return verifyCode == null || verifyCode.isEmpty() ? 0 : 1;
    }

    public int getCameraNum() {
        return cameras.size();
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameras;
    }

    public EZConstants.EZTalkbackCapability isSupportTalk() {
        return EZConstants.EZTalkbackCapability.EZTalkbackFullDuplex;
    }

    public boolean isSupportPTZ() {
        return true;
    }

    public boolean isSupportZoom() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
    }

    public static final Creator<EZDeviceInfo> CREATOR = new Creator<EZDeviceInfo>() {
        @Override
        public EZDeviceInfo createFromParcel(Parcel in) {
            return EZOpenSDK.getInstance().findDevice(in.readString());
        }

        @Override
        public EZDeviceInfo[] newArray(int size) {
            return new EZDeviceInfo[size];
        }
    };
}
