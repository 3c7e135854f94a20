/*
 * Runnable that stops the property screen's pull-to-refresh spinner. It is meant to be run on the
 * UI thread.
 */
package com.sylarex.newthinker.jdplay;

final class StopRefreshRunnable implements Runnable {
    final JdPlayPropertyActivity activity;

    StopRefreshRunnable(JdPlayPropertyActivity jdPlayPropertyActivity) {

        this.activity = jdPlayPropertyActivity;
    }

    @Override
    public final void run() {
        activity.refreshLayout.setRefreshing(false);
    }
}
