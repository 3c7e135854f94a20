/*
 * Binds device names into the socket-choice list and turns on the switch of the single row at the
 * activity's selected position.
 */
package com.sylarex.newthinker.socket;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.DeviceInfo;

import java.util.List;

final class SocketChooseAdapter extends CommonAdapter {
    final SocketChooseActivity activity;

    SocketChooseAdapter(SocketChooseActivity activity, Context context, List list) {
        super(context, R.layout.item_socket_choose, list);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {
        DeviceInfo info = (DeviceInfo)item;
        holder.setText(R.id.item_name, info.mName);
        // When the selected position matches no row, for example a negative value, every switch is
        // shown off.
        if(position == this.activity.selectedPosition) {
            holder.getView(R.id.item_switch).setSelected(true);
        } else {
            holder.getView(R.id.item_switch).setSelected(false);
        }

    }
}
