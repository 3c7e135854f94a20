/*
 * Holds one shared controller for a live camera stream. It keeps the chosen device, channel,
 * surface and player, and turns UI actions into SDK calls. A caller first hands the device and
 * surface holder to setCameraDevinfo and a Handler to setHandler, then calls selectChannelAndPlay
 * or startRealPlay. Player events and quality-change results reach that Handler as messages.
 * mStatus gates the work: a start is refused while it is 1 or 3, and zoom, drag and the quality
 * restart act only at 3. PTZ moves, quality changes and snapshots each run on a new thread,
 * keeping those SDK calls off the caller's thread.
 */
package com.videogo.ui.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.chiding.home.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.RockerView;
import com.videogo.EzvizApplication;
import com.videogo.devicemgt.EZDeviceSettingActivity;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.remoteplayback.list.PlayBackListActivity;
import com.videogo.ui.cameralist.SelectCameraDialog;
import com.videogo.ui.message.EZMessageActivity2;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

import java.util.Date;

public class YingShiCameraUtils {
	private static final String TAG = "YingShiCameraUtils";
	/**
	 * Single shared instance, created lazily by getInstance; volatile so the double-checked
	 * locking there sees a fully built object.
	 */
	private static volatile YingShiCameraUtils instance = null;
    /**
     * Player for the current stream. startRealPlay replaces it each time; stopRealPlay stops and
     * releases it but leaves the reference set.
     */
    public EZPlayer mEZPlayer = null;
    /**
     * Fallback stream address, used by startRealPlay only when mCameraInfo is null; nothing here
     * assigns it.
     */
    private String mRtspUrl = null;
    AudioPlayUtil mAudioPlayUtil = null;
    private LocalInfo mLocalInfo = null;
    /**
     * Receives the message sent when a start begins, the player's own messages, and the
     * quality-change results; it must be set before startRealPlay or setQualityMode runs.
     */
    Handler handler;
    int mStatus = 0;  // 0-开始 1-正播放 2-停止  3-播放成功
    /**
     * Last quality requested through setQualityMode; reset to VIDEO_LEVEL_FLUNET when that request
     * fails.
     */
    EZConstants.EZVideoLevel mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_HD;
    public EZDeviceInfo mDeviceInfo = null;
    /**
     * Channel chosen from mDeviceInfo; startRealPlay, PTZ, quality and talk calls all read it.
     */
    public EZCameraInfo mCameraInfo = null;

    /**
     * Scale of the pinch gesture in progress; 0 means no zoom gesture is active.
     */
    private float mZoomScale = 0.0f;
    /**
     * Display scale last applied by setPlayScaleUI; 1.0 means the whole picture is shown.
     */
    private float mPlayScale = 1.0f;
    private CustomTouchListener mRealPlayTouchListener = null;
    private SurfaceHolder mRealPlaySh;
    /**
     * Last PTZ direction started by ysPrzOption, kept so a return to centre can send the matching
     * stop.
     */
    private EZConstants.EZPTZCommand ezptzCommand;
    /**
     * isTalk records a started voice talk so stopVoiceTalk stops only once; isSound records that
     * live sound was opened so closing happens only after an open.
     */
    private boolean isTalk, isSound;

    /**
     * Message codes posted to handler after setQualityMode's SDK call succeeds or throws.
     */
    private static final int MSG_SET_VEDIOMODE_SUCCESS = 105;
    private static final int MSG_SET_VEDIOMODE_FAIL = 106;

    /**
     * Application context from the constructor, so the long-lived singleton holds no Activity.
     */
    private Context context;
    /**
     * Must be called before selectChannelAndPlay, playBack or startRealPlay, which read the device
     * and give the holder to the player.
     */
    public void setCameraDevinfo(EZDeviceInfo device, SurfaceHolder mRealPlaySh) {
        this.mDeviceInfo = device;
        this.mRealPlaySh = mRealPlaySh;
    }


    /**
     * 构造函数
     *
     * @param application
     */
    private YingShiCameraUtils(Application application) {
        // The sound helper plays the shutter sound in onCapturePicBtnClick.
        mAudioPlayUtil = AudioPlayUtil.getInstance(application);
        context = application.getApplicationContext();
    }

    /**
     * 单例构造
     *
     * @return
     */
    public static YingShiCameraUtils getInstance(Application application) {
        // Double-checked locking: the unsynchronised test skips the lock once the instance exists.
        // The application argument of later calls is ignored.
        if (null == instance) {
            synchronized (YingShiCameraUtils.class) {
                if (null == instance) {
                    instance = new YingShiCameraUtils(application);
                }
            }
        }
        return instance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }


    /**
     * Needs mDeviceInfo set. A device with exactly one camera, counted and listed, plays channel 0
     * at once. Any other device shows a dialog, and the tapped channel plays.
     */
    public void selectChannelAndPlay(final AppCompatActivity activity) {
        Log.e("startRealPlay", "selectChannelAndPlay: " );
        if (mDeviceInfo.getCameraNum() == 1 && mDeviceInfo.getCameraInfoList() != null
                && mDeviceInfo.getCameraInfoList().size() == 1) {
            // A null result means no usable channel, so nothing plays.
            mCameraInfo = EZUtils.getCameraInfoFromDevice(mDeviceInfo, 0);
            if (mCameraInfo == null) {
                return;
            }
            Log.e(TAG, " selectChannelAndPlay mDeviceInfo  - : mCameraInfo : mCameraInfo.getCameraName() = "
                    +mCameraInfo.getCameraName()+ "; mCameraInfo.getDeviceSerial() =" + mCameraInfo.getDeviceSerial());
            startRealPlay();
        } else {
            SelectCameraDialog selectCameraDialog = new SelectCameraDialog();
            selectCameraDialog.setEZDeviceInfo(mDeviceInfo);
            selectCameraDialog.setCameraItemClick(new SelectCameraDialog.CameraItemClick() {
                @Override
                public void onCameraItemClick(EZDeviceInfo deviceInfo, int postion) {
                    mCameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, postion);
                    if (mCameraInfo == null) {
                        return;
                    }
                    startRealPlay();
                }
            });
            // Playback starts later, from the dialog callback, so this method returns before any
            // stream begins.
            selectCameraDialog.show(activity.getFragmentManager(), "onPlayClick");
        }
    }

    public void startRealPlay() {
        Log.e(TAG, "startRealPlay: ------------------->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" );
        // Already starting or playing: a second player would be created on the same surface.
        if (mStatus == 1 || mStatus == 3) {
            Log.e(TAG, "startRealPlay: 1111" );
            return;
        }
        if (!ConnectionDetector.isNetworkAvailable(context)) {
            // 提示没有连接网络
            Log.e(TAG, "startRealPlay: 2222" );
            ToastUtils.show(context, context.getResources().getString(R.string.realplay_play_fail_becauseof_network));
            return;
        }
        // Code 125 is sent before status and player change, so the Handler can react to the start
        // attempt before the stream opens.
        Message msg = Message.obtain();
        msg.what = 125;
        handler.sendMessage(msg);

        // Set before the player exists so a re-entrant call is refused by the guard above.
        mStatus = 1;
        Log.e(TAG, "startRealPlay: mCameraInfo = " + mCameraInfo );
        if (mCameraInfo != null) {
            Log.e(TAG, "startRealPlay:  mCameraInfo != null " + mCameraInfo.getCameraName()
                    + " ; mCameraInfo.getDeviceSerial() = "
                    + mCameraInfo.getDeviceSerial());
            // Device-channel path wins over the URL path whenever a channel is selected.
            mEZPlayer = EzvizApplication.getOpenSDK().createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());
            if (mEZPlayer == null) {
                return;
            }
            if (mDeviceInfo == null) {
                return;
            }
            // Encrypted devices need the verify code stored for this serial, or the stream cannot
            // be decoded.
            if (mDeviceInfo.getIsEncrypt() == 1) {
                mEZPlayer.setPlayVerifyCode(DataManager.getInstance().getDeviceSerialVerifyCode(mCameraInfo.getDeviceSerial()));
            }
            // Handler and surface must be attached before startRealPlay so the first frames and
            // status messages have somewhere to go.
            mEZPlayer.setHandler(handler);
            mEZPlayer.setSurfaceHold(mRealPlaySh);
            mEZPlayer.startRealPlay();
        } else if (mRtspUrl != null) {
            Log.e(TAG, "startRealPlay: mRtspUrl != null mRtspUrl = " + mRtspUrl.toString());
            mEZPlayer = EzvizApplication.getOpenSDK().createPlayerWithUrl(mRtspUrl);
            if (mEZPlayer == null) {
                return;
            }
            mEZPlayer.setHandler(handler);
            mEZPlayer.setSurfaceHold(mRealPlaySh);
            mEZPlayer.startRealPlay();
        } else {
            Log.e(TAG, "startRealPlay: else " );
        }
    }

    /**
     * Status 2 lets the next startRealPlay pass its guard; handleSetVedioModeSuccess relies on
     * that for its restart.
     */
    public void stopRealPlay() {
        mStatus = 2;
        Log.e(TAG, "stopRealPlay: ------------------->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" );
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
            mEZPlayer.release();
        }
    }

    public EZConstants.EZVideoLevel getVideoLevel() {
        return mCurrentQulityMode;
    }


    /**
     * Returns early when the camera already reports the wanted level, and does nothing without a
     * player. The SDK call runs on a new thread and reports through handler with code 105 or 106.
     */
    public void setQualityMode(final EZConstants.EZVideoLevel mode) {
        if (mCameraInfo.getVideoLevel() == mode) {
            return;
        }

        if (mEZPlayer != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EzvizApplication.getOpenSDK().setVideoLevel(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo(), mode.getVideoLevel());
                        // Stored only after the SDK accepts the level, so getVideoLevel reflects
                        // the device.
                        mCurrentQulityMode = mode;
                        Message msg = Message.obtain();
                        msg.what = MSG_SET_VEDIOMODE_SUCCESS;
                        handler.sendMessage(msg);
                    } catch (BaseException e) {
                        mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET;
                        e.printStackTrace();
                        Message msg = Message.obtain();
                        msg.what = MSG_SET_VEDIOMODE_FAIL;
                        handler.sendMessage(msg);
                    }
                }
            }).start();
        }

    }

    /**
     * Copies the stored quality into the camera info, so a later setQualityMode for the same level
     * returns early.
     */
    public void setVideoLevel() {
        mCameraInfo.setVideoLevel(mCurrentQulityMode.getVideoLevel());
    }

    /**
     * Sends one PTZ command with speed 1 on a new thread; errors are only printed, so the caller
     * gets no failure signal.
     */
    public void ptzOption(final EZConstants.EZPTZCommand command, final EZConstants.EZPTZAction action) {
        if (mCameraInfo == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EzvizApplication.getOpenSDK().controlPTZ(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo(), command, action, 1);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Marks the stream as playing (status 3), which zoom, drag and a video-level restart need.
     */
    public void handlePlaySuccess() {
        mStatus = 3;
    }

    /**
     * Restarts the stream only if it is playing (status 3), so the new quality takes effect.
     * stopRealPlay sets status 2, letting startRealPlay pass its guard. The 500 ms sleep blocks
     * the calling thread between the two calls.
     */
    public void handleSetVedioModeSuccess() {
        if (mStatus == 3) {
            Log.e("startRealPlay", "handleSetVedioModeSuccess: ------------->>>>>>>>>>>");
			stopRealPlay();
			SystemClock.sleep(500);
			startRealPlay();
        }
    }


    /**
     * Opens the recording list for today only when the device has exactly one camera. Devices with
     * several cameras, or none, open nothing.
     */
    public void playBack(AppCompatActivity activity) {
        if (mDeviceInfo.getCameraNum() > 0 && mDeviceInfo.getCameraInfoList() != null
                && mDeviceInfo.getCameraInfoList().size() > 0) {
            if (mDeviceInfo.getCameraNum() == 1 && mDeviceInfo.getCameraInfoList() != null
                    && mDeviceInfo.getCameraInfoList().size() == 1) {
                EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(mDeviceInfo, 0);
                if (cameraInfo == null) {
                    return;
                }
                Intent intent = new Intent(activity, PlayBackListActivity.class);
                intent.putExtra("queryDate", DateTimeUtil.getNow());
                intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                activity.startActivity(intent);

            }
        }
    }

    /**
     * The device id comes from GlobalData.editHost, not from mDeviceInfo, so the two must refer to
     * the same camera.
     */
    public void showMesg(AppCompatActivity activity) {
        Intent intent = new Intent(activity, EZMessageActivity2.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", GlobalData.editHost.mCamUid);
        activity.startActivity(intent);

    }

    /**
     * The device info is read from GlobalData and wrapped in a Bundle stored under the extra name
     * "Bundle", which the settings screen must unpack the same way.
     */
    public void showSetting(AppCompatActivity activity) {

        Intent intent = new Intent(activity, EZDeviceSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.videogo.EXTRA_DEVICE_INFO", GlobalData.currentEZDeviceInfo);
        intent.putExtra("Bundle", bundle);
        activity.startActivity(intent);
    }

    /**
     * Refuses when storage is unusable or below 10 * 1024 * 1024 = 10,485,760 in SDCardUtil's
     * units, showing a toast. Otherwise grabs a frame on a new thread, plays the shutter sound,
     * saves a JPEG under the device serial, adds it to the gallery and toasts on the UI thread.
     */
    public void onCapturePicBtnClick(final Activity activity) {
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(activity, R.string.remoteplayback_SDCard_disable_use);
            return;
        }
        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            Utils.showToast(activity, R.string.remoteplayback_capture_fail_for_memory);
            return;
        }
        if (mEZPlayer != null) {
            new Thread(){

                @Override
                public void run() {
                    // A null frame skips saving and the success toast, and gives no message.
                    final Bitmap bmp =  mEZPlayer.capturePicture();
                    try {
                        if (bmp != null) {
                            mAudioPlayUtil.playAudioFile(AudioPlayUtil.CAPTURE_SOUND);
                            Date currentDate = new Date();
                            // The file name is year, month, day, hour, minute, second and
                            // millisecond. A capture at 2024-03-01 14:05:09.037 gives
                            // ".../NewChiDing/Snapshot/<serial>/20240301140509037.jpg".
                            String strRecordFile =
                                    new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/NewChiDing/Snapshot/")
                                            .append(mDeviceInfo.getDeviceSerial()).append("/")
                                            .append(String.format("%tY", currentDate))
                                            .append(String.format("%tm", currentDate))
                                            .append(String.format("%td", currentDate))
                                            .append(String.format("%tH", currentDate))
                                            .append(String.format("%tM", currentDate))
                                            .append(String.format("%tS", currentDate))
                                            .append(String.format("%tL", currentDate))
                                            .append(".jpg")
                                            .toString();
                            if (TextUtils.isEmpty(strRecordFile)) {
                                return;
                            }
                            // The gallery scan follows the save so it finds the written file; an
                            // InnerException skips both the scan and the toast.
                            EZUtils.saveCapturePictrue(strRecordFile, bmp);
                            //更新相册
                            new MediaScanner(activity).scanFile(strRecordFile, "jpg");
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.showToast(activity, activity.getString(R.string
                                            .tips_snapshot_ok));
                                }
                            });
                        }
                    } catch (InnerException e) {
                        e.printStackTrace();
                    }finally {
                        // Recycled in finally, after the save has used the pixels, on both the
                        // success and exception paths.
                        if (bmp != null) {
                            bmp.recycle();
                        }
                    }

                    super.run();
                }
            }.start();

        }
    }

    /**
     * 启动对讲
     */
    public void startVoiceTalk() {
        // Live sound is closed before talking starts, presumably to keep the speaker out of the
        // talk channel; isSound is left unchanged.
        if (mEZPlayer == null || mCameraInfo == null) {
            return;
        }
        isTalk = true;
        mEZPlayer.closeSound();
        mEZPlayer.startVoiceTalk();
    }

    /**
     * 打开或关闭实况声音
     *
     * @param isOpen
     */
    public void setRealPlaySound(boolean isOpen) {
        if (mEZPlayer == null) {
            return;
        }
        // Opening is always forwarded; closing is forwarded only if this class opened sound
        // before.
        if (isOpen) {
            isSound = true;
            mEZPlayer.openSound();
        } else if (isSound) {
            isSound = false;
            mEZPlayer.closeSound();
        }
    }

    /**
     * 停止对讲
     */
    public void stopVoiceTalk() {
        if (mCameraInfo == null || mEZPlayer == null) {
            return;
        }
        if (isTalk) {
            isTalk = false;
            mEZPlayer.stopVoiceTalk();
        }
    }

    /**
     * 手势移动监听
     */
    public void setTouchListener(SurfaceView surfaceView) {
        mRealPlayTouchListener = new CustomTouchListener() {
            @Override
            public boolean canZoom(float levelChange) {
                // Pinch zoom is allowed only while the stream is playing.
                return mStatus == 3;
            }

            @Override
            public boolean canDrag(int oldLevel) {
                if (mStatus != 3) {
                    return false;
                }

                if (mEZPlayer == null || mDeviceInfo == null) {
                    return false;
                }

                // Old levels 0 to 3 allow a drag when the device supports PTZ; any other level, or
                // no PTZ, refuses it.
                if (oldLevel != 0 && oldLevel != 1) {
                    if ((oldLevel == 2 || oldLevel == 3)) {
                        if (mDeviceInfo.isSupportPTZ()) {
                            return true;
                        }
                    }
                } else if (mDeviceInfo.isSupportPTZ()) {
                    return true;
                }

                return false;
            }

            @Override
            public void onSingleClick() {
            }

            @Override
            public void onDoubleClick(MotionEvent e) {
            }

            @Override
            public void onZoom(float mScaleFactor) {
                LogUtil.debugLog(TAG, "onZoom:" + String.valueOf(mScaleFactor));
                // Only devices that report zoom support track the gesture through startZoom.
                if (mEZPlayer != null && mDeviceInfo != null && mDeviceInfo.isSupportZoom()) {
                    startZoom(mScaleFactor);
                }

            }

            @Override
            public void onZoomChange(float mPlayScale, CustomRect mOldRect, CustomRect mNowRect) {
                LogUtil.debugLog(TAG, "onZoomChange:" + String.valueOf(mPlayScale));
                // The display region is set here only when the player, device or zoom support is
                // missing; in that case the stream must be playing.
                if (mEZPlayer == null || mDeviceInfo == null || !mDeviceInfo.isSupportZoom()) {
                    if (mStatus != 3) {
                        return;
                    }
                    if (mPlayScale > 1.0f && mPlayScale < 1.1f) {
                        mPlayScale = 1.1f;
                    }
                    setPlayScaleUI(mPlayScale, mOldRect, mNowRect);
                }
            }

            @Override
            public void onDrag(int direction, float xVelocity, float yVelocity) {
                LogUtil.debugLog(TAG, "onDrag:" + String.valueOf(direction));
                if (mEZPlayer != null) {
                    startDrag(direction, xVelocity, yVelocity);
                }
            }

            @Override
            public void onEnd(int status) {
                LogUtil.debugLog(TAG, "onEnd:" + String.valueOf(status));
                if (mEZPlayer != null) {
                    // A finished gesture ends both the drag and any zoom being tracked, so the
                    // next pinch starts fresh.
                    stopDrag(false);
                }
                if (mEZPlayer != null && mDeviceInfo != null && mDeviceInfo.isSupportZoom()) {
                    stopZoom();
                }
            }
        };
        mRealPlayTouchListener.setSacaleRect(4.0f, 0, 0, surfaceView.getWidth(), surfaceView.getHeight());
        surfaceView.setOnTouchListener(mRealPlayTouchListener);
    }


    /**
     * At scale 1.0 the display region is cleared, unless the field already holds 1.0. At any other
     * scale the region is set from the two rectangles. The field records the new scale, and a
     * failure from the player is only printed.
     */
    final void setPlayScaleUI(float mScale, CustomRect mOldRect, CustomRect mNowRect) {
        if (mScale == 1.0f) {
            if (mPlayScale == mScale) {
                return;
            } else {
                try {
                    if (mEZPlayer != null) {
                        mEZPlayer.setDisplayRegion(false, null, null);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        } else if (mPlayScale == mScale) {
            try {
                if (mEZPlayer != null) {
                    mEZPlayer.setDisplayRegion(true, mOldRect, mNowRect);
                }
            } catch (BaseException e) {
                e.printStackTrace();
            }
            return;
        } else {
            try {
                if (mEZPlayer != null) {
                    mEZPlayer.setDisplayRegion(true, mOldRect, mNowRect);
                }
            } catch (BaseException e) {
                e.printStackTrace();
            }
        }

        mPlayScale = mScale;
    }

    public void startDrag(int direction, float xVelocity, float yVelocity) {
    }

    public void stopDrag(boolean stopBySlide) {
    }

    /**
     * Keeps mZoomScale at the first scale of a zoom direction, above 1.01 meaning in. Example: 0
     * then 1.5 stores 1.5. Then 1.8 keeps 1.5, same direction. Then 0.8 flips direction, resets to
     * 0 and stores 0.8.
     */
    final void startZoom(float mScale) {
        if (mEZPlayer == null) {
            return;
        }

        boolean oldZoomIn = (mZoomScale > 1.01) ? true : false;
        boolean nowZoomIn = (mScale > 1.01) ? true : false;

        if (mZoomScale != 0.0f && (oldZoomIn != nowZoomIn)) {
            LogUtil.debugLog(TAG, "startZoom stop:" + mZoomScale);
            mZoomScale = 0.0f;
        }

        // A zero scale never starts a zoom, and a zoom already running in the same direction keeps
        // its first value.
        if (mScale == 0.0f || (mZoomScale != 0.0f && oldZoomIn == nowZoomIn)) {
            return;
        }

        mZoomScale = mScale;
        LogUtil.debugLog(TAG, "startZoom start:" + mZoomScale);
    }

    /**
     * Clears the tracked zoom so the next startZoom call records a new first scale.
     */
    final void stopZoom() {
        if (mEZPlayer == null) {
            return;
        }
        if (mZoomScale != 0.0f) {
            LogUtil.debugLog(TAG, "stopZoom stop:" + mZoomScale);
            mZoomScale = 0.0f;
        }
    }

    /**
     * Number of quality options the selected channel offers; 0 when no channel is selected.
     */
    public int getQulitySize() {
        if (null == mCameraInfo) {
            return 0;
        }

        return mCameraInfo.getVideoQualityInfos().size();
    }

    /**
     * Turns joystick directions into PTZ start commands and returns a code: 1 up, 2 left, 3 down,
     * 4 right, 0 centre. Passing the code of the move already running returns it unchanged and
     * sends nothing, so a held stick starts the move only once.
     */
    public int ysPrzOption(RockerView.Direction direction, int currentDirection){
        switch (direction) {
            case DIRECTION_UP:
                if (currentDirection == 1) {
                    return currentDirection;
                } else {
                    Log.e("ControlCamera", " direction:1");
                    ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandUp;
                    ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART);
                    return 1;
                }
            case DIRECTION_LEFT:
                if (currentDirection == 2) {
                    return currentDirection;
                } else {
                    Log.e("ControlCamera", " direction:2");
                    ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandLeft;
                    ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART);
                    return 2;
                }
            case DIRECTION_DOWN:
                if (currentDirection == 3) {
                    return currentDirection;
                } else {
                    Log.e("ControlCamera", " direction:3");
                    ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandDown;
                    ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTART);
                    return 3;
                }
            case DIRECTION_RIGHT:
                if (currentDirection == 4) {
                    return currentDirection;
                } else {
                    Log.e("ControlCamera", " direction:4");
                    ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandRight;
                    ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTART);
                    return 4;
                }
            // Centre stops the last started direction. ezptzCommand is kept, so a further centre
            // sends the same stop again; nothing has been started when it is null.
            case DIRECTION_CENTER:
                Log.e("ControlCamera", " NONE:" + ezptzCommand);
                if (ezptzCommand != null) {
                    ptzOption(ezptzCommand, EZConstants.EZPTZAction.EZPTZActionSTOP);
                }
                return 0;

        }
        // Directions not listed above leave the current move and its code as they are.
        return currentDirection;
    }
}
