/*
 * Ends the pull-to-refresh indicator on the alarm list by setting refreshLayout's refreshing state
 * to false.
 */
package com.sylarex.newthinker.jdplay;

final class JdPlayAlarmStopRefreshTask implements Runnable {

    final JdPlayAlarmListActivity activity;

    JdPlayAlarmStopRefreshTask(JdPlayAlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
    }
}
