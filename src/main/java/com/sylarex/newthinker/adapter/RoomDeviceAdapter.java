package com.sylarex.newthinker.adapter;

import android.support.v7.app.AppCompatActivity;

import com.gl.DeviceInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.utils.DeviceUtils;

import java.util.List;

/**
 * The devices of a room as a grid of icons in their current state. The tapped device stays
 * highlighted until cleared; in edit mode the devices can be dragged and are shown faded.
 */
public class RoomDeviceAdapter extends CommonAdapter<DeviceInfo> {
    private int clickPosition = -1;
    private boolean edit;

    public RoomDeviceAdapter(AppCompatActivity activity, List<DeviceInfo> devices) {
        super(activity, R.layout.room_device_item, devices);
    }

    public void setClickPosition(int position) {
        clickPosition = position;
        notifyDataSetChanged();
    }

    public void clearClick() {
        clickPosition = -1;
        notifyDataSetChanged();
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, DeviceInfo device, int position) {
        holder.setImageDrawable(R.id.grid_list_itme_img, DeviceUtils.buildDeviceDrawableState(mContext, device).devIcon);
        holder.setText(R.id.item_name, device.mName);
        holder.itemView.setSelected(position == clickPosition);
        holder.itemView.setBackgroundColor(position == clickPosition ? 0x221E88E5 : 0);
        holder.itemView.setAlpha(edit ? 0.6f : 1f);
    }
}
