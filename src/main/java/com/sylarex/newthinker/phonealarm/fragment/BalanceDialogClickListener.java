/*
 * Confirm-button handler for the AccountBalancefrg recharge dialog. When built with needRecharge
 * true, it moves the pager to page 3 before closing the dialog; otherwise it only closes it.
 */
package com.sylarex.newthinker.phonealarm.fragment;

import android.content.DialogInterface;

final class BalanceDialogClickListener implements DialogInterface.OnClickListener {
    final AccountBalancefrg fragment;

    BalanceDialogClickListener(AccountBalancefrg accountBalancefrg, boolean needRecharge) {
        this.fragment = accountBalancefrg;
        this.rechargeNeeded = needRecharge;
    }

    final boolean rechargeNeeded;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (rechargeNeeded) {
            fragment.viewPager.setCurrentItem(3);
        }
        dialog.dismiss();
    }
}
