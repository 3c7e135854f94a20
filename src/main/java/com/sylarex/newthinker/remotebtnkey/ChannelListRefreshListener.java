/*
 * Pull-to-refresh handler for the channel list: each swipe hands off to the activity's static
 * silent refresh, passing the activity it was built with.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.support.v4.widget.SwipeRefreshLayout;

final class ChannelListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TemplateChannelListActivity activity;

    ChannelListRefreshListener(TemplateChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        TemplateChannelListActivity.refreshSilently(activity);
    }
}
