/*
 * Handles the cancel button of the learning progress dialog: if a remote state is known it ends
 * study mode on the host device, then closes the dialog.
 */
package com.sylarex.newthinker.remotebtnkey.study;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;

final class CancelStudyClickListener implements View.OnClickListener {

    final KeyStudyUtils owner;

    CancelStudyClickListener(KeyStudyUtils owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.rcState != null) {
            // Clearing the flag makes onStudyResult ignore any result that arrives after the
            // cancel.
            owner.isLearning = false;
            GlobalData.soLib.thinkerHandle.thinkerCancelStudy(GlobalData.currentHome.mHomeId, owner.rcState.mHostDeviceId);
        }
        owner.progressTool.showSuccess();
    }
}
