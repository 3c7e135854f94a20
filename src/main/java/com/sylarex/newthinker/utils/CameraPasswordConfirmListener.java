/*
 * Handles the confirm button of the camera password dialog. An empty entry only shows a toast and
 * stops there. Otherwise the password is applied to the live camera connection, which is reopened,
 * and is saved to the current home's device record.
 */
package com.sylarex.newthinker.utils;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.ActionFullType;

final class CameraPasswordConfirmListener extends OnDialogBtnClickListenerImp {
   final RoomCameraViewHelper helper;

   CameraPasswordConfirmListener(RoomCameraViewHelper helper) {
      super();
      this.helper = helper;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      String password = this.helper.passwordDialog.getEditString();
      if(TextUtils.isEmpty(password)) {
         ToastUtils.show(this.helper.activity, R.string.camera_password_is_null);
      } else {
         this.helper.tutkCamera.password = password;
         // Dropping the old connection first means the preview started next is opened with the new
         // password, not the one already in use.
         this.helper.tutkCamera.disconnect();
         this.helper.cameraUtils.startPreview(this.helper.tutkCamera);
         GlobalData.editCameraDevInfo.mCamPwd = password;
         GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.editCameraDevInfo);
         // Reached only on the non-empty branch, so an empty password never gets the base class's
         // click handling.
         super.onClick(dialog, which);
      }

   }
}
