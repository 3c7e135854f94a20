/*
 * Toolbar save handler for the action list. It first checks that the current home has a control
 * center and that the center is online, and shows a toast when either check fails. It then sends
 * either the edited security mode or the scene's full macro info through the native library. After
 * sending, it shows a loading HUD and posts a timeout task on the activity's handler, storing that
 * task in the activity's timeoutTask field.
 */
package com.sylarex.newthinker.scene;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.SecurityModeInfo;

import java.util.ArrayList;

final class SceneSaveClickListener implements CommonToolbar.RightListener {

    final SceneActionListActivity activity;

    SceneSaveClickListener(SceneActionListActivity sceneActivity) {
        activity = sceneActivity;
    }

    @Override
    public final void rightClick() {
        if (GlobalData.soLib.roomHandle.isHomeHaveCenter(GlobalData.currentHome.mHomeId)) {
            if (DeviceUtils.isDeviceOnline(GlobalData.controlCenter)) {
                if (activity.fromSecurity) {
                    if (GlobalData.currentHome != null) {
                        // The security mode is rebuilt entirely from the shared edit state in
                        // GlobalData: the edited mode type, the device list and the edited action
                        // list.
                        SecurityModeInfo securityModeInfo = new SecurityModeInfo(
                                GlobalData.editSecurityModeType,
                                (ArrayList) GlobalData.securityDevInfos,
                                (ArrayList) GlobalData.editActions);
                        GlobalData.soLib.securityHandle.securityModeInfoSetReq(
                                GlobalData.currentHome.mHomeId, securityModeInfo);
                        SimpleHUD.showLoadingMessage(activity.context, activity
                                .getString(R.string.text_operating), true);
                        activity.timeoutTask = new NetTimeoutMessageTask(activity.context);
                        // The timeout task runs 5000 ms after the request unless it is removed
                        // from the handler first.
                        activity.handler.postDelayed(activity.timeoutTask, 5000L);
                    }
                } else {
                    // Scene saves send ActionFullType.INSERT with the whole macroFullInfo, whether
                    // the scene is new or being edited.
                    GlobalData.soLib.macroHandle.macroSetReq(GlobalData.currentHome.mHomeId,
                            ActionFullType.INSERT, GlobalData.macroFullInfo);
                    SimpleHUD.showLoadingMessage(activity.context, activity
                            .getString(R.string.text_operating), true);
                    activity.timeoutTask = new NetTimeoutMessageTask(activity.context);
                    activity.handler.postDelayed(activity.timeoutTask, 5000L);
                }
            } else {
                ToastUtils.show(activity.context, R.string.text_control_center_offline);
            }
        } else {
            ToastUtils.show(activity.context, R.string.text_need_control_center);
        }
    }
}
