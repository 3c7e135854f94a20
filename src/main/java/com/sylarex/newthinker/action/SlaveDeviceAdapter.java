/*
 * Fills each row of the slave device list in CenterAirSlaveActionCtrAty. A row shows the device
 * name and icon, its power state read live from the air conditioning handle, and a second state
 * line chosen by the screen's control type. It also shows a check mark when the device's sub id is
 * in extraIds.
 */
package com.sylarex.newthinker.action;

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

final class SlaveDeviceAdapter extends CommonAdapter {

    final CenterAirSlaveActionCtrAty aty;

    SlaveDeviceAdapter(CenterAirSlaveActionCtrAty aty, Context arg1, List<DeviceInfo> arg2) {
        super(arg1, R.layout.cen_air_control_slave_item, arg2);
        this.aty = aty;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        DeviceInfo info = (DeviceInfo) item;
        // State is fetched on every bind, so each redraw shows the handle's current state.
        AirConState state = GlobalData.soLib.airConHandle.getState(GlobalData.currentHome.mHomeId, info.mDeviceId);
        holder.setText(R.id.dev_name, info.mName);
        holder.setImageDrawable(R.id.slave_img, DeviceUtils.buildDeviceDrawableState(aty.context, info).devIcon);
        int powerTxt = state.mPower ? R.string.text_open : R.string.text_switch_off;
        holder.setText(R.id.power_state, aty.getResources().getString(R.string.text_slave_status) + " "
                + aty.getResources().getString(powerTxt));
        // ctrType 0 shows air conditioning text, 1 shows fresh air text, and any other value shows
        // heating text.
        switch (aty.ctrType) {
            case 0:
                holder.setText(R.id.other_state, aty.getAirConStateText(state));
                break;
            case 1:
                holder.setText(R.id.other_state, aty.getFreshAirStateText(state));
                break;
            default:
                holder.setText(R.id.other_state, aty.getHeatingStateText(state));
                break;
        }
        // The comparison unboxes the Integer, so ids compare by number. The return skips the line
        // that hides the mark.
        for (Integer id : aty.extraIds) {
            if (id == info.mSubId) {
                holder.getView(R.id.ctr_select_img).setVisibility(View.VISIBLE);
                return;
            }
        }
        holder.getView(R.id.ctr_select_img).setVisibility(View.GONE);
    }
}
