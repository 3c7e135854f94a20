/*
 * Sends an air-conditioner control request once the download callback reports completion. The
 * constructor captures the remote state, both indexes and the target device, and onFinish turns
 * them into a state record plus a code byte array that it passes to the native remote handle.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;

import com.sylarex.newthinker.data.GlobalData;
import com.gl.DbAcCtrlInfo;
import com.gl.RcStateInfo;

/**
 * 作用：空调
 */

final class AcControlTask implements IrLibDownloader.DownloadCallback{
    final RcStateInfo rcState;
    final Context context;
    final int primaryIndex;
    final int secondaryIndex;
    final String deviceId;
    final int deviceType;

    AcControlTask(RcStateInfo rcState, Context context, int primaryIndex, int secondaryIndex, String deviceId, int deviceType) {
        this.rcState = rcState;
        this.context = context;
        this.primaryIndex = primaryIndex;
        this.secondaryIndex = secondaryIndex;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
    }

    @Override
    public void onFinish() {
        DbAcCtrlInfo acInfo = new DbAcCtrlInfo(rcState.mAcPowerState,
                rcState.mAcMode, rcState.mAcTemperature,
                rcState.mAcSpeed, rcState.mAcDirection);
        // Both acInfo and the code are read from rcState when onFinish runs rather than when the
        // task was built, so any change to that shared object in between is what gets sent.
        byte[] code = LibRcCodeUtil.getAcCode(context,rcState,primaryIndex,secondaryIndex);
        GlobalData.soLib.rcHandle
                .thinkerCtrlDbAc1Req(deviceId, deviceType, code, acInfo);
    }
}
