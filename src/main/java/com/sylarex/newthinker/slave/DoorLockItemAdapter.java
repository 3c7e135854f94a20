/*
 * Fills the door lock menu rows. Each list item is an Integer drawable resource, used as the
 * icon's background.
 */
package com.sylarex.newthinker.slave;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class DoorLockItemAdapter extends CommonAdapter {
    final DoorLockManagerAty activity;

    DoorLockItemAdapter(DoorLockManagerAty activity, Context context, List list) {
        super(context, R.layout.plug_ctr_item_layout, list);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        holder.setBackgroundRes(R.id.item_icon, (Integer) o);
        // The row title comes from menuTitles at the same position, so that array needs at least
        // as many entries as the list.
        holder.setText(R.id.text_item_name, this.activity.getResources().getString(this.activity.menuTitles[position]));
    }
}
