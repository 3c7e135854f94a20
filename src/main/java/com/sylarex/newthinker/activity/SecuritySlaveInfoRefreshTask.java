/*
 * Runnable posted by SecuritySlaveInfoRefreshListener that turns off the refreshing indicator of
 * the activity reached through that listener.
 */
package com.sylarex.newthinker.activity;

/**
 *
 * 退出刷新状态
 *
 */
final class SecuritySlaveInfoRefreshTask implements Runnable {

    final SecuritySlaveInfoRefreshListener listener;

    SecuritySlaveInfoRefreshTask(SecuritySlaveInfoRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.activity.refreshLayout.setRefreshing(false);
    }
}
