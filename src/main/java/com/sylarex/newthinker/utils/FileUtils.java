/*
 * Deletes a downloaded APK from external storage. deleteOldApk builds the path from the installed
 * package's versionName and removes the entry only if it exists and is a regular file, logging
 * whether the deletion worked.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class FileUtils {


    /**
     * 此删除用于删除以前下载的旧版本app
     */
    @SuppressWarnings("deprecation")
    public static void deleteOldApk(Context context) {
        // Only the APK named after the installed version is removed. For versionName 2.3.1 that is
        // NewThinker/SylaRex_2.3.1.apk on external storage.
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            // Flag 0 asks only for basic package info; a NameNotFoundException is caught and
            // printed, and the file stays in place.
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            String checkFilePath = Environment.getExternalStorageDirectory() + "/NewThinker";
            checkFilePath += "/SylaRex_" + pi.versionName + ".apk";

            //删除以前的下载的oldApk
            File checkFile = new File(checkFilePath);
            // A directory at that path, or no entry at all, is left alone and logged as no file.
            if (checkFile.exists() && checkFile.isFile()) {
                boolean delRes = checkFile.delete();
                if (delRes) {
                    Log.e("delApkFil", "del: " + checkFilePath );
                } else {
                    Log.e("delApkFil", "delFial: " + checkFilePath + " fialPath:" + checkFile.getPath());
                }
            } else {
                Log.e("delApkFil", "noFile: " );
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
