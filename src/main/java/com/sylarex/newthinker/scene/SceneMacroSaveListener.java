/*
 * Saves the edited scene when the toolbar's right button is pressed, sending the shared
 * GlobalData.macroFullInfo to the control center as an UPDATE request and showing a loading HUD.
 * Nothing happens until the activity reports that its details have loaded.
 */
package com.sylarex.newthinker.scene;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.DevConnectState;

final class SceneMacroSaveListener implements CommonToolbar.RightListener {
    final SceneInfoDetialAty activity;

    SceneMacroSaveListener(SceneInfoDetialAty activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        if (this.activity.detailLoaded) {
            // A home without a control center is refused with a toast and no request is sent.
            if (GlobalData.currentHome.mCtrlCenter == null) {
                ToastUtils.show(this.activity.context, R.string.text_need_control_center);
            } else if (GlobalData.controlCenter != null && GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, GlobalData.controlCenter.mDeviceId).mState == DevConnectState.OFFLINE) {
                ToastUtils.show(this.activity.context, R.string.text_control_center_offline);
            } else {
                GlobalData.soLib.macroHandle.macroSetReq(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.macroFullInfo);
                // loadTimeoutTask runs 5000 ms after the request unless it is removed from the
                // handler first.
                this.activity.handler.postDelayed(this.activity.loadTimeoutTask, 5000L);
                SimpleHUD.showLoadingMessage(this.activity.context, this.activity.getResources().getString(R.string.text_requesting), true);
            }
        }
    }
}
