/*
 * On a pull-to-refresh, asks the door lock handle for the records of GlobalData.editHost in the
 * current home, then posts a task built around this listener to run 3 seconds later.
 */
package com.sylarex.newthinker.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.sylarex.newthinker.data.GlobalData;

final class DoorLockHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DoorLockHistoryActivity activity;

    DoorLockHistoryRefreshListener(DoorLockHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        GlobalData.soLib.slaveDoorLock.toDeviceDoorLockRecord(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        activity.handler.postDelayed(new FamilyBackgroundStopRefreshTask(this), 3000L);
    }
}
