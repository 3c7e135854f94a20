/*
 * Handles taps and long presses on the added-scenes list. A tap moves that scene back to the end
 * of listScenes and refreshes. A long press stores its position in dragPosition for the drag
 * callback's bounds check.
 */
package com.sylarex.newthinker.appwidget.manage;

import com.sylarex.newthinker.appwidget.adapter.SceneAdapter;

final class SceneSetItemListener implements SceneAdapter.SceneItemListener {
    final WidgetSceneSetActivity activity;

    SceneSetItemListener(WidgetSceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        activity.listScenes.add(activity.addedScenes.get(position));
        activity.addedScenes.remove(position);
        activity.refreshViews();
    }

    @Override
    public final void onItemLongClick(int position) {
        activity.dragPosition = position;
    }
}
