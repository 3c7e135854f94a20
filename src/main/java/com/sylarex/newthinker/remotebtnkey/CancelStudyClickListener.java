package com.sylarex.newthinker.remotebtnkey;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;

final class CancelStudyClickListener implements View.OnClickListener
{
    final AddCustomKeyAty activity;

    CancelStudyClickListener(AddCustomKeyAty activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The UI resets before the cancel request, and success is shown without waiting for any
        // reply.
        activity.stopStudyUi();
        GlobalData.soLib.thinkerHandle.thinkerCancelStudy(GlobalData.currentHome.mHomeId, activity.hostDevice.mDeviceId);
        activity.progressTool.showSuccess();
    }
}
