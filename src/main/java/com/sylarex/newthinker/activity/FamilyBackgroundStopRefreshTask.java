/*
 * Ends a pull-to-refresh by clearing refreshLayout's refreshing flag on the activity held by the
 * given DoorLockHistoryRefreshListener.
 */
package com.sylarex.newthinker.activity;

/**
 * 停止下拉刷新任务
 */
final class FamilyBackgroundStopRefreshTask implements Runnable {
    private final DoorLockHistoryRefreshListener listener;

    FamilyBackgroundStopRefreshTask(DoorLockHistoryRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.refreshLayout.setRefreshing(false);
    }
}
