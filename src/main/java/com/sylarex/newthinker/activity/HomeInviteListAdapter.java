/*
 * Binds each HomeInfo of the invitation list to a home_manager_list_item row that shows only the
 * home's name.
 */
package com.sylarex.newthinker.activity;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.HomeInfo;

import java.util.List;

/**
 * 家邀请列表适配器
 */
final class HomeInviteListAdapter extends CommonAdapter {
    private final HomeInviteListActivity activity;

    HomeInviteListAdapter(HomeInviteListActivity activity, Context context, List data) {
        super(context, R.layout.home_manager_list_item, data);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        // Every item must be a HomeInfo; any other type fails on this cast.
        holder.setText(R.id.home_name, ((HomeInfo) o).mName);
    }
}
