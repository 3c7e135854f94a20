/*
 * Keeps a pending temperature setpoint for one device, moves it one degree at a time, and sends it
 * only on confirm. applyLow and getLowInfo both lower the setpoint, and applyIncrease and
 * getIncreaseInfo both raise it, so calling both an apply and a get for one press moves it two
 * steps. applyConfirm sends the setpoint through airConTemperature when devType is 0, and through
 * heatingTemperature otherwise. getConfirmInfo reports it without changing it. resetTemperature
 * should run first, because the field otherwise starts at 0, below both floors.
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

public final class TemperatureCtrl implements AcCtrlHelper {

    /**
     * Starts at 0. From 0, an air conditioner cannot step down (0 > 16 is false) but can step up
     * to 1. A byte can hold every value up to the ceiling of 90.
     */
    private byte temperature;
    private byte devType;
    private DeviceInfo device;

    public TemperatureCtrl(DeviceInfo deviceInfo, byte typeAir) {
        devType = typeAir;
        device = deviceInfo;
    }

    public final void resetTemperature() {
        // Sets a known starting point inside both clamp ranges. From here, five increases on an
        // air conditioner reach 30, and a sixth leaves it at 30.
        temperature = 25;
    }

    // lowers the temperature by one step
    @Override
    public final int applyLow(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        decreaseTemperature();
        // Returns the setpoint after stepping, which the dispatcher passes on to its caller.
        // Nothing is sent to the device until applyConfirm.
        return temperature;
    }

    @Override
    public final int applyIncrease(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        increaseTemperature();
        return temperature;
    }

    @Override
    public final void applyConfirm(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        // Sends whatever setpoint the earlier steps left behind, without clamping or stepping it
        // again.
        Log.e("CenterTemCtrHelper", "onConfirmClick:" + devType + " temp:" + temperature);
        if (devType == 0) {
            GlobalData.soLib.airConHandle.airConTemperature(homeInfo.mHomeId, device.mDeviceId, groups, temperature);
        } else {
            GlobalData.soLib.airConHandle.heatingTemperature(homeInfo.mHomeId, device.mDeviceId, groups, temperature);
        }
    }

    /**
     * These slots are unused for temperature and return 0. Note that this is not the current
     * setpoint.
     */
    @Override
    public final int applyTopSpeed(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        return 0;
    }

    @Override
    public final int applyMediumHigh(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        return 0;
    }

    @Override
    public final int applyHigh(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        return 0;
    }

    @Override
    public final int applyMedium(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        return 0;
    }

    @Override
    public final AcManageCtrlInfo getLowInfo() {
        // Changes state as a side effect, so a record request alone moves the setpoint down one
        // step.
        decreaseTemperature();
        return new AcManageCtrlInfo(devType == 0 ? AcManageCtrlType.AIR_CON_TEMPERATURE : AcManageCtrlType.HEATING_TEMPERATURE, true, temperature, AirConModeType.AIR_SUPPLY, FreshModeType.AUTO, AirConSpeedType.LOW, true);
    }

    @Override
    public final AcManageCtrlInfo getIncreaseInfo() {
        increaseTemperature();
        // The record's type follows devType: 0 gives AIR_CON_TEMPERATURE, and anything else gives
        // HEATING_TEMPERATURE. That matches the branch in applyConfirm.
        return new AcManageCtrlInfo(devType == 0 ? AcManageCtrlType.AIR_CON_TEMPERATURE : AcManageCtrlType.HEATING_TEMPERATURE, true, temperature, AirConModeType.AIR_SUPPLY, FreshModeType.AUTO, AirConSpeedType.LOW, true);
    }

    @Override
    public final AcManageCtrlInfo getTopSpeedInfo() {
        return null;
    }

    @Override
    public final AcManageCtrlInfo getMediumHighInfo() {
        return null;
    }

    @Override
    public final AcManageCtrlInfo getHighInfo() {
        return null;
    }

    @Override
    public final AcManageCtrlInfo getMediumInfo() {
        return null;
    }

    @Override
    public final AcManageCtrlInfo getConfirmInfo() {
        // Reads the setpoint without stepping, so repeated calls return the same value.
        AcManageCtrlInfo mCtrlInfo;
        if (devType == 0) {
            mCtrlInfo = new AcManageCtrlInfo(AcManageCtrlType.AIR_CON_TEMPERATURE, true, temperature, AirConModeType.AIR_SUPPLY, FreshModeType.AUTO, AirConSpeedType.LOW, true);
        } else {
            mCtrlInfo = new AcManageCtrlInfo(AcManageCtrlType.HEATING_TEMPERATURE, true, temperature, AirConModeType.AIR_SUPPLY, FreshModeType.AUTO, AirConSpeedType.LOW, true);
        }
        return mCtrlInfo;
    }


    // air conditioner stays within 16..30, heating within 5..90
    private void decreaseTemperature() {
        // The check happens before the change, so the floor is reached but never passed. For
        // example, a heating device at 25 needs 20 decreases to hit 5, and further calls leave it
        // at 5.
        if (devType == 0) {
            if (temperature > 16) {
                temperature -= 1;
            }
        } else {
            if (temperature > 5) {
                temperature -= 1;
            }
        }
    }

    /**
     * Applies the same check-before-change rule at the ceiling. An air conditioner stops at 30,
     * and any other devType stops at 90.
     */
    private void increaseTemperature() {
        if (devType == 0) {
            if (temperature < 30) {
                temperature += 1;
            }
        } else {
            if (temperature < 90) {
                temperature += 1;
            }
        }
    }
}
