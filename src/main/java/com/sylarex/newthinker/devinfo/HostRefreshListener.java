/*
 * When the user pulls to refresh, schedules the spinner to stop two seconds later on the host
 * screen's handler; no data is reloaded here.
 */
package com.sylarex.newthinker.devinfo;

import android.support.v4.widget.SwipeRefreshLayout;

final class HostRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HostDetialInfoAty aty;

    HostRefreshListener(HostDetialInfoAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onRefresh() {
        this.aty.handler.postDelayed(new HostRefreshStopRunnable(this), 2000L);
    }
}
