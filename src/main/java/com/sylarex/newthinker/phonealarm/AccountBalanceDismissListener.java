/*
 * Dialog button handler for the account balance screen whose click only closes the dialog, with no
 * other action or state change.
 */
package com.sylarex.newthinker.phonealarm;

import android.content.DialogInterface;

final class AccountBalanceDismissListener
implements DialogInterface.OnClickListener
{
	final AccountBalanceAty accountBalance;
	
	AccountBalanceDismissListener(AccountBalanceAty accountBalanceAty)
	{
		this.accountBalance = accountBalanceAty;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
