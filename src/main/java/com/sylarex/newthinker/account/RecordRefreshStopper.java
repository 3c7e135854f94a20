/*
 * A Runnable that switches off the refresh spinner of RecordActivity when it runs, for use as a
 * delayed timeout.
 */
package com.sylarex.newthinker.account;

final class RecordRefreshStopper implements Runnable

{
    final RecordActivity activity;

    RecordRefreshStopper(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.refreshLayout.setRefreshing(false);
    }
}
