/*
 * Shows a list of strings in home_edit_list_item rows for ChooseRoomDevActivity, one name per row
 * with the row's selection mark hidden.
 */
package com.sylarex.newthinker.action;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class RoomOptionAdapter extends CommonAdapter {

    final ChooseRoomDevActivity activity;

    RoomOptionAdapter(ChooseRoomDevActivity arg2, Context arg0, List<String> arg1) {
        super(arg0, R.layout.home_edit_list_item, arg1);
        activity = arg2;
    }

    @Override
    public void convert(ViewHolder mHolder, Object mItem, int mPosition) {
        // Items must be Strings; any other type fails this cast.
        mHolder.setText(R.id.item_name, (String) mItem);
        mHolder.getView(R.id.item_slected).setVisibility(View.GONE);
    }

}
