/*
 * Stops the search list's pull-to-refresh spinner; it touches a view, so it must run on the UI
 * thread.
 */
package com.sylarex.newthinker.camera;

/**
 * 停止刷新任务
 */
final class StopRefreshTask implements Runnable {
    final EZCameraSearchListActivity activity;

    StopRefreshTask(EZCameraSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshLayout.setRefreshing(false);
    }
}
