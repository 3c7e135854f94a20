/*
 * Binds each data item, a string, into a home_edit_list_item row by writing it into the name view
 * and hiding the selection mark.
 */
package com.sylarex.newthinker.remotecontrol.fragment;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class IntelligentMatchAdapter extends CommonAdapter {
    final IntelligentMatchFrg matchFrag;

    IntelligentMatchAdapter(IntelligentMatchFrg matchFrag, Context context, List<?> datas) {
        super(context, R.layout.home_edit_list_item, datas);
        this.matchFrag = matchFrag;
    }

    @Override
    public final void convert(ViewHolder viewHold, Object object, int index) {
        // Every data item must be a String; any other type throws ClassCastException here.
        String text = (String) object;
        viewHold.setText(R.id.item_name, text);
        viewHold.getView(R.id.item_slected).setVisibility(View.GONE);
    }
}
