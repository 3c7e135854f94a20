/*
 * Adapts a list of names to home_edit_list_item rows, writing each name and hiding the selection
 * marker.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class HomeEditListAdapter extends CommonAdapter<String> {

    HomeEditListAdapter(Context context, List<String> mDatas) {
        super(context, R.layout.home_edit_list_item, mDatas);
    }

    @Override
    public void convert(ViewHolder helper, String item, int position) {
        helper.setText(R.id.item_name, item);
        // GONE rather than INVISIBLE, so the hidden marker takes no space in the row.
        helper.getView(R.id.item_slected).setVisibility(View.GONE);
    }

}
