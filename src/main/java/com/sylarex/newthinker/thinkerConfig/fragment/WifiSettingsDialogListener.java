/*
 * Confirm button of the step-zero connect-Wi-Fi dialog: opens the system Wi-Fi settings screen
 * through the platform's WIFI_SETTINGS action, then dismisses the dialog.
 */
package com.sylarex.newthinker.thinkerConfig.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class WifiSettingsDialogListener extends OnDialogBtnClickListenerImp {
    final ThinkerConfigStepZeroFrg fragment;

    WifiSettingsDialogListener(ThinkerConfigStepZeroFrg thinkerConfigStepZeroFrg) {
        this.fragment = thinkerConfigStepZeroFrg;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        super.onClick(dialogInterface, i);
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        this.fragment.startActivity(intent);
        // The dialog is dismissed explicitly after settings are launched, so it is gone when the
        // user returns.
        dialogInterface.dismiss();
    }
}
