/*
 * Button handler for the connect-Wi-Fi dialog raised by CameraGuideClickListener. It opens the
 * system Wi-Fi settings through that listener's fragment, then dismisses the dialog.
 */
package com.sylarex.newthinker.config.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class CameraWifiSettingsListener extends OnDialogBtnClickListenerImp {
    final CameraGuideClickListener clickListener;

    CameraWifiSettingsListener(CameraGuideClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // The fragment is reached through the click listener because this class holds only that
        // listener.
        clickListener.fragment.startActivity(intent);
        dialog.dismiss();
    }
}
