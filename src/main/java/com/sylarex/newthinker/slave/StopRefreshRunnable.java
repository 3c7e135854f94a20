/*
 * Stops the refreshing state of SlaveNotificationSetActivity's refresh layout when run.
 */
package com.sylarex.newthinker.slave;

final class StopRefreshRunnable implements Runnable {
    private final SlaveNotificationSetActivity activity;

    StopRefreshRunnable(SlaveNotificationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
    }
}
