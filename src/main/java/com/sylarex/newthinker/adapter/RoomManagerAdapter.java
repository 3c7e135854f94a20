/*
 * Shows each room of the list by name with an empty value and no icon, and shows the check view of
 * every row only while edit mode is on.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.view.View;

import com.gl.RoomInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

/**
 * The rooms of the home being edited; in edit mode each row shows its drag handle.
 */
public class RoomManagerAdapter extends CommonAdapter<RoomInfo> {
    private boolean edit;

    public RoomManagerAdapter(Context context, List<RoomInfo> rooms) {
        super(context, R.layout.foundation_list_item, rooms);
    }

    /**
     * Rebinds every row so that each check view shows or hides at once; without the notify, only
     * rows bound later would follow the new mode.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, RoomInfo room, int position) {
        holder.setText(R.id.item_name, room.mName);
        // Cleared on each bind because the shared list layout also carries a value text.
        holder.setText(R.id.item_value, "");
        holder.getView(R.id.item_icon).setVisibility(View.GONE);
        holder.getView(R.id.item_check).setVisibility(edit ? View.VISIBLE : View.GONE);
    }
}
