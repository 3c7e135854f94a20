/*
 * Runs when a channel list request times out: it stops the refresh spinner if it is still showing,
 * then shows a timeout toast.
 */
package com.sylarex.newthinker.remotebtnkey;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.ToastUtils;

final class RequestTimeoutTask implements Runnable {
    final TemplateChannelListActivity activity;

    RequestTimeoutTask(TemplateChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.refreshView.isRefreshing()) {
            activity.refreshView.setRefreshing(false);
        }
        ToastUtils.show(activity.context, R.string.text_request_time_out);
    }
}
