/*
 * Handles the toolbar's right button on the AC panel key screen. It copies the fragment's power,
 * mode, speed, temperature and room temperature into an AcPanelStateInfo and has the native action
 * handler encode it as a string. It then saves that string and finishes the activity with result
 * 12.
 */
package com.sylarex.newthinker.action.fragment;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.AcPanelStateInfo;

final class AcPanelRightListener implements CommonToolbar.RightListener {
    final AddAcPanelRemoteKeyFrg fragment;

    AcPanelRightListener(AddAcPanelRemoteKeyFrg acpanelremotekeyfrg) {
        fragment = acpanelremotekeyfrg;
    }

    @Override
    public final void rightClick() {
        AcPanelStateInfo panelStateInfo = new AcPanelStateInfo(fragment.acPanelState.mPower,
                fragment.acPanelState.mMode,
                fragment.acPanelState.mSpeed,
                fragment.acPanelState.mTemperature,
                fragment.acPanelState.mRoomTemperature);
        String value = GlobalData.soLib.actionHandle.getAcPanelActionValue(panelStateInfo);
        fragment.remoteKeyActivity.saveActionValue(value);
        fragment.activity.setResult(12);
        fragment.activity.finish();
    }
}
