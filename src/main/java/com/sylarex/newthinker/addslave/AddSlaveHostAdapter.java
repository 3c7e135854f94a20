/*
 * Binds one row of the host chooser list. Each item is a DeviceInfo; its label comes from
 * AddDevUtils.getDeviceDisplayName, and its icon is the devIcon of the drawable state that
 * DeviceUtils builds for that device.
 */
package com.sylarex.newthinker.addslave;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.utils.AddDevUtils;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.gl.DeviceInfo;

import java.util.List;

final class AddSlaveHostAdapter extends CommonAdapter {
    final AddSlaveHostChoose activity;
    AddSlaveHostAdapter(AddSlaveHostChoose activity, Context context, List data) {
        super(context, R.layout.click_scene_item_layout, data);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        DeviceInfo devInfo = (DeviceInfo) o;
        holder.setText(R.id.host_name, AddDevUtils.getDeviceDisplayName(activity.context, devInfo));
        // A drawable state is built on every bind, and only its devIcon is used here.
        holder.setImageDrawable(R.id.scene_icon, DeviceUtils.buildDeviceDrawableState(activity.context, devInfo).devIcon);
    }
}
