/*
 * Handles pull-to-refresh on the cycle-alarm list. It requests the alarm list from the native plug
 * handle, then posts a stop-refresh task that hides the spinner 3000 ms later, whether or not a
 * reply has come.
 */
package com.sylarex.newthinker.socket;

import android.support.v4.widget.SwipeRefreshLayout;

import com.sylarex.newthinker.data.GlobalData;

final class PlugCycleAlarmRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PlugCycleAlarmActivity activity;

    PlugCycleAlarmRefreshListener(PlugCycleAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        GlobalData.soLib.plugHandle.plugCycleArmListGet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        this.activity.handler.postDelayed(new PlugCycleAlarmStopRefresh(this), 3000);
    }

}
