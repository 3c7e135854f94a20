/*
 * Camera helpers around CameraChannel and MonitorExt. A lazily created singleton keeps the
 * application context and a message Handler, starts connection and playback on background threads,
 * and tears playback down. Static helpers save snapshots to external storage, open the snapshot
 * gallery and map event codes to labels. setMessageHandler must be called before startMonitor or
 * stopMonitor, which post message codes 101 and 104 without a null check; pauseMonitor does check.
 * Snapshots are written under NewChiDing/Snapshot/<uid>, the same folder openSnapshotGallery
 * lists.
 */
package com.sylarex.newthinker.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.camera.CameraChannel;
import com.sylarex.newthinker.camera.GridViewGalleryActivity;
import com.sylarex.newthinker.camera.MonitorExt;

import java.io.File;
import java.util.Calendar;

public class CameraUtils {
    /**
     * Set by setMessageHandler and null until then.
     */
    Handler messageHandler;
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private volatile static CameraUtils instance;
    private Context appContext;

    /**
     * Keeps only the application context, so the singleton holds no activity.
     */
    private CameraUtils(Application application) {
        appContext = application.getApplicationContext();
    }

    /**
     * The Application passed on later calls is ignored once the instance exists.
     */
    public static CameraUtils getInstance(Application application) {
        if (instance == null) {
            synchronized (CameraUtils.class) {
                if (instance == null) {
                    instance = new CameraUtils(application);
                }
            }
        }
        return instance;
    }

    public final void setMessageHandler(Handler handler) {
        messageHandler = handler;
    }

    public final void startPreview(CameraChannel channel) {
        // Video quality is read from preferences under key videoQuality, with default 3, and
        // narrowed to a byte.
        byte videoQuality = (byte) SharePrefUtil.getInt(appContext, "videoQuality", 3);
        new CameraConnectThread(this, channel, videoQuality).start();
    }


    public final void startMonitor(MonitorExt monitor, CameraChannel channel) {
        messageHandler.sendEmptyMessage(101);
        new CameraPlayThread(this, monitor, channel).start();
    }

    /**
     * Detaches the monitor first, then stops display, stream and connection on channel index 0;
     * either argument may be null.
     */
    public final void stopMonitor(MonitorExt monitor, CameraChannel channel) {
        messageHandler.sendEmptyMessage(104);
        if (monitor != null) {
            monitor.deattachCamera();
        }
        if (channel != null) {
            channel.stopShow(0);
            channel.stop(0);
            channel.disconnect();
            Log.e("connectedCermare", "stopPlaymoniter ------------->");
        }
    }

    /**
     * Unlike stopMonitor, this only stops display on index 0 and leaves the stream and connection
     * in place.
     */
    public final void pauseMonitor(MonitorExt monitor, CameraChannel channel) {
        if (messageHandler != null) {
            messageHandler.sendEmptyMessage(104);
        }
        if (monitor != null) {
            monitor.deattachCamera();
        }
        if (channel != null) {
            channel.stopShow(0);
        }
    }

    /**
     * Does nothing unless the channel is connected on index 0, and shows a toast and returns if
     * external storage is not mounted.
     */
    public static void takeSnapshot(CameraChannel channel, Context context) {
        if (channel == null || !channel.isChannelConnected(0)) {
            return;
        }
        final String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.showToast(context, R.string.tips_no_sdcard);
            return;
        }
        File fileR = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/NewChiDing");
        File fileS = new File(fileR.getAbsolutePath() + "/Snapshot");
        File fileF = new File(fileS.getAbsolutePath() + "/" + channel.uid);

        // Each folder level is created separately with mkdir, so a parent must exist before its
        // child; a SecurityException is swallowed and the snapshot is still attempted.
        if (!fileR.exists()) {
            try {
                fileR.mkdir();
            } catch (SecurityException e) {
            }
        }
        if (!fileS.exists()) {
            try {
                fileS.mkdir();
            } catch (SecurityException e) {
            }
        }
        if (!fileF.exists()) {
            try {
                fileF.mkdir();
            } catch (SecurityException e) {
            }
        }
        String path = fileF.getAbsoluteFile() + "/";
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        // Builds IMG_yyyyMMdd_HHmmss.jpg with zero padding, using the month after adding one;
        // month 3, day 9 at 7:05:03 ends in 0309_070503.jpg.
        StringBuffer pic = new StringBuffer();
        pic.append("IMG_").append(year);
        if (month < 10) {
            pic.append('0');
        }
        pic.append(month);
        if (day < 10) {
            pic.append('0');
        }
        pic.append(day);
        pic.append('_');
        if (hour < 10) {
            pic.append('0');
        }
        pic.append(hour);
        if (minute < 10) {
            pic.append('0');
        }
        pic.append(minute);
        if (second < 10) {
            pic.append('0');
        }
        pic.append(second);
        pic.append(".jpg");
        path += pic.toString();
        // The success toast follows the setSnapshot call directly.
        if (channel != null) {
            channel.setSnapshot(context, path);
            ToastUtils.showToast(context, R.string.tips_snapshot_ok);
        }
    }

    /**
     * string is the camera uid folder. The gallery opens only when that folder lists at least one
     * entry; a missing folder makes list() return null, which shows the not-found toast.
     */
    public static void openSnapshotGallery(String string, Context context) {
        File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/NewChiDing/Snapshot/" + string);
        String[] filelist = root.list();

        if (null != filelist && filelist.length > 0) {
            Intent intent = new Intent(context, GridViewGalleryActivity.class);
            intent.putExtra("snap", string);
            intent.putExtra("images_path", root.getAbsolutePath());
            context.startActivity(intent);
        } else {
            ToastUtils.showToast(context, R.string.tips_no_snapshot_found);
        }
    }

    /**
     * Maps event codes to label text. Code 0 reads as "all" when is4All is set and as full-time
     * recording otherwise, and unlisted codes such as 7 to 15 give an empty string.
     */
    public static String getEventTypeName(Context ctx, int evt, boolean is4All) {
        String evtName = "";
        switch (evt) {
            case 0:
                evtName =
                        is4All ? ctx.getText(R.string.evttype_all).toString() : ctx.getText(
                                R.string.evttype_fulltime_recording).toString();
                break;
            case 1:
                evtName = ctx.getText(R.string.evttype_motion_detection).toString();
                break;
            case 2:
                evtName = ctx.getText(R.string.evttype_video_lost).toString();
                break;
            case 3:
                evtName = ctx.getText(R.string.evttype_io_alarm).toString();
                break;
            case 4:
                evtName = ctx.getText(R.string.evttype_motion_pass).toString();
                break;
            case 5:
                evtName = ctx.getText(R.string.evttype_video_resume).toString();
                break;
            case 6:
                evtName = ctx.getText(R.string.evttype_io_alarm_pass).toString();
                break;
            case 16:
                evtName = ctx.getText(R.string.evttype_expt_reboot).toString();
                break;
            case 17:
                evtName = ctx.getText(R.string.evttype_sd_fault).toString();
                break;
        }
        return evtName;
    }

    public static class CameraConstants {
    }
}
