/*
 * On pull-to-refresh, starts a new channel list fetch task for the directory screen. It also
 * schedules the activity's timeout task to run five seconds later, and that task stops the spinner
 * and shows a timeout toast.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.support.v4.widget.SwipeRefreshLayout;

import com.sylarex.newthinker.utils.ChannelListFetchTask;

final class DirectoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final TemplateDirectoryListAty activity;

    DirectoryRefreshListener(TemplateDirectoryListAty activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh()
    {
        activity.loader = new ChannelListFetchTask(activity.context, 1, 0, activity);
        activity.loader.execute("");
        activity.handler.postDelayed(activity.timeoutTask, 5*1000);
    }
}
