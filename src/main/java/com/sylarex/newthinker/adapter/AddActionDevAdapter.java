/*
 * Shows a room's devices in the shared row with their state icon and name. The value column is
 * blank and the check box is hidden. Rows come from the caller's list through CommonAdapter.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.view.View;

import com.gl.DeviceInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.utils.DeviceUtils;

import java.util.List;

/**
 * The devices of a room that a scene action can use, each with its icon and name.
 */
public class AddActionDevAdapter extends CommonAdapter<DeviceInfo> {

    public AddActionDevAdapter(Context context, List<DeviceInfo> devices) {
        super(context, R.layout.foundation_list_item, devices);
    }

    @Override
    public void convert(ViewHolder holder, DeviceInfo device, int position) {
        holder.setImageDrawable(R.id.item_icon, DeviceUtils.buildDeviceDrawableState(mContext, device).devIcon);
        holder.setText(R.id.item_name, device.mName);
        // The value is cleared on each bind so that a recycled row shows no leftover text.
        holder.setText(R.id.item_value, "");
        holder.getView(R.id.item_check).setVisibility(View.GONE);
    }
}
