/*
 * Ends the picker's pull-to-refresh by reaching the activity through the listener that posted it
 * and clearing refreshLayout's refreshing flag.
 */
package com.sylarex.newthinker.activity;

/**
 * 首控选择设备列表停止刷新
 */
final class HomeControlSetStopRefreshTask implements Runnable {
    private final HomeControlSetRefreshListener listener;

    HomeControlSetStopRefreshTask(final HomeControlSetRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.refreshLayout.setRefreshing(false);
    }
}
