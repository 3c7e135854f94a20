/*
 * A tap flips isChoose on the tapped device in activity.devices. It then notifies the adapter so
 * the selection circles are redrawn.
 */
package com.sylarex.newthinker.scene;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class QuickConditionItemClick extends OnItemClickListenerImp {
    final QuickConditionSetAty activity;

    QuickConditionItemClick(QuickConditionSetAty aty) {
        this.activity = aty;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.devices.get(position).isChoose = !activity.devices.get(position).isChoose;
        activity.adapter.notifyDataSetChanged();
    }
}
