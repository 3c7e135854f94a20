/*
 * Positive-button handler of the confirm dialog shown for a key not yet learned on a SMART_PI
 * host; after the base handling it starts learning through the host it was built with.
 */
package com.sylarex.newthinker.remotebtnkey.study;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.DeviceInfo;

final class StudyDialogClickListener extends OnDialogBtnClickListenerImp {

    final KeyStudyUtils owner;
    final DeviceInfo hostDevice;

    StudyDialogClickListener(KeyStudyUtils owner, DeviceInfo hostDevice) {
        this.owner = owner;
        this.hostDevice = hostDevice;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        owner.startStudy(hostDevice);
    }
}
