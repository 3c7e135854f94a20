/*
 * Dialog button handler for CameraSmartConfigFrg. It opens the system Wi-Fi settings screen and
 * then sets smartConfigStarted on the fragment.
 */
package com.sylarex.newthinker.config.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class CameraSettingsListener extends OnDialogBtnClickListenerImp {
    final CameraSmartConfigFrg fragment;

    CameraSettingsListener(CameraSmartConfigFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        fragment.startActivity(intent);
        // Set only after startActivity, so the flag records that settings were launched from this
        // dialog.
        fragment.smartConfigStarted = true;
    }
}
