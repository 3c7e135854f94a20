/*
 * Renders each DeviceInfo in the control center picker as a row with its name, its room, a type
 * icon and a checkbox. The checkbox marks the activity's selectedCenter and takes input only when
 * the current user is the home's admin. Drawing the selected row also sets the activity's tip
 * text.
 */
package com.sylarex.newthinker.activity;

import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.DeviceInfo;
import com.gl.GlDevType;
import com.gl.RoomInfo;

import java.util.List;

/**
 * 设备列表适配器
 */
final class HomeControlSetAdapter extends CommonAdapter {
    private final HomeControlSetActivity activity;

    HomeControlSetAdapter(HomeControlSetActivity activity, Context context, List data) {
        super(context, R.layout.slave_action_choose_item, data);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        DeviceInfo deviceInfo = (DeviceInfo) o;
        // With no room found the row shows only the device name; otherwise the room follows in
        // brackets, e.g. "Lamp(Hall)".
        RoomInfo roomInfo = HomeControlSetActivity.findDeviceRoom(this.activity, deviceInfo);
        if (roomInfo == null) {
            holder.setText(R.id.item_name, deviceInfo.mName);
        } else {
            Log.e("HomeControlSetActivity", " adapterdevRoom:" + (deviceInfo.mRoomId) + " roomId:" + (roomInfo.mRoomId) + " name:" + (roomInfo.mName));
            holder.setText(R.id.item_name, deviceInfo.mName + "(" + roomInfo.mName + ")");
        }

        CheckBox cb_enable = (CheckBox) holder.getView(R.id.selected_icon);

        // mSubType is used directly as an index into GlDevType.values(); only THINKER_PRO and
        // THINKER_MINI get their own icons, and every other type shares the default one.
        switch (GlDevType.values()[deviceInfo.mSubType]) {
            case THINKER_PRO:
                holder.setBackgroundRes(R.id.item_icon, R.drawable.thinker_pro_nc_online);
                break;
            case THINKER_MINI:
                holder.setBackgroundRes(R.id.item_icon, R.drawable.homepage_thinkermini_normal);
                break;
            default:
                holder.setBackgroundRes(R.id.item_icon, R.drawable.homepage_thinker_normal);
                break;
        }

        // Both flags are set in each branch because rows are reused, and a row would otherwise
        // keep the previous bind's clickability.
        if (!GlobalData.editHome.mAdmin.equals(GlobalData.soLib.api.getCurUsername())) {
            cb_enable.setClickable(false);
            cb_enable.setFocusable(false);
        } else {
            cb_enable.setClickable(true);
            cb_enable.setFocusable(true);
        }
        // Devices are matched to the selection by mMd5, not by reference; the tip is set only
        // while the selected row is being bound, and nothing here resets it.
        if (this.activity.selectedCenter != null && this.activity.selectedCenter.mMd5.equals(deviceInfo.mMd5)) {
            cb_enable.setChecked(true);
            this.activity.tipText.setText(R.string.text_importance_data_tip);
        } else {
            cb_enable.setChecked(false);
        }

    }
}
