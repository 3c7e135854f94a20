/*
 * Deletes the timer held in GlobalData.editPlugTimerInfo from the current device when the
 * toolbar's right button is pressed, by sending PLUG_TIMER_ACTION_DEL through the native plug
 * handle. The call's return value is not read here, and the screen stays open.
 */
package com.sylarex.newthinker.socket;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.PlugTimerAction;
import com.gl.PlugTimerActionInfo;

final class TimerDeleteRightListener implements CommonToolbar.RightListener {
    final EditTimerFourActivity activity;

    TimerDeleteRightListener(EditTimerFourActivity editTimerFourActivity) {
        this.activity = editTimerFourActivity;
    }

    @Override
    public void rightClick() {
        GlobalData.soLib.plugHandle.plugTimerAction(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId, new PlugTimerActionInfo(PlugTimerAction.PLUG_TIMER_ACTION_DEL,
                        GlobalData.editPlugTimerInfo));
    }
}
