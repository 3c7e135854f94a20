/*
 * Runnable that DoorLockHistoryAty posts three seconds after a pull-to-refresh to hide the
 * spinner, whether or not records arrived.
 */
package com.sylarex.newthinker.slave.doorlock;

final class HistoryRefreshStopper implements Runnable {
    final DoorLockHistoryAty owner;

    HistoryRefreshStopper(DoorLockHistoryAty activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        owner.refreshLayout.setRefreshing(false);
    }
}
