/*
 * Stops the cycle-alarm screen's refresh spinner. It is posted by PlugCycleAlarmRefreshListener
 * and reaches the activity through that listener.
 */
package com.sylarex.newthinker.socket;

final class PlugCycleAlarmStopRefresh implements Runnable {
    final PlugCycleAlarmRefreshListener refreshListener;

    PlugCycleAlarmStopRefresh(PlugCycleAlarmRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public final void run() {
        this.refreshListener.activity.refreshLayout.setRefreshing(false);
    }

}
