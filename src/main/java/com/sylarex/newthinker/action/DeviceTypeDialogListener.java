/*
 * Acts on a dialog button press for one device, using the family code given at construction. Some
 * codes open an action screen directly. Others first show a choice dialog whose entries come from
 * string resources.
 */
package com.sylarex.newthinker.action;

import android.content.DialogInterface;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

final class DeviceTypeDialogListener extends OnDialogBtnClickListenerImp {

    final DeviceInfo info;

    final int type;

    final ChooseRoomDevActivity activity;

    DeviceTypeDialogListener(ChooseRoomDevActivity activity, int type, DeviceInfo info) {
        this.activity = activity;
        this.type = type;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface arg0, int mWhich) {
        super.onClick(arg0, mWhich);
        switch (type) {
            case 0:
                // Code 0 offers two choices, open and switch off, and passes the number 2 to
                // showActionChoiceDialog along with them.
                List<String> actionList = new ArrayList<String>();
                actionList.add(activity.getResources().getString(R.string.text_open));
                actionList.add(activity.getResources().getString(R.string.text_switch_off));
                activity.showActionChoiceDialog(actionList, 2, info);
                break;
            case 1:
                // Code 1 opens AddSmartBulbActionActivity and code 2 opens AddFbCurtianActionAty,
                // both at position 0.
                activity.startActionActivity(AddSmartBulbActionActivity.class, info, 0);
                break;
            case 2:
                activity.startActionActivity(AddFbCurtianActionAty.class, info, 0);
                break;
            case 3:
                // Code 3 offers state control and negation choices, paired with the number 1.
                List<String> actionList2 = new ArrayList<String>();
                actionList2.add(activity.getResources().getString(R.string.text_state_ontrol));
                actionList2.add(activity.getResources().getString(R.string.text_negation_state));
                activity.showActionChoiceDialog(actionList2, 1, info);
                break;
            case 5:
            case 6:
                // Codes 5 and 6 both open AddSirenActionAty, carrying the activity's editPosition
                // instead of 0.
                activity.startActionActivity(AddSirenActionAty.class, info, activity.editPosition);
                break;
            // Code 4, and any code not listed above, ends in showDeviceDialog.
            default:
                activity.showDeviceDialog(info);
                break;
        }

    }

}
