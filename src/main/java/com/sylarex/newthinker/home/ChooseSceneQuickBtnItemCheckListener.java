/*
 * Keeps the scene chooser's checkedArray in step with the list checkboxes. Checking stores the
 * position with true, and unchecking deletes the key instead of storing false, so only positions
 * checked by the last events remain as keys.
 */
package com.sylarex.newthinker.home;

import com.sylarex.newthinker.adapter.ChooseSceneListAdapter;

final class ChooseSceneQuickBtnItemCheckListener
        implements ChooseSceneListAdapter.OnItemClickListener {
    final ChooseSceneQuickBtnActivity activity;

    ChooseSceneQuickBtnItemCheckListener(ChooseSceneQuickBtnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemCheck(int position, boolean isChecked) {
        if (isChecked) {
            activity.checkedArray.put(position, true);
        } else {
            activity.checkedArray.delete(position);
        }
    }
}
