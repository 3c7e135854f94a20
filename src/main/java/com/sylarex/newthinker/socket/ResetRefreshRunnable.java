/*
 * Stops the socket screen's swipe-refresh spinner, reached through the listener that schedules
 * this runnable.
 */
package com.sylarex.newthinker.socket;

final class ResetRefreshRunnable implements Runnable {
    final SocketItemRefreshListener listener;

    ResetRefreshRunnable(SocketItemRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.refreshLayout.setRefreshing(false);
    }
}
