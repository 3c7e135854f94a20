package com.sylarex.newthinker.ykbmini;

/**
 * Ends the timer list's pull-to-refresh spinner after its delay.
 */
final class StopRefreshTask implements Runnable {
    final YKBMiniTimerListActivity activity;

    StopRefreshTask(YKBMiniTimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshLayout.setRefreshing(false);
    }
}
