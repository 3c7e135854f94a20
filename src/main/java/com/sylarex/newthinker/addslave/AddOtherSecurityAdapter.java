/*
 * Binds one cell of the other-security choice grid. The item is cast to a String for the label,
 * and the icon is taken from the activity's iconIds at the same position.
 */
package com.sylarex.newthinker.addslave;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class AddOtherSecurityAdapter extends CommonAdapter {
    final AddOtherSecurityAty activity;
    AddOtherSecurityAdapter(AddOtherSecurityAty activity, Context context, List datas) {
        super(context, R.layout.gridview_choose_item, datas);
        this.activity = activity;
    }
    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        String name = (String)o;
        // iconIds needs at least as many entries as the data list, or this lookup fails for the
        // later positions.
        holder.setBackgroundRes(R.id.icon, activity.iconIds[position]);
        holder.setText(R.id.name, name);
    }
}
