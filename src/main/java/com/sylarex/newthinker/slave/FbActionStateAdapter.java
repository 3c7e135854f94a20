/*
 * Binds each FbActionState to a slave_condition_item row: its icon, its name, a state label
 * derived from its flags and an arrow icon on the right.
 */
package com.sylarex.newthinker.slave;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.FbActionState;

import java.util.List;

final class FbActionStateAdapter extends CommonAdapter {
    final PanelFb1ActionAty activity;

    FbActionStateAdapter(PanelFb1ActionAty panelFb1ActionAty, Context context, List list) {
        super(context, R.layout.slave_condition_item, list);
        activity = panelFb1ActionAty;
    }

    @Override
    public final void convert(ViewHolder viewHolder, Object obj, int position) {
        FbActionState switchCondition = (FbActionState) obj;
        viewHolder.setBackgroundRes(R.id.item_icon, switchCondition.drawable);
        viewHolder.setText(R.id.item_name, switchCondition.name);
        TextView textView = (TextView) viewHolder.getView(R.id.fb_state);
        // fb_state is switched to VISIBLE whenever it is found GONE, so every row shows its state
        // label.
        if (textView.getVisibility() == View.GONE) {
            textView.setVisibility(View.VISIBLE);
        }
        // isCtr takes precedence: a road that is not controlled reads as not controlled whatever
        // isOn holds, and otherwise isOn picks open or off.
        if (switchCondition.isCtr) {
            if (switchCondition.isOn) {
                textView.setText(R.string.text_open);
            } else {
                textView.setText(R.string.text_switch_off);
            }
        } else {
            textView.setText(R.string.text_not_control);
        }
        viewHolder.setBackgroundRes(R.id.selected_icon, R.drawable.security_icon_arow);
    }
}
