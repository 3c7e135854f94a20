/*
 * Binds each Fb1NegationData item to an fb1_negation_choose_item row. The item's drawable becomes
 * the icon background, its choose flag sets the checkbox and its name fills the label.
 */
package com.sylarex.newthinker.slave;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.Fb1NegationData;

import java.util.List;

final class Fb1NegationChooseAdapter extends CommonAdapter {
    private final PanelFb1NegationStateAty activity;

    Fb1NegationChooseAdapter(PanelFb1NegationStateAty activity, Context context, List data) {
        super(context, R.layout.fb1_negation_choose_item, data);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        // Every element of the data list must be an Fb1NegationData, or this cast throws
        // ClassCastException.
        final Fb1NegationData data = (Fb1NegationData) o;
        holder.setBackgroundRes(R.id.icon, data.getDrawable());
        CheckBox box = (CheckBox) holder.getView(R.id.selected_icon);
        // The box is set in both cases, so a reused row never keeps an earlier item's check state.
        if (data.isChoose()) {
            box.setChecked(true);
        } else {
            box.setChecked(false);
        }
        // An empty or null name clears the label, so it does not keep the text the view already
        // held.
        if (!TextUtils.isEmpty(data.getName())) {
            holder.setText(R.id.key_name, data.getName());
        } else {
            holder.setText(R.id.key_name, "");
        }
    }
}
