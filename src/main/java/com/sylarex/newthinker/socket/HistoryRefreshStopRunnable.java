/*
 * Clears the pull-to-refresh spinner on the history screen, which it reaches through its listener.
 * PlugHistoryRefreshListener posts it three seconds after a refresh starts.
 */
package com.sylarex.newthinker.socket;

final class HistoryRefreshStopRunnable implements Runnable {
    final PlugHistoryRefreshListener listener;

    HistoryRefreshStopRunnable(PlugHistoryRefreshListener plugHistoryRefreshListener) {
        this.listener = plugHistoryRefreshListener;
    }

    @Override
    public void run() {
        listener.activity.refreshLayout.setRefreshing(false);
    }
}
