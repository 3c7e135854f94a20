/*
 * On pull-to-refresh, requests the invitation list again and posts HomeInviteStopRefreshTask to
 * stop the spinner after a fixed 3000 ms.
 */
package com.sylarex.newthinker.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.sylarex.newthinker.data.GlobalData;

/**
 * 家庭邀请列表下拉刷新监听
 */
final class HomeInviteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Package-visible so the stop task can reach the activity's refreshLayout.
     */
    final HomeInviteListActivity activity;

    HomeInviteRefreshListener(HomeInviteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        GlobalData.soLib.homeHandle.homeInviteGetReq();
        this.activity.handler.postDelayed(new HomeInviteStopRefreshTask(this), 3000);
    }

}
