/*
 * Dialog button handler for the phone alarm manager screen that only closes the dialog.
 */
package com.sylarex.newthinker.phonealarm;

import android.content.DialogInterface;

final class PhoneAlarmDismissListener
implements DialogInterface.OnClickListener
{
	final PhoneAlarmManagerAty owner;
	
	PhoneAlarmDismissListener(PhoneAlarmManagerAty owner)
	{
		this.owner = owner;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
