/*
 * On pull-to-refresh, asks the activity to reload its devices and posts a task that stops the
 * spinner after a fixed 3000 ms.
 */
package com.sylarex.newthinker.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 选择家中控页面设备列表下拉刷新事件监听
 */
final class HomeControlSetRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Package-visible so HomeControlSetStopRefreshTask can reach the activity's refreshLayout.
     */
    final HomeControlSetActivity activity;

    HomeControlSetRefreshListener(HomeControlSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.refreshDevices();
        this.activity.handler.postDelayed(
                new HomeControlSetStopRefreshTask(this),
                3000);
    }
}
