/*
 * Dialog button handler that, after the base class handles the click, opens the system app-details
 * screen. The package comes from the activity held by the given UpdateManager.
 */
package com.sylarex.newthinker.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

/**
 * Storage permission missing for the download: opens this app's settings page.
 */
final class GoSettingListener extends OnDialogBtnClickListenerImp {
    final UpdateManager updater;

    GoSettingListener(UpdateManager updater) {
        this.updater = updater;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // The "package" scheme uri selects which app's details page the settings screen shows.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", updater.activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        updater.activity.startActivity(intent);
    }
}
