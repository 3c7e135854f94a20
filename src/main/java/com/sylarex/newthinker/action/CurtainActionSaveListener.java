/*
 * Saves the curtain action when the toolbar's right button is pressed. It encodes the chosen
 * position through the native action handle, wraps the result as a device action for the selected
 * device, stores it in a shared list and closes with result code 12.
 */
package com.sylarex.newthinker.action;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ActionInfo;
import com.gl.MacroActionType;

import java.util.ArrayList;

final class CurtainActionSaveListener implements CommonToolbar.RightListener {
    final AddFbCurtianActionAty activity;

    CurtainActionSaveListener(AddFbCurtianActionAty activity) {
        this.activity = activity;
    }

    @Override
    public void rightClick() {
        // tempPosition is narrowed to byte before encoding, so only values from -128 to 127 pass
        // through unchanged.
        ActionInfo info = new ActionInfo(GlobalData.addActionDev.mMd5, GlobalData.addActionDev.mSubId, GlobalData.soLib.actionHandle.getCurtainValueString(((byte) this.activity.tempPosition)), 0, MacroActionType.DEVICE, "", "", new ArrayList<>());
        // fromType 0 writes to GlobalData.editActions and any other value to the macro's action
        // list. When editing, editPosition must be a valid index there or set throws.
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
