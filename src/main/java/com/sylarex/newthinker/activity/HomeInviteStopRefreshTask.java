/*
 * Ends the invitation list's pull-to-refresh by clearing refreshing on the activity held by the
 * HomeInviteRefreshListener that posted this task.
 */
package com.sylarex.newthinker.activity;

/**
 * 家庭列表邀请停止刷新
 */
final class HomeInviteStopRefreshTask implements Runnable {
    private final HomeInviteRefreshListener listener;

    HomeInviteStopRefreshTask(HomeInviteRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.refreshLayout.setRefreshing(false);
    }
}
