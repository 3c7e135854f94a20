/*
 * Drag callback that reorders activity.addedScenes while rows are dragged. Each move stores the
 * target position, moves the list item and notifies addedAdapter with the same positions, so the
 * list and the view keep the same order.
 */
package com.sylarex.newthinker.appwidget.manage;

import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.interfaceimp.ItemTouchCallBack;
import com.sylarex.newthinker.utils.GatherUtil;

final class SceneSetItemTouchCallback extends ItemTouchCallBack {
    final WidgetSceneSetActivity activity;

    SceneSetItemTouchCallback(WidgetSceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        activity.targetPosition = target.getAdapterPosition();
        // Items move only when both the stored dragPosition and the target fall inside
        // addedScenes; true is returned either way.
        if(activity.dragPosition < activity.addedScenes.size() && activity.targetPosition < activity.addedScenes.size()) {
            GatherUtil.moveListItem(activity.addedScenes, source.getAdapterPosition(), activity.targetPosition);
            activity.addedAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }

        return true;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }
}
