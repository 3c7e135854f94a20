/*
 * Saves the scene being edited when the toolbar's right button is tapped, after checking that the
 * current home has a control center that is not reported offline. When the checks pass, it shows a
 * loading indicator, posts a timeout task on the owning screen's handler to run after 5000 ms, and
 * sends an INSERT request for GlobalData.macroFullInfo. The pending timeout task is kept in
 * condition.timeoutTask.
 */
package com.sylarex.newthinker.scene;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.DevConnectState;

final class ActionConditionSaveListener implements CommonToolbar.RightListener {
    final AddSceneActionCondition condition;

    ActionConditionSaveListener(AddSceneActionCondition condition) {
        this.condition = condition;
    }

    @Override
    public void rightClick() {
        if (GlobalData.currentHome.mCtrlCenter != null) {
            // The state lookup is skipped when GlobalData.controlCenter is null, so the save goes
            // ahead in that case; only an OFFLINE state blocks it.
            if (GlobalData.controlCenter == null
                    || (GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, GlobalData.controlCenter.mDeviceId)).mState != DevConnectState.OFFLINE) {

                SimpleHUD.showLoadingMessage(condition.context,
                        condition.getResources().getString(R.string.text_adding), true);
                condition.timeoutTask = new NetTimeoutMessageTask(condition.context);
                condition.handler.postDelayed(condition.timeoutTask, 5000L);
                GlobalData.soLib.macroHandle.macroSetReq(GlobalData.currentHome.mHomeId,
                        ActionFullType.INSERT, GlobalData.macroFullInfo);

            } else {
                ToastUtils.showToast(condition.context, R.string.text_control_center_offline);
            }
        } else {
            ToastUtils.showToast(condition.context, R.string.text_need_control_center);
        }
    }
}
