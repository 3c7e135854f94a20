/*
 * Binds each DeviceInfo in the list to a row. For the current home it reads the device's
 * AirConState from the shared library, then fills in the name, the icon, the power text and a
 * second status line that depends on the mode. A check mark shows when the device is in the
 * activity's selectedDevices. The adapter reads ctrType and the selection on every bind, so
 * calling notifyDataSetChanged after changing either one refreshes all rows.
 */
package com.sylarex.newthinker.slave;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.gl.AirConState;
import com.gl.DeviceInfo;

import java.util.List;

final class CenterAirSlaveAdapter extends CommonAdapter {
    final CenterAirSlaveCtrAty activity;

    CenterAirSlaveAdapter(CenterAirSlaveCtrAty activity, Context context, List list) {
        super(context, R.layout.cen_air_control_slave_item, list);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        DeviceInfo slave = (DeviceInfo) o;
        // The state is fetched again on each bind, so a row shows whatever the library holds at
        // the moment that row is redrawn.
        AirConState curState = GlobalData.soLib.airConHandle.getState(GlobalData.currentHome.mHomeId,
                slave.mDeviceId);
        holder.setText(R.id.dev_name, slave.mName);
        holder.setImageDrawable(R.id.slave_img, DeviceUtils
                .buildDeviceDrawableState(this.activity.context, slave).devIcon);
        int strId = curState.mPower ? R.string.text_open : R.string.text_switch_off;
        holder.setText(R.id.power_state, this.activity.getResources().getString(R.string.text_slave_status)
                + " " + this.activity.getResources().getString(strId));

        // ctrType picks the second status line: 0 air conditioner, 1 fresh air, and any other
        // value floor heating.
        switch (this.activity.ctrType) {
            case 0:
                holder.setText(R.id.other_state,
                        CenterAirSlaveCtrAty.getAirConStateText(this.activity, curState));
                break;
            case 1:
                holder.setText(R.id.other_state,
                        CenterAirSlaveCtrAty.getFreshAirStateText(this.activity, curState));
                break;
            default:
                holder.setText(R.id.other_state,
                        CenterAirSlaveCtrAty.getHeatingStateText(this.activity, curState));
                break;
        }

        // Matching uses mDeviceId, not object identity. The early return keeps the mark visible,
        // and the GONE below clears the mark from any row that showed one on an earlier bind.
        for (DeviceInfo selectDev : this.activity.selectedDevices) {
            if (selectDev.mDeviceId == slave.mDeviceId) {
                holder.getView(R.id.ctr_select_img).setVisibility(View.VISIBLE);
                return;
            }
        }
        holder.getView(R.id.ctr_select_img).setVisibility(View.GONE);
    }
}
