/*
 * Binds each FbActionState to a slave_condition_item row, showing its icon, its name, a state
 * label, and an arrow in the selection slot.
 */
package com.sylarex.newthinker.action;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.FbActionState;

import java.util.List;

final class FbActionStateAdapter extends CommonAdapter<FbActionState> {

    final FbSwitchActionAty activity;
    FbActionStateAdapter(FbSwitchActionAty activity,Context context, List<FbActionState> states) {
        super(context, R.layout.slave_condition_item, states);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, FbActionState item, int position) {
        holder.setBackgroundRes(R.id.item_icon, item.drawable);
        holder.setText(R.id.item_name, item.name);
        TextView textView = holder.getView(R.id.fb_state);
        // The state label can be GONE in this layout, so it is made visible before its text is
        // set.
        if (textView.getVisibility() == View.GONE) {
            textView.setVisibility(View.VISIBLE);
        }
        // isCtr decides first: an uncontrolled channel reads not-control whatever isOn holds,
        // while a controlled one shows open or off according to isOn.
        if (item.isCtr) {
            if (item.isOn) {
                textView.setText(R.string.text_open);
            } else {
                textView.setText(R.string.text_switch_off);
            }
        } else {
            textView.setText(R.string.text_not_control);
        }
        holder.setBackgroundRes(R.id.selected_icon, R.drawable.security_icon_arow);
    }
}
