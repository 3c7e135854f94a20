/*
 * Renders each slave device row in ConditonSetActivity's list with its icon and room name, in one
 * of two looks. Rows that are already added show a grey name and a status label in place of the
 * selection circle. Other rows show a black name and a filled or empty circle, depending on
 * isChoose.
 */
package com.sylarex.newthinker.scene;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.ConditionSlaveBeen;

import java.util.List;

final class ConditionSlaveAdapter extends CommonAdapter {
    final ConditonSetActivity activity;

    ConditionSlaveAdapter(ConditonSetActivity activity, Context context, List list) {
        super(context, R.layout.slave_condition_item, list);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        ConditionSlaveBeen item1 = (ConditionSlaveBeen) item;
        holder.setBackgroundRes(R.id.item_icon, item1.getDrawable());
        holder.setText(R.id.item_name, item1.getRoomName());

        if (item1.hasAdd) {
            holder.getView(R.id.has_add).setVisibility(View.VISIBLE);
            holder.setText(R.id.has_add, activity.getResources().getString(R.string.text_has_add1));
            // The label starts as the has-added text. It is replaced by the invalid text in RC
            // mode for any row except position 2, or, outside that case, when addDetail is set and
            // the item is not valid.
            if (activity.devInfo.isRcMode && position != 2) {
                holder.setText(R.id.has_add, activity.getResources().getString(R.string.text_invalid));
            } else if (activity.addDetail != null && !item1.isValid) {
                holder.setText(R.id.has_add, activity.getResources().getString(R.string.text_invalid));
            }
            holder.getView(R.id.selected_icon).setVisibility(View.GONE);
            holder.setTextColorRes(R.id.item_name, R.color.hint_font);
        } else {
            holder.getView(R.id.has_add).setVisibility(View.GONE);
            holder.getView(R.id.selected_icon).setVisibility(View.VISIBLE);
            holder.setTextColorRes(R.id.item_name, R.color.black);
            // Only rows that are not yet added reach this branch, which matches the click
            // listener, since it ignores added rows.
            if (item1.isChoose()) {
                holder.setBackgroundRes(R.id.selected_icon, R.drawable.sence_yuanquan_sel);
            } else {
                holder.setBackgroundRes(R.id.selected_icon, R.drawable.sence_yuanquan_normal);
            }
        }
    }
}
