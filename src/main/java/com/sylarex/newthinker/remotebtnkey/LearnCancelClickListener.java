/*
 * Cancels key learning on the learn-remote screen. It asks the thinker handle to cancel study for
 * the current home and the host device, then shows success at once without waiting for a reply.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;

final class LearnCancelClickListener implements View.OnClickListener
{
    final LearnRemoteKeyAty activity;

    LearnCancelClickListener(LearnRemoteKeyAty activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        GlobalData.soLib.thinkerHandle.thinkerCancelStudy(GlobalData.currentHome.mHomeId, activity.deviceInfo.mHostDeviceId);
        activity.progressTool.showSuccess();
    }
}
