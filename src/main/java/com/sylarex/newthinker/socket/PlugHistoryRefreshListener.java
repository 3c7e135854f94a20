/*
 * On a swipe, asks the native plug handle for the current device's action records. It then
 * schedules HistoryRefreshStopRunnable to hide the spinner after three seconds, whether or not any
 * records have arrived.
 */
package com.sylarex.newthinker.socket;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

import com.sylarex.newthinker.data.GlobalData;

final class PlugHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PlugCtrHistoryActivity activity;

    PlugHistoryRefreshListener(PlugCtrHistoryActivity plugCtrHistoryActivity) {
        this.activity = plugCtrHistoryActivity;
    }

    @Override
    public void onRefresh() {
        GlobalData.soLib.plugHandle.plugGetActRecord(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        new Handler().postDelayed(new HistoryRefreshStopRunnable(this), 3000);
    }
}
