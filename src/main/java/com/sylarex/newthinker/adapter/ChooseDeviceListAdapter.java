package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;

import com.gl.DeviceInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.utils.DeviceUtils;

import java.util.List;

/**
 * Devices to put on the home screen's quick bar: a tap toggles a row's check and tells the
 * listener.
 */
public class ChooseDeviceListAdapter extends CommonAdapter<DeviceInfo> {

    public interface OnItemClickListener {
        void onItemCheckedChange(int position, boolean isChecked);
    }

    private final OnItemClickListener listener;
    private SparseBooleanArray checkedArray = new SparseBooleanArray();

    public ChooseDeviceListAdapter(Context context, OnItemClickListener listener, List<DeviceInfo> devices) {
        super(context, R.layout.foundation_list_item, devices);
        this.listener = listener;
    }

    public void setCheckedArray(SparseBooleanArray checkedArray) {
        this.checkedArray = checkedArray;
    }

    @Override
    public void convert(ViewHolder holder, DeviceInfo device, final int position) {
        holder.setImageDrawable(R.id.item_icon, DeviceUtils.buildDeviceDrawableState(mContext, device).devIcon);
        holder.setText(R.id.item_name, device.mName);
        holder.setText(R.id.item_value, "");
        final CheckBox check = holder.getView(R.id.item_check);
        check.setChecked(checkedArray.get(position, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check.setChecked(!check.isChecked());
                listener.onItemCheckedChange(position, check.isChecked());
            }
        });
    }
}
