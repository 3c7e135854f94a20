/*
 * Adapter for the step-one fragment's Wi-Fi name list. Each String from the given list is shown as
 * the item_name text of an item_wifi row.
 */
package com.sylarex.newthinker.thinkerConfig.fragment;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class WifiListAdapter extends CommonAdapter<String> {
    final ThinkerConfigStepOneFrg fragment;

    WifiListAdapter(ThinkerConfigStepOneFrg thinkerConfigStepOneFrg, Context context, List<String> list) {
        super(context, R.layout.item_wifi, list);
        this.fragment = thinkerConfigStepOneFrg;
    }

    @Override
    public void convert(ViewHolder viewHolder, String str, int i) {
        viewHolder.setText(R.id.item_name, str);
    }
}
