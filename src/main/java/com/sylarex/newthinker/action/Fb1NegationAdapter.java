/*
 * Binds each Fb1NegationData to a fb1_negation_choose_item row, setting its icon, a checkbox that
 * mirrors the chosen flag, and the switch name.
 */
package com.sylarex.newthinker.action;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.Fb1NegationData;

import java.util.List;

final class Fb1NegationAdapter extends CommonAdapter<Fb1NegationData> {

    final Fb1NegationStateChoose activity;
    Fb1NegationAdapter(Fb1NegationStateChoose activity,Context context, List<Fb1NegationData> datas) {
        super(context, R.layout.fb1_negation_choose_item, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Fb1NegationData item, int position) {
        holder.setBackgroundRes(R.id.icon, item.getDrawable());
        CheckBox checkBox = holder.getView(R.id.selected_icon);
        // Both branches set the checkbox because a recycled row keeps the checked state of the
        // item it showed before.
        if (item.isChoose()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // An empty name clears the view's text.
        if (!TextUtils.isEmpty(item.getName())) {
            holder.setText(R.id.key_name, item.getName());
        } else {
            // A null name also lands here, since TextUtils.isEmpty treats null as empty.
            holder.setText(R.id.key_name, "");
        }
    }
}
