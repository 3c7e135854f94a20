/*
 * Dialog button handler for deleting a regular temporary password. After the base handler runs, it
 * sends a DELETE request for the captured password to the lock given by slaveId and mainType.
 */
package com.sylarex.newthinker.slave.doorlock.authorizepassword.form;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.ActionFullType;
import com.gl.DoorLockTempPassword;

final class DeleteConfirmListener extends OnDialogBtnClickListenerImp {
    final RegularPasswordForm form;
    final String slaveId;
    final int mainType;
    final DoorLockTempPassword tmpPassword;

    DeleteConfirmListener(RegularPasswordForm form, String slaveId, int mainType,DoorLockTempPassword tmpPassword) {
        this.form = form;
        this.slaveId=slaveId;
        this.mainType=mainType;
        this.tmpPassword=tmpPassword;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // The request goes through the global GlobalData.soLib, so this listener needs no
        // HandleManager reference.
        GlobalData.soLib.slaveDoorLock.toDeviceDoorLockTempPwdSet(
                slaveId,
                mainType,
                ActionFullType.DELETE,
                tmpPassword
        );
    }
}
