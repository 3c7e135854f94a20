/*
 * Static camera helpers that share no state. One sends a pan-tilt command over a camera channel
 * and skips repeats. The other saves a timestamped snapshot of a connected channel into a
 * per-camera folder on external storage and reports the outcome with a toast.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.os.Environment;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.camera.CameraChannel;
import com.tutk.IOTC.AVIOCTRLDEFs;

import java.io.File;
import java.util.Calendar;

public final class CameraUtils2 {
    private static volatile CameraUtils2 instance;

    /**
     * Returns the command now in effect, so the caller must store it and pass it back as cmd; a
     * send happens only when kp differs from it. For example, cmd 3 with kp 3 sends nothing and
     * returns 3, while cmd 3 with kp 0 sends the stop and returns 0.
     */
    public static int sendPtzCommand(int kp, int cmd, CameraChannel mChannel) {
        // 0 means stop
        if (kp == 0) {
            if (cmd != kp) {
                mChannel.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_PTZ_COMMAND, AVIOCTRLDEFs
                        .SMsgAVIoctrlPtzCmd.parseContent((byte) kp, (byte) 8, (byte) 0, (byte) 0,
                                (byte) 0, (byte) 0));
                cmd = kp;
            }
        } else {
            if (cmd != kp) {
                mChannel.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_PTZ_COMMAND, AVIOCTRLDEFs
                        .SMsgAVIoctrlPtzCmd.parseContent((byte) kp, (byte) 8, (byte) 0, (byte) 0,
                                (byte) 0, (byte) 0));
                cmd = kp;
            }
        }
        return cmd;
    }

    public static void saveSnapshot(CameraChannel mChannel, Context context) {
        // Channel 0 must be connected; otherwise nothing is saved and no toast is shown.
        if ((mChannel == null) || !mChannel.isChannelConnected(0)) {
            return;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File oDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/NewChiDing");
            File oDirSub = new File(oDir.getAbsolutePath() + "/Snapshot");
            File oChannelDir = new File(oDirSub.getAbsolutePath() + "/" +
                    mChannel.uid);
            // Each level is made with mkdir, which creates only one directory, so a parent must
            // exist before its child. Each SecurityException is ignored and the method carries on.
            if (!oDir.exists()) {
                try {
                    oDir.mkdir();
                } catch (SecurityException e) {
                }
            }
            if (!oDirSub.exists()) {
                try {

                    oDirSub.mkdir();
                } catch (SecurityException e) {
                }
            }
            if (!oChannelDir.exists()) {
                try {

                    oChannelDir.mkdir();
                } catch (SecurityException e) {
                }
            }
            String path = oChannelDir.getAbsoluteFile() + "/";
            // 保存文件
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            // Calendar months start at zero, so one is added. Every field below 10 gets a leading
            // zero, giving names of the form IMG_yyyyMMdd_HHmmss.jpg; 9 hours 5 minutes becomes
            // _0905.
            int month = cal.get(Calendar.MONTH) + 1;
            int date = cal.get(Calendar.DATE);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);
            StringBuffer strDate = new StringBuffer();
            strDate.append("IMG_").append(year);
            if (month < 10) {
                strDate.append('0');
            }
            strDate.append(month);
            if (date < 10) {
                strDate.append('0');
            }
            strDate.append(date).append('_');
            if (hour < 10) {
                strDate.append('0');
            }
            strDate.append(hour);
            if (minute < 10) {
                strDate.append('0');
            }
            strDate.append(minute);
            if (second < 10) {
                strDate.append('0');
            }
            strDate.append(second);
            String filename = strDate.append(".jpg").toString();
            filename = path.concat(filename);
            if (null != mChannel) {
                mChannel.setSnapshot(context, filename);
                ToastUtils.show(context, R.string.tips_snapshot_ok);
            }
        } else {
            ToastUtils.show(context, R.string.tips_no_sdcard);
        }
    }
}
