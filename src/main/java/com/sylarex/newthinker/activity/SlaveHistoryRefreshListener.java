/*
 * Pull-to-refresh handler for a zone's history screen. It sends a sub-record request for
 * GlobalData.editHost in the current home. It then posts a SlaveHistoryRefreshTask that ends the
 * spinner 3000 ms later, whether or not a reply has come.
 */
package com.sylarex.newthinker.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.sylarex.newthinker.data.GlobalData;

/**
 *
 * 去控制中心查询该防区的历史记录
 *
 */
final class SlaveHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SlaveHistoryActivity activity;

    SlaveHistoryRefreshListener(SlaveHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        GlobalData.soLib.slaveHandle.thinkerSubRecordReq(GlobalData
                        .currentHome.mHomeId,
                GlobalData.editHost.mDeviceId);
        activity.handler.postDelayed(new SlaveHistoryRefreshTask(this), 3000);
    }
}
