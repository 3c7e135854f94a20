/*
 * Toolbar save handler for the channel-choice screen. It refuses to save when no row is chosen,
 * packs the chosen flags into a SwitchCtrlInfo, and has the action handle encode them into a value
 * string. It stores a DEVICE ActionInfo for the current device in the list picked by fromType,
 * then sets result code 12 and closes the screen.
 */
package com.sylarex.newthinker.action;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.Fb1NegationData;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ActionInfo;
import com.gl.MacroActionType;
import com.gl.SwitchCtrlInfo;

import java.util.ArrayList;

final class Fb1SaveClickListener implements CommonToolbar.RightListener {

    final Fb1NegationStateChoose activity;
    Fb1SaveClickListener(Fb1NegationStateChoose activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        boolean isChoose = false;
        // One chosen row is enough to go on, so the loop stops at the first one.
        for (Fb1NegationData data : activity.dataList) {
            if (data.isChoose()) {
                isChoose = true;
                break;
            }
        }
        if (!isChoose) {
            // When nothing is chosen, an alert is shown and nothing is stored.
            DialogUtils.showAlertDialog(activity.context, R.string.text_has_no_choose_tip, DialogType.Common, new
                    OnDialogBtnClickListenerImp(), null, false, R.string.text_confirm, R.string
                    .text_cancel);
            return;
        }


        // Row 0 exists because switchCount is at least 1, so the switch below fills only the rows
        // that exist; e.g. switchCount 2 sets A and B and leaves C and D false.
        SwitchCtrlInfo switchCtrlInfo = new SwitchCtrlInfo(true, activity.dataList.get(0)
                .isChoose(), false, false, false, false, false, false, false);
        switch (activity.switchCount) {
            case 2:
                switchCtrlInfo.mBCtrl = activity.dataList.get(1).isChoose();
                break;
            case 3:
                switchCtrlInfo.mBCtrl = activity.dataList.get(1).isChoose();
                switchCtrlInfo.mCCtrl = activity.dataList.get(2).isChoose();
                break;
            case 4:
                switchCtrlInfo.mBCtrl = activity.dataList.get(1).isChoose();
                switchCtrlInfo.mCCtrl = activity.dataList.get(2).isChoose();
                switchCtrlInfo.mDCtrl = activity.dataList.get(3).isChoose();
                break;
            default:
                break;
        }
        // This encoded string becomes the action's value and is what the screen decodes when it is
        // reopened for editing.
        String valueStr = GlobalData.soLib.actionHandle.getFeedbackSwicthActionValue(switchCtrlInfo);
        ActionInfo info = new ActionInfo(GlobalData.addActionDev.mMd5, GlobalData.addActionDev.mSubId, valueStr, 0,
                MacroActionType.DEVICE, "", "", new ArrayList<>());
        // Editing replaces the action at editPosition; otherwise the new action is appended.
        if (activity.fromType == 0) {
            if (activity.isEdit) {
                GlobalData.editActions.set(activity.editPosition, info);
            } else {
                GlobalData.editActions.add(info);
            }
        } else {
            if (activity.isEdit) {
                GlobalData.macroFullInfo.mActions.set(activity.editPosition, info);
            } else {
                GlobalData.macroFullInfo.mActions.add(info);
            }
        }

        // The result code is set before finish so that it is delivered with the close.
        activity.setResult(12);
        activity.finish();
    }
}
