/*
 * List adapter that shows each home's name and an icon picked from the home screen's icon array.
 */
package com.sylarex.newthinker.phonealarm;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.HomeInfo;

import java.util.List;

/**
 * @Description: 电话报警
 */

final class PhoneAlarmAdapter
        extends CommonAdapter<HomeInfo> {
    final PhoneAlarmAty owner;

    PhoneAlarmAdapter(PhoneAlarmAty owner, Context context, List<HomeInfo> homeList) {
        super(context, R.layout.comm_listview_item_tv, homeList);
        this.owner = owner;
    }

    @Override
    public void convert(ViewHolder holder, HomeInfo homeInfo, int position) {
        holder.setText(R.id.name, homeInfo.mName);
        // mImgId counts from 1: id 3 shows iconRes[2], while id 0 or any id above the array length
        // falls back to the first icon.
        if ((homeInfo.mImgId != 0) && (homeInfo.mImgId <= this.owner.iconRes.length)) {
            holder.setImageResource(R.id.icon, this.owner.iconRes[(homeInfo.mImgId - 1)]);
            return;
        }
        holder.setImageResource(R.id.icon, this.owner.iconRes[0]);
    }
}
