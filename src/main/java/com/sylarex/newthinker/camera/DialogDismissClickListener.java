/*
 * Click handler for the Wi-Fi dialog's Cancel button. It dismisses the dialog it was built with
 * and sends nothing to the camera.
 */
package com.sylarex.newthinker.camera;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {

    final AdvancedSettingWifiDialogClickListener outer;
    final AlertDialog dialog;

    DialogDismissClickListener(AdvancedSettingWifiDialogClickListener outer, AlertDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        this.dialog.dismiss();
    }
}
