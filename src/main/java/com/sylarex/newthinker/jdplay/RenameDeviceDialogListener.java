/*
 * Handles the rename dialog for the speaker. It checks the new name, then saves it to the shared
 * host record and the room handle, shows it on screen, and also sends it to the device through the
 * details presenter.
 */
package com.sylarex.newthinker.jdplay;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.ActionFullType;

final class RenameDeviceDialogListener extends OnDialogBtnClickListenerImp {
    final JdPlayPropertyActivity activity;

    RenameDeviceDialogListener(JdPlayPropertyActivity jdPlayPropertyActivity) {

        this.activity = jdPlayPropertyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Unlike the other dialog listeners, it does not call super.onClick first. The base
        // handler runs only after the name passes both checks.
        String editString = activity.hostNameDialog.getEditString();
        if (TextUtils.isEmpty(editString)) {
            ToastUtils.show(activity.context, R.string.text_name_no_empty);
        } else if (editString.getBytes().length > 24) {
            ToastUtils.show(activity.context, R.string.text_number_limit);
        } else {
            // The change is saved locally first and then sent to the device. Success on the device
            // side is reported through onSetDeviceNameSuccess.
            activity.deviceInfoChanged = true;
            GlobalData.editHost.mName = editString;
            activity.hostNameText.setText(GlobalData.editHost.mName);
            GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.editHost);
            activity.detailsPresenter.setDeviceName(editString);
            super.onClick(dialogInterface, i);
        }
    }
}
