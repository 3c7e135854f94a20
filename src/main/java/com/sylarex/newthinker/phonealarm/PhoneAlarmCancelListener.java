/*
 * Cancel handler for the phone alarm switch dialog: it closes the dialog and sets the switch back
 * to the stored alarmOn state, undoing the user's toggle.
 */
package com.sylarex.newthinker.phonealarm;

import android.content.DialogInterface;

final class PhoneAlarmCancelListener
implements DialogInterface.OnClickListener
{
	final PhoneAlarmManagerAty owner;
	
	PhoneAlarmCancelListener(PhoneAlarmManagerAty owner)
	{
		this.owner = owner;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		this.owner.alarmSwitch.setChecked(this.owner.alarmOn);
	}
}
