/*
 * Drag callback that reorders activity.addedDevs while the user drags rows in the added-devices
 * RecyclerView. Each move stores the target position on the activity, moves the list item, and
 * notifies addedAdapter with the same source and target, so the list and the view keep the same
 * order.
 */
package com.sylarex.newthinker.appwidget.manage;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.sylarex.newthinker.interfaceimp.ItemTouchCallBack;
import com.sylarex.newthinker.utils.GatherUtil;
import com.google.gson.Gson;

final class DevSetItemTouchCallback extends ItemTouchCallBack {
    final WidgetDevSetActivity activity;

    DevSetItemTouchCallback(WidgetDevSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        activity.targetPosition = target.getAdapterPosition();
        // Items move only when both the stored dragPosition and the target fall inside addedDevs;
        // otherwise nothing changes, but true is still returned.
        if (activity.dragPosition < activity.addedDevs.size() && activity.targetPosition < activity.addedDevs.size()) {
            GatherUtil.moveListItem(activity.addedDevs, source.getAdapterPosition(), activity.targetPosition);
            activity.addedAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
            {
                // Logs the whole reordered list as JSON after each move.
                Gson gson = new Gson();
                String str = gson.toJson(activity.addedDevs);
                Log.e("WidgetDevSetActivity", "onMove: " + str);
            }
        }
        return true;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }
}
