/*
 * Watches item state on the list of CustomRemoteFrg and marks the key order as changed when an
 * item returns to idle at a position different from the long-pressed one.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

final class CustomRemoteSelectionListener implements OnItemStateChangedListener {


    final CustomRemoteFrg fragment;
    CustomRemoteSelectionListener(CustomRemoteFrg customRemoteFrg) {
        this.fragment = customRemoteFrg;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ACTION_STATE_IDLE means the drag is over. unusedIndex holds the long-pressed position,
        // so when it equals lastMovePosition nothing is marked.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE &&
                fragment.unusedIndex != fragment.lastMovePosition) {
            CustomRemoteFrg.markOrderChanged(fragment);
        }
    }
}
