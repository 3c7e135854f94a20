package com.sylarex.newthinker.socket;

import android.support.v4.widget.SwipeRefreshLayout;

final class PlugTimeDelayRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PlugTimeDelayActivity activity;

    PlugTimeDelayRefreshListener(PlugTimeDelayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Pull-to-refresh reloads the delay list, with the timed spinner stop.
        this.activity.queryDelay(true);
    }
}
