/*
 * Binds each HomeQuickKeyInfo to a home_quick_list_item row, showing the key's name and the icon
 * that QuickUtil.getKeyIconRes picks for it.
 */
package com.sylarex.newthinker.home.widget;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.HomeQuickKeyInfo;
import com.sylarex.newthinker.utils.QuickUtil;

import java.util.List;

final class QuickKeyAdapter extends CommonAdapter {
    final CustomRemoteKeyWidgetActivity activity;

    QuickKeyAdapter(CustomRemoteKeyWidgetActivity activity, Context context, List<?> datas) {
        super(context, R.layout.home_quick_list_item, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {
        // The list must hold HomeQuickKeyInfo items, or this cast throws ClassCastException.
        HomeQuickKeyInfo keyInfo = (HomeQuickKeyInfo) item;
        holder.setText(R.id.item_name, keyInfo.mName);
        // Unlike the status-based choice in FbSwitchKeyAdapter, the icon here comes entirely from
        // QuickUtil.
        holder.setBackgroundRes(R.id.item_icon, QuickUtil.getKeyIconRes(keyInfo));
    }
}
