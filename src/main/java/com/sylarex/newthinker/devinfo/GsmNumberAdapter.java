/*
 * Binds each SMS number string into the shared edit-list row, showing the number as the item name
 * and always hiding the selection mark.
 */
package com.sylarex.newthinker.devinfo;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class GsmNumberAdapter extends CommonAdapter {
    final GsmModelAty aty;

    GsmNumberAdapter(GsmModelAty aty, Context context, List list) {
        super(context, R.layout.home_edit_list_item, list);
        this.aty = aty;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {
        // Items must be Strings; any other type throws ClassCastException here.
        String number = (String)item;
        holder.setText(R.id.item_name, number);
        holder.getView(R.id.item_slected).setVisibility(View.GONE);
    }
}
