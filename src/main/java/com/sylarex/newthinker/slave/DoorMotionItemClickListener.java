/*
 * Handles the two-option state choice for a door or motion condition. Position 0 stores the
 * library's value string for true in the activity's conditionValue, and position 1 stores the
 * string for false. stateTextView then shows the matching label, using strings from host. Any
 * other position changes nothing.
 */
package com.sylarex.newthinker.slave;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class DoorMotionItemClickListener extends OnItemClickListenerImp {
    final SlaveNotifyTimerActivity activity;
    final AppCompatActivity host;
    /**
     * Chooses between has-people/no-people wording and door-open/door-closed wording. It is fixed
     * at construction, so one listener always uses one kind of wording.
     */
    final boolean isHasPeolpe;

    DoorMotionItemClickListener(SlaveNotifyTimerActivity activity, boolean isHasPeolpe, AppCompatActivity host) {
        super();
        this.activity = activity;
        this.isHasPeolpe = isHasPeolpe;
        this.host = host;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 0:
                this.activity.conditionValue = GlobalData.soLib.conditionHandle.getDoorMotionValueString(true);
                this.activity.stateTextView.setText(this.isHasPeolpe ? this.host.getString(R.string.text_has_people) : this.host.getString(R.string.text_door_open));
                return;
            case 1:
                this.activity.conditionValue = GlobalData.soLib.conditionHandle.getDoorMotionValueString(false);
                this.activity.stateTextView.setText(this.isHasPeolpe ? this.host.getString(R.string.text_no_people) : this.host.getString(R.string.text_door_close));
                return;
            default:
                return;
        }
    }
}
