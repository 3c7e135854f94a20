/*
 * Handles a dialog button press for one device of ChooseRoomDevActivity. After the base handling,
 * the device's main type decides whether the device goes to onDeviceChosen or opens
 * AddRemotekeyActionAty at position 0.
 */
package com.sylarex.newthinker.action;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.DeviceInfo;

final class DeviceActionDialogListener extends OnDialogBtnClickListenerImp {

    final DeviceInfo info;
    final ChooseRoomDevActivity activity;

    DeviceActionDialogListener(ChooseRoomDevActivity activity, DeviceInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface arg0, int mWhich) {
        super.onClick(arg0, mWhich);
        // dispatch by the ordinal of the device's main type
        switch (info.mMainType.ordinal()) {
            // These numbers are enum positions, so reordering the main type enum changes where
            // each device goes. Ordinals other than 2, 3 and 4 do nothing.
            case 2:
                activity.onDeviceChosen(info);
                break;
            case 3:
            case 4:
                activity.startActionActivity(AddRemotekeyActionAty.class, info, 0);
                break;
            default:
                break;
        }

    }
}
