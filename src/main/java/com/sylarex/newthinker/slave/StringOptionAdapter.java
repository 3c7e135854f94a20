/*
 * Lists plain strings in home_edit_list_item rows for PanelFb1ActionAty, putting each string in
 * item_name and hiding the item_slected mark, so no row shows as selected.
 */
package com.sylarex.newthinker.slave;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class StringOptionAdapter extends CommonAdapter {
    final PanelFb1ActionAty activity;

    StringOptionAdapter(PanelFb1ActionAty panelFb1ActionAty, Context context, List list) {
        super(context, R.layout.home_edit_list_item, list);
        activity = panelFb1ActionAty;
    }

    @Override
    public final void convert(ViewHolder viewHolder, Object o, int i) {
        // The list items must be Strings, or this cast throws ClassCastException.
        String s = (String) o;
        viewHolder.setText(R.id.item_name, s);
        viewHolder.getView(R.id.item_slected).setVisibility(View.GONE);
    }
}
