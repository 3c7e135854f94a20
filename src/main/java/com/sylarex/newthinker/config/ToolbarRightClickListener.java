/*
 * Forwards a tap on the CommonToolbar right button to AddCameraDeviceActivity.addCamera.
 */
package com.sylarex.newthinker.config;

import com.sylarex.newthinker.view.CommonToolbar;

final class ToolbarRightClickListener
    implements CommonToolbar.RightListener
{

    final AddCameraDeviceActivity activity;

    ToolbarRightClickListener(AddCameraDeviceActivity addcameradeviceactivity)
    {
        activity = addcameradeviceactivity;
    }

    @Override
    public final void rightClick()
    {
        activity.addCamera();
    }
}
