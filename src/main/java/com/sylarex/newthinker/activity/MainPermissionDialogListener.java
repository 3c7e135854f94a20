/*
 * Confirm handler for the missing-permission dialog: on Android M and later it opens the app's
 * settings page, and on earlier versions it shows a jump-failed toast.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;
import android.os.Build;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;

/**
 * 首页 无权限弹窗确认点击监听
 */
final class MainPermissionDialogListener extends OnDialogBtnClickListenerImp {
    private final MainActivity activity;

    MainPermissionDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        super.onClick(dialogInterface, i);
        // Runtime permissions were introduced in M (API 23), so below that the settings jump is
        // not attempted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MainActivity.goToAppSettings(activity.context);
        } else {
            ToastUtils.showToast(this.activity.context, R.string.text_jump_failed);
        }
    }
}
