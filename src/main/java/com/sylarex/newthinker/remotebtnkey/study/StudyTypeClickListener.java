/*
 * Handles the learn-or-create-code choice: position 0 starts learning through the host device, and
 * position 1 opens the code-type list.
 */
package com.sylarex.newthinker.remotebtnkey.study;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.DeviceInfo;

final class StudyTypeClickListener extends OnItemClickListenerImp {

    final KeyStudyUtils owner;
    final DeviceInfo hostDevice;

    StudyTypeClickListener(KeyStudyUtils owner, DeviceInfo hostDevice) {
        this.owner = owner;
        this.hostDevice = hostDevice;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions follow the order in which requestKeyStudy added the items; any other position
        // does nothing.
        switch (position) {
            case 0:
                owner.startStudy(hostDevice);
                break;
            case 1:
                owner.showCodeTypeDialog();
                break;
        }
    }
}
