/*
 * Handles the toolbar's right button on the air-conditioner key screen. It packs the fragment's
 * rcState power, mode, temperature, speed and direction into a DbAcCtrlInfo and encodes it through
 * the native action handler. It then saves the string and finishes with result 12.
 */
package com.sylarex.newthinker.action.fragment;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DbAcCtrlInfo;

final class AirRemoteRightListener
        implements CommonToolbar.RightListener
{
    final AddAirRemoteKeyFrg fragment;

    AirRemoteRightListener(AddAirRemoteKeyFrg frg) {
        fragment = frg;
    }

    @Override
    public final void rightClick()
    {
        DbAcCtrlInfo ac = new DbAcCtrlInfo( fragment.rcState.mAcPowerState, fragment.rcState.mAcMode, fragment.rcState.mAcTemperature, fragment.rcState.mAcSpeed, fragment.rcState.mAcDirection);
        String value = GlobalData.soLib.actionHandle.getDBACValueString(ac);
        fragment.actionActivity.saveActionValue(value);
        fragment.activity.setResult(12);
        fragment.activity.finish();
    }
}
