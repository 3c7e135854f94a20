/*
 * Handler that reacts to any message, whatever its code. It stops the pull-to-refresh spinner,
 * shows the empty tip only when items has no entries, and pushes items into the adapter.
 */
package com.sylarex.newthinker.camera;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 搜索结果刷新Handler
 */
final class EZCameraSearchHandler extends Handler {
    final EZCameraSearchListActivity activity;

    EZCameraSearchHandler(EZCameraSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.refreshLayout.setRefreshing(false);
        if (activity.items.size() == 0) {
            activity.emptyTip.setVisibility(View.VISIBLE);
        } else {
            activity.emptyTip.setVisibility(View.GONE);
        }
        activity.adapter.refreshData(activity.items);
    }
}
