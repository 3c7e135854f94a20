/*
 * Dialog handler that asks the server to delete one alarm phone number from the home held in
 * GlobalData.editHome, then closes the dialog.
 */
package com.sylarex.newthinker.phonealarm;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.gl.ActionFullType;

/**
 * @Description: 删除电话号码
 */

final class PhoneAlarmDeleteListener
        implements DialogInterface.OnClickListener {
    final int confirmDelete;

    final String phoneNumber;

    final PhoneAlarmManagerAty owner;


    PhoneAlarmDeleteListener(PhoneAlarmManagerAty owner, String phoneNumber) {
        this.owner = owner;
        // Set to 1 here, so the delete request goes out on every click.
        this.confirmDelete = 1;
        this.phoneNumber = phoneNumber;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (this.confirmDelete == 1) {
            GlobalData.soLib.userHandle.toServerPhoneAlarmPhoneSet(GlobalData.editHome.mHomeId, ActionFullType.DELETE, this.phoneNumber, new byte[16]);
        }
        dialog.dismiss();
    }
}
