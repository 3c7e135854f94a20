/*
 * Sends fan-speed commands for one device and builds records describing them. applyLow,
 * applyMedium and applyHigh send LOW, MEDIUM and HIGH through airConSpeed when devType is 0, and
 * through freshSpeed for every other devType. applyMediumHigh and applyTopSpeed only log, and
 * applyConfirm and applyIncrease do nothing. The three matching get…Info methods build records
 * typed AIR_CON_SPEED or FRESH_SPEED with the same speed. The other getters return null. The class
 * keeps no state besides device and devType, so its methods can be called in any order.
 */
package com.sylarex.newthinker.slave.aircon;

import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;
import com.gl.AcManageCtrlInfo;
import com.gl.AcManageCtrlType;
import com.gl.AirConModeType;
import com.gl.AirConSpeedType;
import com.gl.DeviceInfo;
import com.gl.FreshModeType;
import com.gl.HomeInfo;

import java.util.ArrayList;
import com.sylarex.newthinker.slave.helper.AcCtrlHelper;

public final class SpeedCtrl implements AcCtrlHelper {
    private byte devType;
    private DeviceInfo device;

    public SpeedCtrl(DeviceInfo deviceInfo, byte devType) {
        this.devType = devType;
        this.device = deviceInfo;
    }

    @Override
    public final int applyLow(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        Log.e("CenterSpeedRealCtrl", " devType:" + devType + " speedType:LOW");
        // The test is only against 0, so devType 1 and devType 2 both go to freshSpeed.
        if (devType == 0) {
            GlobalData.soLib.airConHandle.airConSpeed(homeInfo.mHomeId, device.mDeviceId, groups, AirConSpeedType.LOW);
        } else {
            GlobalData.soLib.airConHandle.freshSpeed(homeInfo.mHomeId, device.mDeviceId, groups, AirConSpeedType.LOW);
        }
        // Always returns 0. The handle call's outcome is not reported to the caller.
        return 0;
    }

    @Override
    public final int applyMedium(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        Log.e("CenterSpeedRealCtrl", " devType:" + devType + " speedType:MEDIUM");
        if (devType == 0) {
            GlobalData.soLib.airConHandle.airConSpeed(homeInfo.mHomeId, device.mDeviceId, groups, AirConSpeedType.MEDIUM);
        } else {
            GlobalData.soLib.airConHandle.freshSpeed(homeInfo.mHomeId, device.mDeviceId, groups, AirConSpeedType.MEDIUM);
        }
        return 0;
    }

    @Override
    public final int applyHigh(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        Log.e("CenterSpeedRealCtrl", " devType:" + devType + " speedType:HIGH");
        if (devType == 0) {
            GlobalData.soLib.airConHandle.airConSpeed(homeInfo.mHomeId, device.mDeviceId, groups, AirConSpeedType.HIGH);
        } else {
            GlobalData.soLib.airConHandle.freshSpeed(homeInfo.mHomeId, device.mDeviceId, groups, AirConSpeedType.HIGH);
        }
        return 0;
    }

    @Override
    public final int applyMediumHigh(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        // Logs only. No command reaches the handle for this slot.
        Log.e("CenterSpeedRealCtrl", " devType:" + devType + " speedType:MEDIUM_HIGH");
        return 0;
    }

    @Override
    public final int applyTopSpeed(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        Log.e("CenterSpeedRealCtrl", " devType:" + devType + " speedType:HIGH");
        return 0;
    }

    /**
     * Each speed is sent at once by its apply method, so confirming has nothing to send.
     */
    @Override
    public final void applyConfirm(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {

    }

    @Override
    public final int applyIncrease(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        return 0;
    }

    @Override
    public final AcManageCtrlInfo getLowInfo() {
        // Uses the same rule as the apply methods: devType 0 yields AIR_CON_SPEED, and any other
        // value yields FRESH_SPEED.
        AcManageCtrlType ctrlType = AcManageCtrlType.AIR_CON_SPEED;
        if (devType != 0) {
            ctrlType = AcManageCtrlType.FRESH_SPEED;
        }
        // The speed is the only field that varies between these records. Both booleans are true,
        // and the temperature is 0.
        return new AcManageCtrlInfo(ctrlType, true, (byte) 0, AirConModeType.AIR_SUPPLY, FreshModeType.AUTO, AirConSpeedType.LOW, true);
    }

    @Override
    public final AcManageCtrlInfo getMediumInfo() {
        AcManageCtrlType ctrlType = AcManageCtrlType.AIR_CON_SPEED;
        if (devType != 0) {
            ctrlType = AcManageCtrlType.FRESH_SPEED;
        }
        return new AcManageCtrlInfo(ctrlType, true, (byte) 0, AirConModeType.AIR_SUPPLY, FreshModeType.AUTO, AirConSpeedType.MEDIUM, true);
    }

    @Override
    public final AcManageCtrlInfo getHighInfo() {
        AcManageCtrlType ctrlType = AcManageCtrlType.AIR_CON_SPEED;
        if (devType != 0) {
            ctrlType = AcManageCtrlType.FRESH_SPEED;
        }
        return new AcManageCtrlInfo(ctrlType, true, (byte) 0, AirConModeType.AIR_SUPPLY, FreshModeType.AUTO, AirConSpeedType.HIGH, true);
    }

    /**
     * Slots with no speed value return null. Callers reaching them through the dispatcher receive
     * that null.
     */
    @Override
    public final AcManageCtrlInfo getMediumHighInfo() {
        return null;
    }

    @Override
    public final AcManageCtrlInfo getTopSpeedInfo() {
        return null;
    }

    @Override
    public final AcManageCtrlInfo getIncreaseInfo() {
        return null;
    }

    @Override
    public final AcManageCtrlInfo getConfirmInfo() {
        return null;
    }
}
