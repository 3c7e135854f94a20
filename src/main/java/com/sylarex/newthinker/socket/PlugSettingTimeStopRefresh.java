/*
 * Clears the refreshing state of PlugSettingTimeActivity's refreshLayout when run, which hides its
 * spinner.
 */
package com.sylarex.newthinker.socket;

final class PlugSettingTimeStopRefresh implements Runnable {
    final PlugSettingTimeActivity activity;

    PlugSettingTimeStopRefresh(PlugSettingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.refreshLayout.setRefreshing(false);
    }

}
