/*
 * Toggles the chosen flag of the tapped row in the channel screen's shared dataList, then redraws
 * it.
 */
package com.sylarex.newthinker.action;

import android.view.View;

import com.sylarex.newthinker.been.Fb1NegationData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class Fb1ItemClickListener extends OnItemClickListenerImp {

    final Fb1NegationStateChoose activity ;
    Fb1ItemClickListener(Fb1NegationStateChoose activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // No header is added to the wrapper, so the tapped position is used directly as a dataList
        // index.
        if (activity.dataList.get(position).isChoose()) {
            activity.dataList.get(position).setChoose(false);
        } else {
            activity.dataList.get(position).setChoose(true);
        }
        // The wrapper is what the RecyclerView displays, so it is the one notified.
        activity.headerFooterWrapper.notifyDataSetChanged();
    }
}
