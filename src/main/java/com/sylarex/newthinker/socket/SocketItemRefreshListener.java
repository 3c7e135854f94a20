/*
 * Pull-to-refresh handler that reloads nothing and only hides the spinner again after 2000 ms.
 */
package com.sylarex.newthinker.socket;

import android.support.v4.widget.SwipeRefreshLayout;

final class SocketItemRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SocketItemAty activity;

    SocketItemRefreshListener(SocketItemAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.handler.postDelayed(new ResetRefreshRunnable(this), 2000L);
    }
}
