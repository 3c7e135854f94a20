/*
 * Confirm handler for the phone alarm switch dialog. With modify set, it turns the alarm on at the
 * server for the current home if at least one phone number exists, and otherwise sends the user to
 * add a number first. Without modify it only closes the dialog.
 */
package com.sylarex.newthinker.phonealarm;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylarex.newthinker.data.GlobalData;
import com.gl.ActionType;

final class PhoneAlarmConfirmListener
        implements DialogInterface.OnClickListener {
    final boolean modify;
    final PhoneAlarmManagerAty owner;

    PhoneAlarmConfirmListener(PhoneAlarmManagerAty owner, boolean modify) {
        this.owner = owner;
        this.modify = modify;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (this.modify) {
            if (this.owner.phoneNumbers.size() > 0) {
                GlobalData.soLib.userHandle.toServerPhoneAlarmSwitch(this.owner.homeId, ActionType.MODIFY, true);
            } else {
                Intent intent = new Intent(this.owner.context, AddAlarmPhoneNumAty.class);
                this.owner.startActivity(intent);
            }
        }
        dialog.dismiss();
    }
}
