/*
 * Handles a choice in the switch action list. Position 0 or 1 selects a fixed SwitchCtrlInfo,
 * which the native action handler turns into an action value string. That string is wrapped in a
 * DEVICE ActionInfo for the captured device. The action replaces the entry at the activity's
 * selectedPosition when editing, or is appended otherwise. It goes into GlobalData.editActions for
 * security edits or into the scene's macro actions for scene edits, and the list is then refreshed
 * and reloaded.
 */
package com.sylarex.newthinker.scene;

import android.util.Log;
import android.view.View;

import com.sylarex.newthinker.action.Fb1NegationStateChoose;
import com.sylarex.newthinker.action.FbSwitchActionAty;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ActionInfo;
import com.gl.DeviceInfo;
import com.gl.MacroActionType;
import com.gl.SwitchCtrlInfo;

import java.util.ArrayList;

final class SwitchActionItemClickListener extends OnItemClickListenerImp {

    final SceneActionListActivity activity;

    final DeviceInfo deviceInfo;

    final int actionType;

    final boolean isEdit ;

    SwitchActionItemClickListener(SceneActionListActivity sceneactionlistactivity, DeviceInfo deviceinfo, boolean flag) {
        activity = sceneactionlistactivity;
        // actionType is fixed at 2, so each click takes the else branch and builds a
        // SwitchCtrlInfo directly instead of opening another screen.
        actionType = 2;
        deviceInfo = deviceinfo;
        isEdit = flag;
    }

    @Override
    public final void onItemClick(View view, int position) {
        String value = null;
        SwitchCtrlInfo info = null;
        switch (position) {
            case 0:
                if (actionType == 1) {
                    // 跳转到别的界面
                    activity.startActionActivity(FbSwitchActionAty.class, deviceInfo,
                            isEdit, activity.selectedPosition, 3);
                    return;
                } else {
                    // The two positions differ only in the sixth flag, which is true for position
                    // 0 and false for position 1.
                    info = new SwitchCtrlInfo(false, true, false, false, false, true, false, false, false);
                }
                break;
            case 1:
                if (actionType == 1) {// 跳转到别的界面
                    activity.startActionActivity(Fb1NegationStateChoose.class, deviceInfo,
                            isEdit, activity.selectedPosition, 3);
                    return;
                } else {
                    info = new SwitchCtrlInfo(false, true, false, false, false, false, false, false, false);
                }
                break;
        }
        value = GlobalData.soLib.actionHandle
                .getWiFiSocketActionValue(info);
        Log.e("SocketAction", "value  = " + value);
        ActionInfo aInfo = new ActionInfo(deviceInfo.mMd5, deviceInfo.mSubId,
                value, 0, MacroActionType.DEVICE, "", "", new ArrayList<>());

        if (activity.fromSecurity) {
            // When editing, selectedPosition must be a valid index in the target list, or set
            // throws IndexOutOfBoundsException; adding has no such requirement.
            if (isEdit) {
                GlobalData.editActions.set(activity.selectedPosition, aInfo);
            } else {
                GlobalData.editActions.add(aInfo);
            }
        } else {
            if (isEdit) {
                GlobalData.macroFullInfo.mActions.set(activity.selectedPosition,
                        aInfo);
            } else {
                GlobalData.macroFullInfo.mActions.add(aInfo);
            }
        }
        SceneActionListActivity.refreshActionList(activity);
        activity.reloadActions();
    }
}
