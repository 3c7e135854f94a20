/*
 * Makes the slave list in ConditonSetActivity a single-choice list: tapping a row marks it chosen
 * and clears every other row, records its index in clickPosition, and redraws the list.
 */
package com.sylarex.newthinker.scene;

import android.view.View;

import com.sylarex.newthinker.been.ConditionSlaveBeen;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class ConditionSlaveItemClickListener extends OnItemClickListenerImp {
    final ConditonSetActivity activity;

    ConditionSlaveItemClickListener(ConditonSetActivity aty) {
        this.activity = aty;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps on rows that are already added are ignored, so the previous choice and
        // clickPosition stay unchanged.
        if (activity.slaveList.get(position).hasAdd) {
            return;
        }
        for (int i = 0; i < activity.slaveList.size(); i++) {
            if (i == position) {
                activity.slaveList.get(i).setChoose(true);
            } else {
                activity.slaveList.get(i).setChoose(false);
            }
        }
        activity.clickPosition = position;
        activity.slaveAdapter.notifyDataSetChanged();
    }
}
