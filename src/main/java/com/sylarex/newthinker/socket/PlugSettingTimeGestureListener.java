/*
 * Turns single taps on the timer RecyclerView into actions. The extra row after the last timer
 * starts a new-timer edit for admins. A tap left of a row's timer_switch opens that timer for
 * editing. A tap on or right of the switch sends a CHANGE action with the enable flag flipped, for
 * admins only.
 */
package com.sylarex.newthinker.socket;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.PlugTimerAction;
import com.gl.PlugTimerActionInfo;
import com.gl.PlugTimerInfo;

final class PlugSettingTimeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PlugSettingTimeActivity activity;

    PlugSettingTimeGestureListener(PlugSettingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        View child = this.activity.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null) {
            // A position equal to timerInfos.size() is one past the last timer, so it cannot index
            // timerInfos.
            int position = this.activity.recyclerView.getChildAdapterPosition(child);
            // The row after the last timer is the "add" row
            if (position == this.activity.timerInfos.size()) {
                // isAdmin is read from the activity, not queried per tap.
                if (this.activity.isAdmin) {
                    this.activity.startTimerEdit(position, false);
                    return true;
                }
                ToastUtils.show(this.activity.context, this.activity.getString(R.string.text_no_authority));
                return true;
            }
            View switcher = child.findViewById(R.id.timer_switch);
            int tempX = (int) e.getX();
            if (((float) tempX) < switcher.getX()) {
                // Opening an existing timer for editing is not gated by isAdmin in this listener.
                this.activity.startTimerEdit(position, true);
            } else if (this.activity.isAdmin) {
                PlugTimerInfo info = this.activity.timerInfos.get(position);
                // Flips the flag: 1 becomes 0, and any other value becomes 1.
                byte enable = (byte) (info.getTimerOnoff() != (byte) 1 ? 1 : 0);
                // The copy changes only the enable flag; the entry in timerInfos stays unchanged
                // here.
                PlugTimerInfo temp = new PlugTimerInfo(info.getTimerId(), info.getTimerOrder(), enable, info.getTimerState(), info.getTimerWeek(), info.getTimerDelayOnoff(), info.getTimerName(), info.getTimerTime(), info.getTimerDelayTime());
                GlobalData.soLib.plugHandle.plugTimerAction(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, new PlugTimerActionInfo(PlugTimerAction.PLUG_TIMER_ACTION_CHANGE, temp));
            } else {
                ToastUtils.showRes(this.activity.context, R.string.text_no_authority);
            }
        }
        // Every tap is reported as handled, whether or not it hit a row.
        return true;
    }
}
