/*
 * Posted two seconds after a pull-to-refresh; hides the detail screen's spinner through the
 * listener's activity.
 */
package com.sylarex.newthinker.bulb;

final class StopRefreshTask implements Runnable {
    final BulbDetailRefreshListener listener;

    StopRefreshTask(BulbDetailRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.refreshLayout.setRefreshing(false);
    }
}
