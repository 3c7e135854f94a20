/*
 * Click handler on a phone number row that, for admins only, opens the delete dialog for that
 * number.
 */
package com.sylarex.newthinker.phonealarm;

import android.view.View;

import com.sylarex.newthinker.R;

final class PhoneNumNotReceiveClickListener
        implements View.OnClickListener {
    final String phoneNum;

    final PhoneAlarmManagerAty.PhoneNumAdapter owner;

    PhoneNumNotReceiveClickListener(PhoneAlarmManagerAty.PhoneNumAdapter owner, String phoneNum) {
        this.owner = owner;
        this.phoneNum = phoneNum;
    }

    public final void onClick(View view) {
        if (this.owner.owner.isAdmin) {
            // The message is the phone number label, the number, then the not-receiving-SMS text,
            // joined with nothing between them.
            this.owner.owner.showDeletePhoneDialog(this.phoneNum, new StringBuffer().append(this.owner.owner.getResources().getString(R.string.text_phone_num)).append(this.phoneNum).append(this.owner.owner.getResources().getString(R.string.text_not_receive_sms)).toString());
        }
    }
}
