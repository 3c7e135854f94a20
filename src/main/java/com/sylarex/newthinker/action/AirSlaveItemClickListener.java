/*
 * Item click listener for a list in ChooseRoomDevActivity. A tap hands CenterAirSlaveActionCtrAty,
 * the device stored at construction and the tapped row position to the activity's
 * startActionActivity.
 */
package com.sylarex.newthinker.action;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.DeviceInfo;

final class AirSlaveItemClickListener extends OnItemClickListenerImp {

    final DeviceInfo info;

    final ChooseRoomDevActivity activity;

    AirSlaveItemClickListener(ChooseRoomDevActivity activity, DeviceInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onItemClick(View mView, int mPosition) {
        activity.startActionActivity(CenterAirSlaveActionCtrAty.class, info,
                mPosition);
    }
}
