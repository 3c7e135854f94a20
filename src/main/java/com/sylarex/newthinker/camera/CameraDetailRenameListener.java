/*
 * Validates the name typed in the rename dialog. If it passes, the name is stored in
 * GlobalData.editHost, shown in the label and sent as an UPDATE through the room handle, and
 * CameraRenameDeviceTask is started on a new thread.
 */
package com.sylarex.newthinker.camera;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.ActionFullType;

final class CameraDetailRenameListener extends OnDialogBtnClickListenerImp {

    final CameraDetailActivity activity;

    CameraDetailRenameListener(CameraDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String input = this.activity.nameDialogBuilder.getEditString();
        String home = input;
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show(this.activity.context, R.string.text_name_no_empty);
        } else if (home.getBytes().length > 24) {
            ToastUtils.show(this.activity.context, R.string.text_number_limit);
        } else {
            this.activity.infoChanged = true;
            GlobalData.editHost.mName = home;
            this.activity.deviceNameText.setText(home);
            GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.editHost);
            new Thread(new CameraRenameDeviceTask(this)).start();
            // The parent onClick runs only on this success path, so a rejected name produces just
            // the toast.
            super.onClick(dialog, which);
        }
    }

}
