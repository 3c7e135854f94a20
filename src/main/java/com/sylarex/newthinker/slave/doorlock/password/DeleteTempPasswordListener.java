/*
 * Confirm action for the delete dialog opened by TempPasswordPresenter.onPageSelected. After the
 * base click handling runs, it sends a DELETE temporary password request for the chosen password
 * to the presenter's door lock. The set-result broadcast from the device then makes the presenter
 * load the list again.
 */
package com.sylarex.newthinker.slave.doorlock.password;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.ActionFullType;
import com.gl.DoorLockTempPassword;

final class DeleteTempPasswordListener extends OnDialogBtnClickListenerImp {
    private final TempPasswordPresenter presenter;
    private final DoorLockTempPassword password;

    DeleteTempPasswordListener(TempPasswordPresenter presenter, DoorLockTempPassword password) {
        this.presenter = presenter;
        this.password = password;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        super.onClick(dialog, id);
        GlobalData.soLib.slaveDoorLock.toDeviceDoorLockTempPwdSet(presenter.passName, presenter.passId, ActionFullType.DELETE, password);
    }
}
