/*
 * Applies the option picked for one road: index is the road's entry in actionStates, and the
 * picked position sets that entry's flags before the list adapter is refreshed.
 */
package com.sylarex.newthinker.slave;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class FbActionStateItemClickListener extends OnItemClickListenerImp {
    final PanelFb1ActionAty activity;
    final int index;

    FbActionStateItemClickListener(PanelFb1ActionAty panelFb1ActionAty, int i) {
        activity = panelFb1ActionAty;
        index = i;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // Position 0 gives controlled and on, 1 gives controlled and off, and 2 gives not
        // controlled with isOn left as it was. Any other position changes nothing but still
        // refreshes the list.
        switch (position) {
            case 0:
                activity.actionStates.get(index).isCtr = true;
                activity.actionStates.get(index).isOn = true;
                break;
            case 1:
                activity.actionStates.get(index).isCtr = true;
                activity.actionStates.get(index).isOn = false;
                break;
            case 2:
                activity.actionStates.get(index).isCtr = false;
                break;
        }
        activity.adapter.notifyDataSetChanged();
    }
}
