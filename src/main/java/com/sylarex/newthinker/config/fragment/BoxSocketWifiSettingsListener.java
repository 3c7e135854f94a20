/*
 * Dialog button handler for BoxAndSocketGuideFrg that opens the system Wi-Fi settings screen and
 * then dismisses the dialog.
 */
package com.sylarex.newthinker.config.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class BoxSocketWifiSettingsListener extends OnDialogBtnClickListenerImp {
    final BoxAndSocketGuideFrg fragment;

    BoxSocketWifiSettingsListener(BoxAndSocketGuideFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        fragment.startActivity(intent);
        // Dismiss is called explicitly after the base onClick, so the dialog closes here whether
        // or not the base handler already closed it.
        dialog.dismiss();
    }
}
