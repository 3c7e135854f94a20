/*
 * Dialog button handler for AirkissFrg. It lets the base listener handle the click first, then
 * sends the fragment's view pager back to its first page.
 */
package com.sylarex.newthinker.config.fragment;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class AirkissPagerDialogListener extends OnDialogBtnClickListenerImp {
    final AirkissFrg fragment;

    AirkissPagerDialogListener(AirkissFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        fragment.viewPager.setCurrentItem(0);
    }
}
