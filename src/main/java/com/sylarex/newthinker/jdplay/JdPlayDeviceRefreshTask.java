/*
 * Refreshes the device list adapter, then chooses what to show by list size. An empty jdDevices
 * shows only emptyView, and any other size shows only the recycler view.
 */
package com.sylarex.newthinker.jdplay;

import android.view.View;

final class JdPlayDeviceRefreshTask implements Runnable {

    final JdPlayAddDeviceActivity activity;

    JdPlayDeviceRefreshTask(JdPlayAddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // refresh ui
        activity.deviceAdapter.notifyDataSetChanged();
        if (activity.jdDevices.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
