/*
 * Makes the items list of PanelFb1NegationStateAty single-select: a tap clears every choose flag,
 * sets the flag on the tapped item and redraws the adapter.
 */
package com.sylarex.newthinker.slave;

import android.view.View;

import com.sylarex.newthinker.been.Fb1NegationData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class Fb1NegationItemClickListener extends OnItemClickListenerImp {

    private final PanelFb1NegationStateAty activity;

    Fb1NegationItemClickListener(PanelFb1NegationStateAty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        for (Fb1NegationData data1 : activity.items) {
            data1.setChoose(false);
        }
        // position must be a valid index into items. Because all flags are cleared first, exactly
        // one item is chosen after each tap.
        activity.items.get(position).setChoose(true);
        activity.adapter.notifyDataSetChanged();
    }
}
