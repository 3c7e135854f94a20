/*
 * Binds each camera menu entry, a plain String, to a home_edit_list_item row, showing its text and
 * hiding the item_slected marker.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class CameraMenuListAdapter extends CommonAdapter {
    CameraMenuListAdapter(Context context, List list) {
        super(context, R.layout.home_edit_list_item, list);
    }

    @Override
    public void convert(ViewHolder viewHolder, Object o, int i) {
        // The cast requires every list element to be a String; any other type throws
        // ClassCastException here.
        viewHolder.setText(R.id.item_name, (String) o);
        viewHolder.getView(R.id.item_slected).setVisibility(View.GONE);
    }
}
