/*
 * Handles the install button of the prompt shown after a quiet background download finishes. It
 * opens the APK at the path that the download task recorded in UpdateManager. It rejects the file
 * if it is missing, or if its package name or signing certificates differ from the running app's.
 * Otherwise it hands the file to the system installer through a view intent.
 */
package com.sylarex.newthinker.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

final class InstallAfterDownloadListener extends OnDialogBtnClickListenerImp {
    final UpdateManager updater;

    InstallAfterDownloadListener(UpdateManager updater) {
        this.updater = updater;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        //启动安装
        File apkFile = new File(updater.apkPath);
        if (!apkFile.exists()) {
            ToastUtils.show(updater.activity, R.string.text_apk_no_found);
            return;
        }
        if (!isSignedLikeCurrentApp(updater.activity, apkFile)) {
            // Deleting the rejected file means the next check finds no file and does not treat it
            // as already downloaded.
            apkFile.delete();
            ToastUtils.show(updater.activity, R.string.text_updata_fail);
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkUri = FileProvider.getUriForFile(updater.activity, "com.sylarex.newthinker.fileprovider", apkFile);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            updater.activity.startActivity(install);
        } else {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            updater.activity.startActivity(install);
        }
    }

    /**
     * Compares certificates as sets, so order is ignored: archive {A} against installed {A} passes
     * and {A,B} against {A} fails. An archive that does not parse, has no signatures or has
     * another package name fails before any comparison.
     */
    private static boolean isSignedLikeCurrentApp(Context context, File apkFile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo currentInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return currentInfo.signatures != null
                    && new HashSet<>(Arrays.asList(currentInfo.signatures)).equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
