/*
 * Renders each row of the device-selection list from a DeviceAllInfo: icon, type name, room in
 * parentheses, channel name, and a selected or unselected circle taken from isChoose. Tapping a
 * row flips isChoose elsewhere, and a data-set refresh redraws the circle through convert.
 */
package com.sylarex.newthinker.action;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.DeviceAllInfo;

import java.util.List;

final class DeviceChooseAdapter extends CommonAdapter {
    @Override
    public final void convert(ViewHolder holder, Object deviceInfo, int position) {
        // The list may hold any element type, but every item must be a DeviceAllInfo or this cast
        // throws.
        DeviceAllInfo info = (DeviceAllInfo) deviceInfo;
        holder.setBackgroundRes(R.id.item_icon, info.drawable);
        String room = info.room;
        holder.setText(R.id.dev_type, info.dev.mName);
        holder.setText(R.id.dev_room, "(" + room + ")");
        holder.setText(R.id.dev_name, info.roadName);
        // The circle is set in both branches because row views are recycled, so a stale selected
        // state would otherwise carry over.
        if (info.isChoose) {
            holder.setBackgroundRes(R.id.selected_icon, R.drawable.sence_yuanquan_sel);
        } else {
            holder.setBackgroundRes(R.id.selected_icon, R.drawable.sence_yuanquan_normal);
        }
    }

    DeviceChooseAdapter(Fb1ListChooseAty activity, Context context, List<?> data) {
        super(context, R.layout.dev_info_list_item, data);
        this.activity = activity;
    }

    final Fb1ListChooseAty activity;
}
