/*
 * Turns single taps on the alarm RecyclerView into actions. The row after the last alarm adds an
 * alarm, and the left part of an alarm row edits that alarm. The switch area toggles the alarm.
 * Adding and editing are for admins only and start activities with request codes 1101 and 1102.
 */
package com.sylarex.newthinker.jdplay;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.ToastUtils;

import java.io.Serializable;

final class JdPlayAlarmGestureListener extends GestureDetector.SimpleOnGestureListener {

    final JdPlayAlarmListActivity activity;

    JdPlayAlarmGestureListener(JdPlayAlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        View child = activity.recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null) {
            int position = activity.recyclerView.getChildAdapterPosition(child);
            // A position equal to displayedAlarms.size() is one past the last alarm, the trailing
            // add row; for example, with 3 alarms the tap lands at position 3.
            if (position == activity.displayedAlarms.size()) {
                if (activity.isAdmin) {
                    Intent intent = new Intent(activity.context, JdPlayAddAlarmActivity.class);
                    activity.startActivityForResult(intent, 1101);
                } else {
                    ToastUtils.showToastMessage(activity.context, activity.getString(R.string.text_no_authority));
                }
            } else {
                View itemView = child.findViewById(R.id.timer_switch);
                int x = (int) event.getX();
                // A tap whose x is left of the switch's x position edits the alarm; any other tap
                // on the row toggles it.
                if (x < itemView.getX()) {
                    // do edit
                    if (activity.isAdmin) {
                        Intent intent = new Intent(activity.context, JdPlayEditAlarmActivity.class);
                        intent.putExtra("Alarm", (Serializable) activity.displayedAlarms.get(position));
                        activity.startActivityForResult(intent, 1102);
                    } else {
                        ToastUtils.showToast(activity.context, R.string.text_no_authority);
                    }
                } else {
                    //switch
                    activity.displayedAlarms.get(position).setEffect(activity.displayedAlarms.get(position).getEffect() == 1 ? 0 : 1);
                    // The effect was just flipped, 1 becoming 0 and any other value becoming 1,
                    // and the changed entity is then handed to presenter.updateAlarm.
                    activity.presenter.updateAlarm(activity.displayedAlarms.get(position));
                }
            }
        }
        // The tap is reported as handled in every case, even when it hit no child.
        return true;
    }
}
