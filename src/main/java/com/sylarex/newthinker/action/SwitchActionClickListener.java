/*
 * Handles a tap on one of the two switch-action rows shown for a device. In mode 1 a tap opens a
 * follow-up activity. Otherwise it builds a switch control value and encodes it through the native
 * action handle into an ActionInfo. The action is stored in the global edit list or the macro
 * being built, and the activity closes with result 12.
 */
package com.sylarex.newthinker.action;

import android.util.Log;
import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ActionInfo;
import com.gl.DeviceInfo;
import com.gl.MacroActionType;
import com.gl.SwitchCtrlInfo;

import java.util.ArrayList;

final class SwitchActionClickListener extends OnItemClickListenerImp {
    SwitchActionClickListener(ChooseRoomDevActivity activity, int mode, DeviceInfo deviceInfo) {
        super();
        this.activity  = activity;
        this.mode  = mode;
        this.deviceInfo  = deviceInfo;
    }

    @Override
    public final void onItemClick(View view, int itemPosition){
        SwitchCtrlInfo ctrlInfo = null;
        switch (itemPosition) {
            case 0:
                // Mode 1 hands the device and the activity's edit position to a further screen and
                // skips building an action here.
                if (mode == 1) {
                    activity.startActionActivity(FbSwitchActionAty.class, deviceInfo, activity.editPosition);
                    return;
                }
                // Rows 0 and 1 differ only in the sixth flag, which is true for row 0 and false
                // for row 1.
                ctrlInfo = new SwitchCtrlInfo(false, true, false, false, false, true, false, false, false);
                break;
            case 1:
                if (mode == 1) {
                    activity.startActionActivity(Fb1NegationStateChoose.class, deviceInfo, activity.editPosition);
                    return;
                }
                ctrlInfo = new SwitchCtrlInfo(false, true, false, false, false, false, false, false, false);
                break;
        }
        // The encoded string becomes the action's value and is logged at error level for
        // inspection.
        String value = GlobalData.soLib.actionHandle.getWiFiSocketActionValue(ctrlInfo);
        Log.e("SocketAction", "value  = " + value);
        ActionInfo actionInfo = new ActionInfo(deviceInfo.mMd5,
                deviceInfo.mSubId,
                value,
                0, MacroActionType.DEVICE, "", "", new ArrayList<>());
        // fromType 0 appends to the standalone edit list, and any other value appends to the
        // actions of the global macro.
        if (activity.fromType == 0) {
            GlobalData.editActions.add(actionInfo);
        } else {
            GlobalData.macroFullInfo.mActions.add(actionInfo);
        }
        // Result code 12 tells the caller a new action was added before this screen closes.
        activity.setResult(12);
        activity.finish();
    }

    final ChooseRoomDevActivity activity;

    final int mode;

    final DeviceInfo deviceInfo;
}
