/*
 * Fills each common icon-and-text row with a String label and picks the icon by the row's
 * position, not by the label's content.
 */
package com.sylarex.newthinker.slave;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class MacroKeyChooseAdapter extends CommonAdapter {
    private final SetMacroKeyChooseAty activity;

    MacroKeyChooseAdapter(SetMacroKeyChooseAty activity, Context context, List data) {
        super(context, R.layout.common_listview_item_icon_text, data);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        holder.setText(R.id.name, (String) o);
        // Rows 0, 1 and 2 get the on, off and single icons, and row 3 and every later row get the
        // doorbell icon. This order matches the positions handled in
        // MacroKeyChooseItemClickListener.
        switch (position) {
            case 0:
                holder.setBackgroundRes(R.id.icon, R.drawable.icon_on);
                break;
            case 1:
                holder.setBackgroundRes(R.id.icon, R.drawable.icon_off);
                break;
            case 2:
                holder.setBackgroundRes(R.id.icon, R.drawable.icon_single);
                break;
            default:
                holder.setBackgroundRes(R.id.icon, R.drawable.icon_set_doorbell2x);
                break;
        }
    }
}
