/*
 * Turns single taps on the cycle-alarm RecyclerView into actions. It finds the row under the tap,
 * then compares the tap's x with the row's cb_switch view. A tap to the left opens
 * EditCycFourActivity with the alarm's fields in a Bundle; any other tap sends a copy of the
 * alarm, with on/off flipped, to the native plug handle for the edited device.
 */
package com.sylarex.newthinker.socket;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.PlugCycleArmInfo;

final class PlugCycleAlarmGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PlugCycleAlarmActivity activity;

    PlugCycleAlarmGestureListener(PlugCycleAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        View child = this.activity.recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Taps that land on no row do nothing, but they are still reported as handled.
        if (child != null) {
            PlugCycleArmInfo armInfo;
            // The adapter position must be a valid index into armInfos, because both branches call
            // get(position).
            int position = this.activity.recyclerView.getChildAdapterPosition(child);
            View switchView = child.findViewById(R.id.cb_switch);
            int tempX = (int) e.getX();
            // Taps left of the switch open the editor, taps on the switch toggle the alarm
            if (((float) tempX) < switchView.getX()) {
                armInfo = this.activity.armInfos.get(position);
                Intent intent = new Intent(this.activity.context, EditCycFourActivity.class);
                Bundle bundle = new Bundle();
                bundle.putByte("DAY_OF_WEEK", armInfo.getWeek());
                bundle.putInt("StartTime", armInfo.getStartTime());
                bundle.putInt("EndTime", armInfo.getEndTime());
                bundle.putInt("mTimeO", armInfo.getOnTimer());
                bundle.putInt("mTimef", armInfo.getOffTimer());
                bundle.putByte("finalState", armInfo.getFinalState());
                // SwitchId is the 1-based row index, not armInfo.getSwitchId(): row 0 sends 1 and
                // row 4 sends 5.
                bundle.putInt("SwitchId", (byte) (position + 1));
                intent.putExtras(bundle);
                this.activity.startActivity(intent);
            } else {
                armInfo = this.activity.armInfos.get(position);
                // Flips the state: 0 becomes 1, and any nonzero value becomes 0.
                byte something = (byte) (armInfo.getOnOff() == (byte) 0 ? 1 : 0);
                // A new object is built that differs only in on/off; the entry in armInfos stays
                // unchanged here.
                armInfo = new PlugCycleArmInfo(armInfo.getSwitchId(), something, armInfo.getOnTimer(), armInfo.getOffTimer(), armInfo.getFinalState(), armInfo.getWeek(), armInfo.getStartTime(), armInfo.getEndTime(), armInfo.getName());
                GlobalData.soLib.plugHandle.plugCycleArmSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, armInfo);
            }

        }
        // Returns true for every tap, including taps that miss every row.
        return true;
    }
}
