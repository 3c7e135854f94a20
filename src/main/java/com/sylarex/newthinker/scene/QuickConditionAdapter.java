/*
 * Binds each DeviceAllInfo row into dev_info_list_item. The row shows the device icon, the device
 * name in dev_type and the room in parentheses, and clears dev_name. A selected or unselected
 * circle reflects isChoose. Items come in an untyped list and are cast, so any other item type
 * throws ClassCastException.
 */
package com.sylarex.newthinker.scene;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.DeviceAllInfo;

import java.util.List;

final class QuickConditionAdapter extends CommonAdapter {
    final QuickConditionSetAty activity;

    QuickConditionAdapter(QuickConditionSetAty aty, Context context, List datas) {
        super(context, R.layout.dev_info_list_item, datas);
        this.activity = aty;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        DeviceAllInfo room = (DeviceAllInfo) item;
        holder.setBackgroundRes(R.id.item_icon, room.drawable);
        String roomName = room.room;
        holder.setText(R.id.dev_type, room.dev.mName);
        holder.setText(R.id.dev_room, "(" + roomName + ")");
        // dev_name is set explicitly to empty so a reused row view keeps no earlier text.
        holder.setText(R.id.dev_name, "");
        // Both states set the circle, because reused holders would otherwise keep the previous
        // row's selection image.
        if (room.isChoose) {
            holder.setBackgroundRes(R.id.selected_icon, R.drawable.sence_yuanquan_sel);
        } else {
            holder.setBackgroundRes(R.id.selected_icon, R.drawable.sence_yuanquan_normal);
        }
    }
}
