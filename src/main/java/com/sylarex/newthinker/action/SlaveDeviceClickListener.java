/*
 * Toggles a tapped slave device in or out of the extraIds selection of CenterAirSlaveActionCtrAty
 * by its sub id, then redraws the list.
 */
package com.sylarex.newthinker.action;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.DeviceInfo;

final class SlaveDeviceClickListener extends OnItemClickListenerImp {

    final CenterAirSlaveActionCtrAty aty;

    SlaveDeviceClickListener(CenterAirSlaveActionCtrAty aty) {
        this.aty = aty;
    }

    @Override
    public void onItemClick(View mView, int mPosition) {
        DeviceInfo deviceInfo = aty.devices.get(mPosition);
        for (Integer id : aty.extraIds) {
            if (id == deviceInfo.mSubId) {
                // remove gets the boxed Integer, so it drops the matching value, not an index. The
                // return ends the loop right after the change.
                aty.extraIds.remove(id);
                aty.adapter.notifyDataSetChanged();
                return;
            }
        }
        aty.extraIds.add(deviceInfo.mSubId);
        aty.adapter.notifyDataSetChanged();
    }
}
