/*
 * Adapter that binds each string of the code-type list to a row of the shared list-item layout,
 * showing the text and hiding the row's selection mark.
 */
package com.sylarex.newthinker.remotebtnkey.study;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class KeyNameAdapter extends CommonAdapter {

    final KeyStudyUtils owner;

    KeyNameAdapter(KeyStudyUtils owner, Context context, List list) {
        super(context, R.layout.home_edit_list_item, list);
        this.owner = owner;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        holder.setText(R.id.item_name, (String) item);
        // The selection view of the layout has no role in this list, so it is hidden on every row.
        holder.getView(R.id.item_slected).setVisibility(View.GONE);
    }
}
