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
        // A study response that still arrives is ignored, and success is shown without waiting for
        // any reply.
        activity.studyResponded = true;
        GlobalData.soLib.thinkerHandle.thinkerCancelStudy(GlobalData.currentHome.mHomeId, activity.hostDevice.mDeviceId);
        activity.progressTool.showSuccess();
    }
}
