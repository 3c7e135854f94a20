package com.sylarex.newthinker.config;

import com.sylarex.newthinker.view.CommonToolbar;

/**
 * The toolbar's confirm button adds the camera typed or picked on the screen.
 */
final class AddCameraRightClickListener implements CommonToolbar.RightListener {
    final AddCameraDeviceActivity activity;

    AddCameraRightClickListener(AddCameraDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        activity.addCamera();
    }
}
