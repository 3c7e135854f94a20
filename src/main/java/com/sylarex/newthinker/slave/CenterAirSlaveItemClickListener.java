/*
 * Toggles a tapped device in the activity's selectedDevices. If an entry with the same mDeviceId
 * is present it is removed, otherwise the device is added. The list is then redrawn so the
 * adapter's check marks follow the change.
 */
package com.sylarex.newthinker.slave;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.DeviceInfo;

final class CenterAirSlaveItemClickListener extends OnItemClickListenerImp {
    final CenterAirSlaveCtrAty activity;

    CenterAirSlaveItemClickListener(CenterAirSlaveCtrAty activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        DeviceInfo clickDev = this.activity.deviceList.get(position);
        for (DeviceInfo selectDev : this.activity.selectedDevices) {
            if (selectDev.mDeviceId == clickDev.mDeviceId) {
                // The return right after the removal means the for-each iterator never advances
                // past a list it has just modified.
                this.activity.selectedDevices.remove(selectDev);
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
        }
        this.activity.selectedDevices.add(clickDev);
        this.activity.adapter.notifyDataSetChanged();
    }
}
