/*
 * Binds each HomeQuickKeyInfo in the list to one home_quick_list_item row, showing its name and
 * choosing between two icons by its status.
 */
package com.sylarex.newthinker.home.widget;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.HomeQuickKeyInfo;

import java.util.List;

final class FbSwitchKeyAdapter extends CommonAdapter {

    final FbSwitchWidgetActivity activity;

    FbSwitchKeyAdapter(FbSwitchWidgetActivity activity, Context context, List<?> datas) {
        super(context, R.layout.home_quick_list_item, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {
        // Items in the list must be HomeQuickKeyInfo; anything else fails this cast with
        // ClassCastException.
        HomeQuickKeyInfo keyInfo = (HomeQuickKeyInfo) item;
        holder.setText(R.id.item_name, keyInfo.mName);
        // Status 0 selects the normal icon; any other value, including negatives, selects iconHL.
        if (keyInfo.status == 0) {
            holder.setBackgroundRes(R.id.item_icon, keyInfo.icon);
        } else {
            holder.setBackgroundRes(R.id.item_icon, keyInfo.iconHL);
        }
    }
}
