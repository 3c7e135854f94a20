/*
 * Runs when a directory request has not finished in time. It dismisses the loading HUD, stops the
 * pull-to-refresh spinner if it is still spinning, and shows a request-timeout toast.
 */
package com.sylarex.newthinker.remotebtnkey;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;

final class DirectoryRequestTimeoutTask implements Runnable
{
    final TemplateDirectoryListAty activity;

    DirectoryRequestTimeoutTask(TemplateDirectoryListAty activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        SimpleHUD.dismiss();
        if (activity.refreshView.isRefreshing())
        {
            activity.refreshView.setRefreshing(false);
        }
        ToastUtils.showToast(activity.context, R.string.text_request_time_out);
    }
}
