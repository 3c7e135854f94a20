/*
 * Cancel-button handler for the recharge dialog. It only dismisses the dialog and does not use the
 * fragment it keeps.
 */
package com.sylarex.newthinker.phonealarm.fragment;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final AccountBalancefrg fragment;

    DialogDismissListener(AccountBalancefrg balancefrg) {
        this.fragment = balancefrg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
