/*
 * A Runnable that stops the refresh spinner of RecordActivity2; requestRecords posts it 5000 ms
 * after each request as a timeout.
 */
package com.sylarex.newthinker.account;

final class RecordActivity2RefreshStopper implements Runnable
{
    final RecordActivity2 activity;

    RecordActivity2RefreshStopper(RecordActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.refreshLayout.setRefreshing(false);
    }
}
