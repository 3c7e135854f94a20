/*
 * Turns single taps on SlaveNotificationSetActivity's RecyclerView into actions. The row under the
 * tap is found from the tap's coordinates. The position one past the last notification opens the
 * timer screen for a new entry, and only for admins. On a notification row, a tap left of the
 * timer switch opens that entry for editing. A tap on or right of the switch toggles the entry by
 * sending an UPDATE, behind a loading HUD and a 5000 ms timeout.
 */
package com.sylarex.newthinker.slave;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.SlaveDurationNotify;

final class SlaveNotificationGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final SlaveNotificationSetActivity activity;

    SlaveNotificationGestureListener(SlaveNotificationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        View child = activity.recyclerView.findChildViewUnder(e.getX(), e.getY());
        // A tap on empty space finds no child and does nothing, but the tap is still reported as
        // handled.
        if (child != null) {
            int selected = activity.recyclerView.getChildAdapterPosition(child);
            // A position equal to notifyList.size() lies one past the last notification and is
            // treated as the add row; with 3 entries, for example, that is position 3.
            if (selected == activity.notifyList.size()) {
                if (activity.isAdmin) {
                    SlaveNotificationSetActivity.goToNotifyTimer(activity, selected, false);
                } else {
                    ToastUtils.showToast(activity.context, activity.getString(R.string.text_no_authority));
                }
            } else {
                View view = child.findViewById(R.id.timer_switch);
                // Any tap left of the switch's x opens the entry for editing, for admins and
                // non-admins alike.
                if (((int) e.getX()) < view.getX()) {
                    SlaveNotificationSetActivity.goToNotifyTimer(activity, selected, true);
                } else {
                    if (activity.isAdmin) {
                        SimpleHUD.showLoadingMessage(activity.context, activity.context.getString(R.string.text_requesting), true);
                        // The timeout is posted before the request is sent.
                        activity.handler.postDelayed(activity.timeoutTask, 5000);
                        SlaveDurationNotify newNotify,
                                current = activity.notifyList.get(selected);
                        // Every field is copied from the current entry except mOnOff, which is
                        // inverted. The entry in notifyList itself is not changed here.
                        newNotify = new SlaveDurationNotify(current.mNotifyId, !current.mOnOff, current.mBegin, current.mEnd,
                                current.mWeek, current.mDuration, current.mValue);
                        GlobalData.soLib.slaveHandle.toDeviceSlaveDurationNotifySet(GlobalData.currentHome.mHomeId,
                                GlobalData.editHost.mDeviceId, ActionFullType.UPDATE, newNotify);
                    } else {
                        ToastUtils.showToast(activity.context, R.string.text_no_authority);
                    }
                }
            }
        }
        return true;
    }
}
