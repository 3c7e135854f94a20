/*
 * Click handler that ignores which view was clicked and always calls startSearch on the activity
 * it was built with.
 */
package com.sylarex.newthinker.config;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final AddCameraDeviceActivity activity;

    ActionClickListener( AddCameraDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startSearch();
    }
}
