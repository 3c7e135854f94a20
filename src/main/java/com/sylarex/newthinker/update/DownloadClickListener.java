/*
 * Handles the download button of the update prompt. It closes the prompt. If the activity is still
 * alive and external storage write permission is granted, it builds a progress dialog, stores that
 * dialog and its ProgressBar in the UpdateManager, and then starts the download with progress
 * shown. Without the permission it shows an alert instead, with GoSettingListener on its confirm
 * button. The progress fields must be set before downloadApk is called, because the download
 * task's progress and completion callbacks use them whenever progress display is on.
 */
package com.sylarex.newthinker.update;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.PermissionUtil;
import com.sylarex.newthinker.view.CustomAlertDialog;

final class DownloadClickListener implements DialogInterface.OnClickListener {
    final UpdateManager updater;
    final String apkUrl;

    DownloadClickListener(UpdateManager updater, String apkUrl) {
        this.updater = updater;
        this.apkUrl = apkUrl;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // 先检查权限
        if (updater.activity.isFinishing()) {
            return;
        }
        if (PermissionUtil.hasPermission(updater.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            final Context _this = updater.activity;
            final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(_this);
            // 设置对话框的标题
            builder.setTitle(_this.getString(R.string.text_upgrade_title))
                    .setMessage(_this.getString(R.string.text_upgrade_download));
            // 设置对话框的布局
            View v = LayoutInflater.from(_this).inflate(R.layout.updater_progress, null);
            updater.progressBar = (ProgressBar) v.findViewById(R.id.progress);
            builder.setContentView(v);
            // 设置取消按钮
            builder.setPositiveButton(_this.getResources().getString(R.string.text_cancel), new CancelDownloadClickListener(updater));
            updater.progressDialog = builder.create(DialogType.Common);
            // Outside taps do not close the dialog; its cancel button is the one that also stops
            // the download.
            updater.progressDialog.setCanceledOnTouchOutside(false);
            updater.progressDialog.show();
            Log.e("UpdateManager", " downloadApk:" + apkUrl);
            updater.downloadApk(apkUrl, true);
        } else {
            DialogUtils.showAlertDialog(updater.activity,
                    R.string.text_allow_permissiom_tip,
                    DialogType.Common,
                    new GoSettingListener(updater),
                    null,
                    true,
                    R.string.text_go_setting,
                    R.string.text_cancel);
        }

    }
}
