/*
 * Dialog button listener for the add-camera screen that keeps its AddCameraActivity and passes
 * every click unchanged to the base listener's onClick.
 */
package com.sylarex.newthinker.camera;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

/**
 * 添加摄像头界面对话框按钮监听者
 */
final class AddCameraDialogListener extends OnDialogBtnClickListenerImp {
    final AddCameraActivity activity;

    AddCameraDialogListener(AddCameraActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
    }
}
