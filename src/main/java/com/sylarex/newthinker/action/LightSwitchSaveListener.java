/*
 * Saves a dimmable light switch action when the toolbar's right button is pressed. It turns the
 * slider value into a LightSwitchState and has the native action handle encode it as a value
 * string. It then wraps that string in a device action for the selected device, stores it in the
 * edit list or the macro, and closes with result code 12.
 */
package com.sylarex.newthinker.action;

import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ActionInfo;
import com.gl.LightSwitchState;
import com.gl.MacroActionType;

import java.util.ArrayList;

final class LightSwitchSaveListener implements CommonToolbar.RightListener {
    final AddLightSwitchActionAty activity;

    LightSwitchSaveListener(AddLightSwitchActionAty activity) {
        this.activity = activity;
    }

    @Override
    public void rightClick() {
        LightSwitchState state = null;
        // 0 and 100 are the end stops: 0 gives flags (true, false) and 100 gives (true, true). Any
        // level between, for example 45, gives (false, true). The level itself is passed in every
        // case.
        if (this.activity.tempPosition == 0) {
            state = new LightSwitchState(true, false, this.activity.tempPosition);
        } else if (this.activity.tempPosition == 100) {
            state = new LightSwitchState(true, true, this.activity.tempPosition);
        } else {
            state = new LightSwitchState(false, true, this.activity
                .tempPosition);
        }
        String lightSwitchActionValue = GlobalData.soLib.actionHandle.getLightSwitchActionValue(state);
        // The encoded string is logged at error level on every save.
        Log.e("AddLightSwitchActionAty", "rightClick: value = " + lightSwitchActionValue);
        ActionInfo info = new ActionInfo(GlobalData.addActionDev.mMd5, GlobalData.addActionDev
                .mSubId, lightSwitchActionValue, 0, MacroActionType.DEVICE, "", "", new ArrayList<>());
        // fromType 0 stores into editActions and any other value into the macro's actions. In edit
        // mode the entry at editPosition is replaced, so that index must exist.
        if (this.activity.fromType == 0) {
            if (this.activity.isEdit) {
                GlobalData.editActions.set(this.activity.editPosition, info);
            } else {
                GlobalData.editActions.add(info);
            }
        } else if (this.activity.isEdit) {
            GlobalData.macroFullInfo.mActions.set(this.activity.editPosition, info);
        } else {
            GlobalData.macroFullInfo.mActions.add(info);
        }
        this.activity.setResult(12);
        this.activity.finish();
    }
}
