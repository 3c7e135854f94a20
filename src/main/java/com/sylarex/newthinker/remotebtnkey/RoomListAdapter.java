/*
 * Binds each RoomInfo to a home_edit_list_item row that shows its name. The selection mark is
 * shown only on the row whose room id equals that of activity.room.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.RoomInfo;

import java.util.List;

/**
 * 房间列表适配器
 */
final class RoomListAdapter extends CommonAdapter {

    final RCPropertiesAty activity;

    RoomListAdapter(RCPropertiesAty activity, Context context, List datas) {
        super(context, R.layout.home_edit_list_item, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object t, int position) {
        // Every item must be a RoomInfo, or this cast throws ClassCastException.
        RoomInfo info = (RoomInfo) t;
        holder.setText(R.id.item_name, info.mName);
        // activity.room is read for every row, so it must be non-null whenever rows are bound.
        if (info.mRoomId == activity.room.mRoomId) {
            holder.getView(R.id.item_slected).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_slected).setVisibility(View.GONE);
        }
    }
}
