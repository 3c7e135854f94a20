/*
 * Binds each string of a list to a row that shows the text and an icon chosen by row position. The
 * positions can be shifted by one, so the first icon is never used.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class CenterAirCtrListAdapter extends CommonAdapter<String> {

    final boolean skipFirst;

    CenterAirCtrListAdapter(Context context, List<String> mDatas, boolean hasManage) {
        super(context, R.layout.center_air_ctr_list_item, mDatas);
        this.skipFirst = hasManage;
    }

    @Override
    public void convert(ViewHolder helper, String item, int position) {
        helper.setText(R.id.item_name, item);
        int picId = R.drawable.slave_heating_online;
        // With skipFirst set, row 0 takes case 1 and row 1 takes case 2. Any row past the last
        // case keeps the default icon; for example, row 2 gets case 2 unshifted but the default
        // when shifted.
        switch (skipFirst ? position + 1 : position) {
            case 0:
                picId = R.drawable.icon_ac_manager_normal;
                break;
            case 1:
                picId = R.drawable.homepage_kongtiao_normal;
                break;
            case 2:
                picId = R.drawable.slave_fresh_online;
                break;
        }
        helper.setBackgroundRes(R.id.item_icon, picId);
    }

}
