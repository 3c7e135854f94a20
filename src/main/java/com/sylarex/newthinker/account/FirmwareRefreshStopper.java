/*
 * A Runnable that turns off the pull-to-refresh spinner of FirmwareUpdataActivity when it runs,
 * for example from a delayed handler post.
 */
package com.sylarex.newthinker.account;

final class FirmwareRefreshStopper implements Runnable
{
    final FirmwareUpdataActivity activity;

    FirmwareRefreshStopper(FirmwareUpdataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.activity.refreshLayout.setRefreshing(false);
    }
}
