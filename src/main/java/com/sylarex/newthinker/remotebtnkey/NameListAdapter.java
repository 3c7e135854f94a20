/*
 * Binds each string item to a home_edit_list_item row that shows it as text. The selection mark is
 * shown only where the string equals the activity's carrierText.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

/**
 * 名称列表适配器
 */
final class NameListAdapter extends CommonAdapter {

    final RCPropertiesAty activity;

    NameListAdapter(RCPropertiesAty activity, Context context, List datas) {
        super(context, R.layout.home_edit_list_item, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object t, int position) {
        String info = (String) t;
        holder.setText(R.id.item_name, info);
        // equals is called on the item, so a null item throws, while a null carrierText just
        // leaves every row unmarked.
        if (info.equals(activity.carrierText)) {
            holder.getView(R.id.item_slected).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_slected).setVisibility(View.GONE);
        }

    }
}
