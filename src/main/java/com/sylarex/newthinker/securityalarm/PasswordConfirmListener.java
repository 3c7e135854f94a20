/*
 * Handles the confirm button of the wrong-password dialog that HomeCameraRealplayActivity opens
 * for subtype 0 cameras. An empty entry only shows a toast and skips the base click handling.
 * Otherwise the channel gets the new password, is disconnected and previewed again. The password
 * is then written into GlobalData.editCameraDevInfo and saved to the current home with an UPDATE
 * room-device call, before the base onClick runs.
 */
package com.sylarex.newthinker.securityalarm;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.ActionFullType;

final class PasswordConfirmListener extends OnDialogBtnClickListenerImp {
    final HomeCameraRealplayActivity activity;

    PasswordConfirmListener(HomeCameraRealplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        String newPwd = activity.passwordDialog.getEditString();
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.show(activity.context, R.string.camera_password_is_null);
        } else {
            activity.camera.password = newPwd;
            activity.camera.disconnect();
            activity.cameraUtils.startPreview(activity.camera);
            //更新本地摄像头密码逻辑
            GlobalData.editCameraDevInfo.mCamPwd = newPwd;
            GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.editCameraDevInfo);
            super.onClick(dialog, id);
        }
    }
}
