/*
 * Saves a text playback action when the toolbar's right button is pressed. It builds a JDPLAY
 * action carrying the selected device's mCamUid and the typed text, stores it in a shared list and
 * closes with result code 12.
 */
package com.sylarex.newthinker.action;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ActionInfo;
import com.gl.MacroActionType;

import java.util.ArrayList;

final class JdPlayActionSaveListener implements CommonToolbar.RightListener {
    final AddJdPlayActionAty activity;

    JdPlayActionSaveListener(AddJdPlayActionAty activity) {
        this.activity = activity;
    }

    @Override
    public void rightClick() {
        // Unlike device actions, the MD5 and sub ID slots stay empty and 0 with a fixed "00"
        // value. The target is carried in mCamUid and the payload is the edit box text at click
        // time.
        ActionInfo info = new ActionInfo("", 0, "00", 0, MacroActionType.JDPLAY, GlobalData.addActionDev
                .mCamUid, this.activity.voiceEdit.getText().toString(), new ArrayList<>());
        // As in the curtain and light switch savers, fromType 0 targets editActions and any other
        // value targets the macro; set needs a valid editPosition.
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
