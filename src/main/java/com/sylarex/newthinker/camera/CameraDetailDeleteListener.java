/*
 * Dialog button handler that deletes the edited device from the current home. It marks the
 * activity's info as changed, sends a DELETE for GlobalData.editHost through the room handle, and
 * finishes the activity.
 */
package com.sylarex.newthinker.camera;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.ActionFullType;

final class CameraDetailDeleteListener extends OnDialogBtnClickListenerImp {

    final CameraDetailActivity activity;

    CameraDetailDeleteListener(CameraDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        this.activity.infoChanged = true;
        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.DELETE, GlobalData.editHost);
        this.activity.finish();
    }

}
