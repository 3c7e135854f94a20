/*
 * Deletes the button at the activity's selectedPosition once the user taps delete. It marks the
 * screen changed, removes the entry from both lists and redraws.
 */
package com.sylarex.newthinker.home;

import android.util.Log;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class HomeQuickControlSetDeleteItemListener extends OnItemClickListenerImp {
    final HomeQuickControlSetActivity activity;

    HomeQuickControlSetDeleteItemListener(HomeQuickControlSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        activity.isChanged = true;
        // The HomeQuickInfo is removed by object first, while btnInfos still holds the selected
        // button. Removing from btnInfos first would look up the quickInfo of the entry that moved
        // into that index.
        activity.quickInfos.remove(activity.btnInfos.get(activity.selectedPosition).quickInfo);
        activity.btnInfos.remove(activity.selectedPosition);
        activity.adapter.notifyDataSetChanged();
        Log.e("HomeQuickControlSetActi", " QuickInfosSize:"
                + activity.quickInfos.size() + " dataSize:" + activity.btnInfos.size());
    }
}
