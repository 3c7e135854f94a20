/*
 * Pull-to-refresh handler for the security slave info screen. It requests no data and only posts a
 * SecuritySlaveInfoRefreshTask that ends the spinner 3000 ms later.
 */
package com.sylarex.newthinker.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 *
 * 下拉刷新，3秒后结束刷新状态
 *
 */
final class SecuritySlaveInfoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SecuritySlaveInfoActivity activity;

    SecuritySlaveInfoRefreshListener(SecuritySlaveInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        activity.handler.postDelayed(new SecuritySlaveInfoRefreshTask(this), 3000);
    }
}
