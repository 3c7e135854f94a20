/*
 * Turns a single tap on the timer list into one of three actions, chosen by the row and the tap's
 * x position. The row just past the last timer opens a new timer. A tap left of a row's switch
 * opens that timer. Any other tap sends the device a change that flips that timer's on/off state.
 */
package com.sylarex.newthinker.ykbmini;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.SingleTimerActionType;
import com.gl.SmartPiTimerSimple;

/**
 * Taps on the timer list: the row after the last timer adds one, a timer's switch turns it on or
 * off, the rest of its row opens it.
 */
final class TimerListTapListener extends GestureDetector.SimpleOnGestureListener {
    final YKBMiniTimerListActivity activity;

    TimerListTapListener(YKBMiniTimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        View child = activity.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return true;
        }
        int position = activity.recyclerView.getChildAdapterPosition(child);
        // With three timers, positions 0 to 2 are timers and position 3 is the row after them, so
        // it opens the add screen with id 0.
        if (position == GlobalData.piTimerList.size()) {
            activity.openTimer(true, 0);
            return true;
        }
        SmartPiTimerSimple timer = GlobalData.piTimerList.get(position);
        if (e.getX() < child.findViewById(R.id.timer_switch).getX()) {
            activity.openTimer(false, timer.mTimerId);
        } else {
            GlobalData.soLib.smartPiHandle.toDeviceSmartPiTimerSetSimple(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId,
                    SingleTimerActionType.SINGLE_TIMER_ACTION_CHANGE, new SmartPiTimerSimple(timer.mTimerId, timer.mName,
                            timer.mTime, timer.mWeek, !timer.mOnOff));
        }
        return true;
    }
}
