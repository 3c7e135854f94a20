/*
 * List adapter for the multi-way control settings screen: it inflates item_muti_control_layout for
 * each entry and shows the entry's name.
 */
package com.sylarex.newthinker.muticontrol;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.LightMultCtrlInfo;

import java.util.List;

final class MutiControlSetAdapter extends CommonAdapter {
    final MutiControlSetActivity activity;

    MutiControlSetAdapter(MutiControlSetActivity activity, Context context, List datas) {
        super(context, R.layout.item_muti_control_layout, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object data, int position) {
        // Each data item must be a LightMultCtrlInfo; any other type throws ClassCastException
        // here.
        holder.setText(R.id.name, ((LightMultCtrlInfo) data).mName);
    }
}
