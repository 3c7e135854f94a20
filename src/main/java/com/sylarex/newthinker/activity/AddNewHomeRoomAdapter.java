/*
 * Binds each DefaultRoomBean of the add-home room list to one item_default_room_layout row that
 * shows the room's name and a selection icon.
 */
package com.sylarex.newthinker.activity;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.DefaultRoomBean;

import java.util.List;

final class AddNewHomeRoomAdapter extends CommonAdapter {
    private final AddNewHomeActivity activity;

    AddNewHomeRoomAdapter(AddNewHomeActivity activity, Context context, List data) {
        super(context, R.layout.item_default_room_layout, data);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        // Every item is cast to DefaultRoomBean, so the list must hold only that type; the icon
        // state is set on each bind, so a reused row never keeps another room's state.
        DefaultRoomBean defaultRoomBean = (DefaultRoomBean) o;
        holder.setText(R.id.item_name, defaultRoomBean.mRoomInfo.mName);
        View selected_icon = holder.getView(R.id.selected_icon);
        selected_icon.setSelected(defaultRoomBean.isSelected);
    }
}
