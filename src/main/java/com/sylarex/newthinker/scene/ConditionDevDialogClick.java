/*
 * Handles the confirm button of a dialog about one condition device and picks the next step from
 * the device type. RF315 and shake sensor devices get a device condition with a fixed value
 * string. Switches open the switch settings screen. An RC remote in RC mode is appended as a
 * trigger to the global macro. Other devices open the generic condition screen. These are the same
 * routes the item click handler takes, but hasAdd and the control-center md5 are not checked here.
 */
package com.sylarex.newthinker.scene;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylarex.newthinker.been.ConditionDevInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.ConditionDevType;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.ConditionInfo;
import com.gl.ConditionType;
import com.gl.SecurityModeType;

final class ConditionDevDialogClick extends OnDialogBtnClickListenerImp {
    /**
     * Activity that owns the device list and provides the context, the static add/start helpers
     * and setResult/finish.
     */
    final ConitionDevListActivity activity;
    /**
     * The device the dialog was shown for; only its type, isRcMode, md5 and mSubId are read.
     */
    final ConditionDevInfo info;

    ConditionDevDialogClick(ConitionDevListActivity activity, ConditionDevInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // A type not listed here, such as RC_REMOTE, reaches the default branch.
        switch (info.type) {
            case RF315:
                ConitionDevListActivity.addDeviceCondition(activity, info, "01");
                break;
            case SHAKE_SENSOR:
                ConitionDevListActivity.addDeviceCondition(activity, info, "0101");
                break;
            case SWITCH:
                Intent intent = new Intent(activity.context, SwitchConditionSetActivity.class);
                ConitionDevListActivity.startConditionSetting(activity, intent, info);
                break;
            default:
                // In RC mode only an RC_REMOTE is added, with no settings screen. Any other type
                // in RC mode returns and does nothing.
                if (info.isRcMode) {
                    if (info.type == ConditionDevType.RC_REMOTE) {
                        // The value string comes from conditionHandle with the constant (byte) 3.
                        // The numeric arguments are all zero, the text is empty and no security
                        // mode is set.
                        ConditionInfo conditionInfo = new ConditionInfo(ConditionType.DEVICE, info.md5, info.mSubId,
                                GlobalData.soLib.conditionHandle.getMacroBoradValueString((byte) 3), 0, 0, 0, 0, 0, "",
                                SecurityModeType.NONE);
                        GlobalData.macroFullInfo.mTriggers.add(conditionInfo);
                        // The caller gets result code 11 after the trigger has gone into
                        // GlobalData.macroFullInfo.
                        activity.setResult(11);
                        activity.finish();
                    }
                    return;
                } else {
                    // Reuses the intent variable declared in the SWITCH case, which the shared
                    // switch scope allows.
                    intent = new Intent(activity.context, ConditonSetActivity.class);
                    ConitionDevListActivity.startConditionSetting(activity, intent, info);
                }
                break;
        }
    }
}
