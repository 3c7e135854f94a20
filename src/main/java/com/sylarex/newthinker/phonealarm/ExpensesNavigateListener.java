/*
 * Dialog button handler for the account balance screen that, when built with the flag set, opens
 * the alarm expenses screen; in every case it then closes the dialog.
 */
package com.sylarex.newthinker.phonealarm;

import android.content.DialogInterface;
import android.content.Intent;

final class ExpensesNavigateListener implements DialogInterface.OnClickListener {
	final AccountBalanceAty accountBalance;
	final boolean openExpensesAlarm;

	ExpensesNavigateListener(AccountBalanceAty accountBalanceAty, boolean openExpenses) {
		this.accountBalance = accountBalanceAty;
		this.openExpensesAlarm = openExpenses;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// With the flag false the click acts as a plain dismiss.
		if (this.openExpensesAlarm) {
			Intent intent = new Intent(this.accountBalance.context, AlarmExpensesAty.class);
			this.accountBalance.startActivity(intent);
		}
		dialog.dismiss();
	}
}
