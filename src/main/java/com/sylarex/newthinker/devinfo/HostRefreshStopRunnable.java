/*
 * Posted by the host refresh listener; when it runs, it hides the host screen's swipe-refresh
 * spinner through the listener's screen reference.
 */
package com.sylarex.newthinker.devinfo;

final class HostRefreshStopRunnable implements Runnable {
    final HostRefreshListener listener;

    HostRefreshStopRunnable(HostRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.aty.refreshLayout.setRefreshing(false);
    }
}
