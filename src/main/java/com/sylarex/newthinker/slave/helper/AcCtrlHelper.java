package com.sylarex.newthinker.slave.helper;

import com.gl.AcManageCtrlInfo;
import com.gl.DeviceInfo;
import com.gl.HomeInfo;

import java.util.ArrayList;

/**
 * One controller of the central air-conditioning panel. Each apply sends one button's command to
 * the given indoor units and returns a temperature to show, or 0; each get builds the matching
 * action record for a scene.
 */
public interface AcCtrlHelper {
    int applyLow(ArrayList<DeviceInfo> groups, HomeInfo homeInfo);

    int applyMedium(ArrayList<DeviceInfo> groups, HomeInfo homeInfo);

    int applyHigh(ArrayList<DeviceInfo> groups, HomeInfo homeInfo);

    int applyMediumHigh(ArrayList<DeviceInfo> groups, HomeInfo homeInfo);

    int applyTopSpeed(ArrayList<DeviceInfo> groups, HomeInfo homeInfo);

    int applyIncrease(ArrayList<DeviceInfo> groups, HomeInfo homeInfo);

    void applyConfirm(ArrayList<DeviceInfo> groups, HomeInfo homeInfo);

    AcManageCtrlInfo getLowInfo();

    AcManageCtrlInfo getMediumInfo();

    AcManageCtrlInfo getHighInfo();

    AcManageCtrlInfo getMediumHighInfo();

    AcManageCtrlInfo getTopSpeedInfo();

    AcManageCtrlInfo getIncreaseInfo();

    AcManageCtrlInfo getConfirmInfo();
}
