/*
 * Takes a picture from the live player off the UI thread and plays the capture sound. It then
 * saves the picture as a JPEG in a folder for each device, asks the media scanner to index it, and
 * posts a success toast to the activity's UI thread.
 */
package com.sylarex.newthinker.camera.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.videogo.exception.InnerException;
import com.videogo.ui.util.AudioPlayUtil;
import com.videogo.ui.util.EZUtils;
import com.videogo.util.MediaScanner;

import java.util.Date;

final class SnapshotThread extends Thread {
    final CameraLiveUtil cameraLiveUtil;
    final  Activity activity;

    SnapshotThread(CameraLiveUtil cameraLiveUtil, Activity activity) {
        this.cameraLiveUtil = cameraLiveUtil;
        this.activity = activity;
    }

    @Override
    public void run() {

        Bitmap mObjbitmap = null;
        mObjbitmap = cameraLiveUtil.player.capturePicture();
        if (mObjbitmap == null) {
            // This thread was created without a Runnable, so super.run() does nothing, and a null
            // capture ends with no sound and no toast.
            super.run();
            return;
        }
        try {
            //系统截屏系统
            cameraLiveUtil.audioPlayer.playAudioFile(AudioPlayUtil.CAPTURE_SOUND);

            Date date = new Date();
            StringBuffer strBuffer = new StringBuffer();
            strBuffer.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            strBuffer.append("/NewChiDing/Snapshot/");
            // Each device serial gets its own folder under external storage. The fixed-width date
            // fields make file names sort by time, and two captures for one device in the same
            // millisecond map to the same path.
            strBuffer.append(cameraLiveUtil.deviceInfo.getDeviceSerial()).append("/");
            // The file name is year, month, day, hour, minute, second and millisecond. For
            // example, 2024-03-01 14:05:09.123 gives 20240301140509123.jpg, so the same time on
            // another day gives a different path.
            strBuffer.append(String.format("%tY", date));
            strBuffer.append(String.format("%tm", date));
            strBuffer.append(String.format("%td", date));
            strBuffer.append(String.format("%tH", date));
            strBuffer.append(String.format("%tM", date));
            strBuffer.append(String.format("%tS", date));
            strBuffer.append(String.format("%tL", date));
            strBuffer.append(".jpg");

            //获取存储路径
            String strPicPath = strBuffer.toString();
            if (TextUtils.isEmpty(strPicPath)) {
                return;
            }
            // An InnerException from the save or the scan skips the toast.
            EZUtils.saveCapturePictrue(strPicPath, mObjbitmap);
            
            MediaScanner mMediaScanner = new MediaScanner(activity);
            mMediaScanner.scanFile(strPicPath, "jpg");
            /**弹出提示框**/
            activity.runOnUiThread(new SnapshotToastTask(this));

        } catch (InnerException e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled on every path out of the try, including after a successful
            // save.
            if (mObjbitmap != null) {
                mObjbitmap.recycle();
            }
        }
    }

}
