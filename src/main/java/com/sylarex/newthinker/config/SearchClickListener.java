package com.sylarex.newthinker.config;

import android.view.View;

/**
 * The search button runs the LAN search for cameras again.
 */
final class SearchClickListener implements View.OnClickListener {
    final AddCameraDeviceActivity activity;

    SearchClickListener(AddCameraDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startSearch();
    }
}
