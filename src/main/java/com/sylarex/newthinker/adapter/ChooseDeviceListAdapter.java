/*
 * Binds devices into CheckListAdapter rows with their state icon and name. Each tap's position and
 * new check state are forwarded to the listener given at construction.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;

import com.gl.DeviceInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.utils.DeviceUtils;

import java.util.List;

/**
 * Devices to put on the home screen's quick bar: a tap toggles a row's check and tells the
 * listener.
 */
public class ChooseDeviceListAdapter extends CheckListAdapter<DeviceInfo> {

    public interface OnItemClickListener {
        void onItemCheckedChange(int position, boolean isChecked);
    }

    private final OnItemClickListener listener;

    public ChooseDeviceListAdapter(Context context, OnItemClickListener listener, List<DeviceInfo> devices) {
        super(context, devices);
        this.listener = listener;
    }

    @Override
    void bind(ViewHolder holder, DeviceInfo device) {
        holder.setImageDrawable(R.id.item_icon, DeviceUtils.buildDeviceDrawableState(mContext, device).devIcon);
        holder.setText(R.id.item_name, device.mName);
    }

    @Override
    void onCheck(int position, boolean isChecked) {
        // The listener is called without a null check, so it must be supplied.
        listener.onItemCheckedChange(position, isChecked);
    }
}
