/*
 * Answers a pull-to-refresh gesture on the bulb detail screen only by posting a task that stops
 * the spinner two seconds later.
 */
package com.sylarex.newthinker.bulb;

import android.support.v4.widget.SwipeRefreshLayout;

final class BulbDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ColorBulbDetailAty activity;

    BulbDetailRefreshListener(ColorBulbDetailAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.handler.postDelayed(new StopRefreshTask(this), 2000);
    }
}
