/*
 * Checks the cycle settings stored on an EditCycFourActivity when the toolbar's right button is
 * pressed and, if they pass, sends them to the plug through the native plug handle. On-time and
 * off-time must both be nonzero, and the start must come before the end within one day. Each
 * failed check shows a toast and leaves the screen open.
 */
package com.sylarex.newthinker.socket;

import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.PlugCycleArmInfo;

final class CycFourRightClickListener implements CommonToolbar.RightListener {
    final EditCycFourActivity activity;

    CycFourRightClickListener(EditCycFourActivity editCycFourActivity) {
        this.activity = editCycFourActivity;
    }

    @Override
    public void rightClick() {
        if (activity.onTime == 0) {
            ToastUtils.show(activity.context, R.string.text_on_time_not_zero);
        } else if (activity.offTime == 0) {
            ToastUtils.show(activity.context, R.string.text_off_time_not_zero);
        } else {
            // Times become minutes since midnight, e.g. 08:30 gives 510 and 17:00 gives 1020.
            // Equal or reversed values are rejected, so a window cannot cross midnight.
            int startMin = activity.startHour * 60 + activity.startMinute;
            int endMin = activity.endHour * 60 + activity.endMinute;
            if (startMin >= endMin) {
                ToastUtils.show(activity.context, R.string.text_no_valid_time_set);
            } else {
                Log.e("EditCycFourActivity", "rightClick: startTime = " + startMin + " ; endTime = " + endMin);
                int result = GlobalData.soLib.plugHandle.plugCycleArmSet(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId, new PlugCycleArmInfo((byte) activity.cycleId,
                                activity.cycleMode, (short) activity.onTime, (short) activity.offTime, activity.cycleState,
                                activity.cycleWeek, startMin, endMin, ""));
                // Only a zero result closes the screen. Any other code leaves the edits in place.
                if (result == 0) {
                    activity.finish();
                }
            }
        }
    }
}
