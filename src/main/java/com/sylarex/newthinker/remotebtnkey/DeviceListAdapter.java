/*
 * Binds each DeviceInfo of the control-host list to a home_edit_list_item row that shows its name.
 * The selection mark is shown only on the row whose device id equals that of the activity's
 * current controlHost.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.DeviceInfo;

import java.util.List;

/**
 * 控制主机列表适配器
 */
final class DeviceListAdapter extends CommonAdapter {

    final RCPropertiesAty activity;

    DeviceListAdapter(RCPropertiesAty activity, Context context, List datas) {
        super(context, R.layout.home_edit_list_item, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object t, int position) {
        // Every item must be a DeviceInfo, or this cast throws ClassCastException.
        DeviceInfo info = (DeviceInfo) t;
        holder.setText(R.id.item_name, info.mName);
        // The match is checked at bind time, so a new controlHost shows only after the rows are
        // bound again.
        if (info.mDeviceId == activity.controlHost.mDeviceId) {
            holder.getView(R.id.item_slected).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_slected).setVisibility(View.GONE);
        }
    }
}
