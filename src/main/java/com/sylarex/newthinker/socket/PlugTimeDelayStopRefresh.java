/*
 * Clears the refreshing state of PlugTimeDelayActivity's refreshLayout when run, which hides its
 * spinner.
 */
package com.sylarex.newthinker.socket;

final class PlugTimeDelayStopRefresh implements Runnable {
    final PlugTimeDelayActivity activity;

    PlugTimeDelayStopRefresh(PlugTimeDelayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.refreshLayout.setRefreshing(false);
    }

}
