/*
 * Dialog button handler for AirkissFrg that opens the system Wi-Fi settings screen.
 */
package com.sylarex.newthinker.config.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class AirkissWifiSettingsListener extends OnDialogBtnClickListenerImp {
    final AirkissFrg fragment;

    AirkissWifiSettingsListener(AirkissFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        Intent intent = new Intent(
                android.provider.Settings.ACTION_WIFI_SETTINGS);
        fragment.startActivity(intent);
        // The flag is set only after startActivity has been called; the fragment's own code
        // decides what to do with it.
        fragment.wifiSettingsOpened = true;
    }
}
