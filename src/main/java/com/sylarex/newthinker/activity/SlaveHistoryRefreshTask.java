/*
 * Runnable posted by SlaveHistoryRefreshListener that stops the refreshing indicator of that
 * listener's activity.
 */
package com.sylarex.newthinker.activity;

/**
 * 退出刷新状态
 */
final class SlaveHistoryRefreshTask implements Runnable {

    final SlaveHistoryRefreshListener listener;

    SlaveHistoryRefreshTask(SlaveHistoryRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.activity.refreshLayout.setRefreshing(false);
    }
}
