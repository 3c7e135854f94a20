/*
 * Save handler for the feedback switch action screen. It copies each row's isCtr and isOn into a
 * SwitchCtrlInfo and rejects the result when no channel is controlled. It stores the encoded value
 * as a DEVICE ActionInfo for the current device. fromType and isEdit pick the target list and
 * whether to replace or append, and then it sets result code 12 and finishes.
 */
package com.sylarex.newthinker.action;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ActionInfo;
import com.gl.MacroActionType;
import com.gl.SwitchCtrlInfo;

import java.util.ArrayList;

final class FbSaveClickListener implements CommonToolbar.RightListener {

    final FbSwitchActionAty activity;

    FbSaveClickListener(FbSwitchActionAty activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        SwitchCtrlInfo switchCtrlInfo;
        // The row count decides how many channels are copied. The constructor takes a leading
        // false, then four control flags, then four on flags, so 2 rows fill the first two of each
        // group and leave the rest false.
        switch (activity.states.size()) {
            case 1:
                switchCtrlInfo = new SwitchCtrlInfo(false, activity.states.get(0).isCtr,
                        false, false, false, activity.states.get(0).isOn, false, false, false);
                break;
            case 2:
                switchCtrlInfo = new SwitchCtrlInfo(false, activity.states.get(0).isCtr,
                        activity.states.get(1).isCtr, false, false, activity.states.get(0).isOn,
                        activity.states.get(1).isOn, false, false);
                break;

            case 3:
                switchCtrlInfo = new SwitchCtrlInfo(false, activity.states.get(0).isCtr,
                        activity.states.get(1).isCtr, activity.states.get(2).isCtr, false, activity.states.get(0).isOn,
                        activity.states.get(1).isOn, activity.states.get(2).isOn, false);
                break;
            // Four rows, and any size not matched above, take this branch and read rows 0 to 3.
            default:
                switchCtrlInfo = new SwitchCtrlInfo(false, activity.states.get(0).isCtr, activity.states.get(1).isCtr,
                        activity.states.get(2).isCtr, activity.states.get(3).isCtr, activity.states.get(0).isOn,
                        activity.states.get(1).isOn, activity.states.get(2).isOn, activity.states.get(3).isOn);
                break;
        }

        // At least one channel must be controlled. On flags alone do not count, so when every row
        // is set to not-control an alert is shown and nothing is saved.
        if (!switchCtrlInfo.mACtrl && !switchCtrlInfo.mBCtrl && !switchCtrlInfo.mCCtrl && !switchCtrlInfo.mDCtrl) {
            DialogUtils.showAlertDialog(activity.context, R.string.text_has_no_choose_tip, DialogType.Common, new
                    OnDialogBtnClickListenerImp(), null, false, R.string.text_confirm, R.string
                    .text_cancel);
            return;
        }
        // The handle encodes the flags into the value string that the screen decodes again when it
        // is edited.
        String valueStr = GlobalData.soLib.actionHandle.getFeedbackSwicthActionValue(switchCtrlInfo);
        ActionInfo info = new ActionInfo(GlobalData.addActionDev.mMd5, GlobalData.addActionDev.mSubId, valueStr, 0,
                MacroActionType.DEVICE, "", "", new ArrayList<>());
        // fromType 0 targets GlobalData.editActions and any other value targets the macro's action
        // list; editing replaces the action at editPosition instead of appending.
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

        // addActionDev has already been read above, before finish clears it.
        activity.setResult(12);
        activity.finish();

    }
}
