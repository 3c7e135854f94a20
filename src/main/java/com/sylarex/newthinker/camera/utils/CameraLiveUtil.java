/*
 * Wraps an EZPlayer from the videogo SDK for live viewing of one camera. The caller sets the
 * device, surface and handler, then chooseCameraAndPlay picks a camera and startRealPlay creates
 * and starts the player. playState stops a start from running twice and lets restartAfterVideoMode
 * act only after a successful play. The same object toggles sound and voice talk, and hands
 * snapshots and rocker pan/tilt commands to new threads that read its fields directly.
 */
package com.sylarex.newthinker.camera.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.RockerView;
import com.videogo.EzvizApplication;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.ui.cameralist.SelectCameraDialog;
import com.videogo.ui.util.AudioPlayUtil;
import com.videogo.ui.util.DataManager;
import com.videogo.ui.util.EZUtils;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;

/**
 * @Description: 视频播放的工具类
 */
public final class CameraLiveUtil {

    /**
     * Created by startRealPlay and set back to null by stopRealPlay; CameraHandler and
     * SnapshotThread read it directly.
     */
    public EZPlayer player = null;
    private String playUrl = null;
    /**
     * Package-private so that SnapshotThread can play the capture sound through it.
     */
    AudioPlayUtil audioPlayer = null;
    private Context context;
    private LocalInfo localInfo = null;
    // 0: 初始, 1: 开始播放, 2: 已停止, 3: 播放成功
    private int playState = 0;
    private SurfaceHolder surfaceHolder;
    private Handler handler;
    private EZConstants.EZVideoLevel videoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_HD;
    /**
     * The last direction sent with START; the rocker's center position sends STOP for it, and the
     * field is not cleared afterwards.
     */
    private EZConstants.EZPTZCommand ptzCommand;

    /**
     * Public so that CameraHandler can check these fields and CameraItemListener can set
     * cameraInfo.
     */
    public EZDeviceInfo deviceInfo = null;
    public EZCameraInfo cameraInfo = null;
    private boolean soundOn;
    private boolean voiceTalking;

    public CameraLiveUtil(Application context) {
        audioPlayer = AudioPlayUtil.getInstance(context);
        this.context = context.getApplicationContext();
    }

    /**
     * 设置
     *
     * @param deviceInfo
     * @param surfaceHolder
     */
    public void setDeviceView(EZDeviceInfo deviceInfo, SurfaceHolder surfaceHolder) {
        this.deviceInfo = deviceInfo;
        this.surfaceHolder = surfaceHolder;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * deviceInfo must be set through setDeviceView first. A device with exactly one camera plays
     * at once; otherwise the activity's fragment manager shows a selection dialog, whose
     * CameraItemListener sets cameraInfo and starts playback.
     */
    public void chooseCameraAndPlay(AppCompatActivity mActivity) {
        //查看当前设备是否只有一个摄像头
        if (deviceInfo.getCameraNum() == 1 && deviceInfo.getCameraInfoList() != null
                && deviceInfo.getCameraInfoList().size() == 1) {
            cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0); //从发现摄像头获取 摄像头数据
            if (null == cameraInfo) {
                return;
            }
            startRealPlay();
        } else {
            //有很多个摄像头  选择一个摄像头进行播放
            SelectCameraDialog mSelectCameraDialog = new SelectCameraDialog();
            mSelectCameraDialog.setEZDeviceInfo(deviceInfo);
            mSelectCameraDialog.setCameraItemClick(new CameraItemListener(this));
            mSelectCameraDialog.show(mActivity.getFragmentManager(), "onPlayClick");
        }
    }


    /**
     * 开始视频预览
     */
    public void startRealPlay() {
        Log.e("YSCameraLiveUtil", "startRealPlay: ------------------->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        // While starting or playing, a repeated call does nothing until stopRealPlay moves the
        // state to 2.
        if (playState == 1 ||
                playState == 3) {
            return;
        }
        if (!ConnectionDetector.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, context.getResources()
                    .getString(R.string.realplay_play_fail_becauseof_network));
            return;
        }
        // Message 125 goes to the handler before any player exists, and CameraHandler's last
        // branch shows the progress bar for it.
        Message msg = Message.obtain();
        msg.what = 125;
        handler.sendMessage(msg);

        // The state becomes 1 before the player is created, so any early return below leaves it at
        // 1, and later starts are ignored until stopRealPlay runs.
        playState = 1;
        // Both paths give the player this handler, so its playback messages return to the same
        // Handler, along with the surface from setDeviceView; the camera path also needs
        // deviceInfo for the encryption check.
        if (cameraInfo != null) {
            //1.豪华版创建播放库
            player = EzvizApplication.getOpenSDK().createPlayer(cameraInfo.getDeviceSerial(),
                    cameraInfo.getCameraNo());
            if (null == player) {
                return;
            }
            //2.配置播放参数
            if (deviceInfo == null) {
                return;
            }
            // For an encrypted device, the verification code that DataManager holds for this
            // serial is given to the player before playing.
            if (deviceInfo.getIsEncrypt() == 1) {
                //如果摄像头加密了，设置播放秘钥
                player.setPlayVerifyCode(DataManager.getInstance().getDeviceSerialVerifyCode(cameraInfo.getDeviceSerial()));
            }
            //3.设置播放句柄
            player.setHandler(handler);
            //4.设置显示view
            player.setSurfaceHold(surfaceHolder);
            //5.直接调用开始播放接口
            player.startRealPlay();
        } else if (playUrl != null) {
            //1.创建播放库 传入播放URL
            player = EzvizApplication.getOpenSDK().createPlayerWithUrl(playUrl);
            if (null == player) {
                return;
            }
            //2.设置播放句柄
            player.setHandler(handler);
            //3.设置显示的view and 4.调用开始播放接口
            player.setSurfaceHold(surfaceHolder);
            player.startRealPlay();
        }
    }

    /**
     * 停止视频预览
     */
    public void stopRealPlay() {
        // The state is set to 2 even when no player exists; the player is stopped, then released,
        // then dropped.
        playState = 2;
        Log.e("YSCameraLiveUtil", "stopRealPlay: ------------------->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        if (player != null) {
            player.stopRealPlay();
            player.release();
            player = null;
        }
    }

    /**
     * 选择视频质量
     */
    public void applyVideoLevel() {
        // cameraInfo must be non-null; CameraHandler checks it, the player and deviceInfo before
        // calling.
        cameraInfo.setVideoLevel(videoLevel.getVideoLevel());
    }

    public void restartAfterVideoMode() {
        // Acts only after a successful play (state 3). Stopping sets state 2, so the following
        // startRealPlay passes its guard. SystemClock.sleep blocks the calling thread for 500 ms
        // in between; when CameraHandler makes the call, that is the handler's thread.
        if (playState == 3) {
            Log.e("YSCameraLiveUtil", "handleSetVedioModeSuccess: ------------->>>>>>>>>>>");
            stopRealPlay();
            SystemClock.sleep(500);
            startRealPlay();
        }
    }

    public void captureSnapshot(Activity activity) {
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(activity, R.string.remoteplayback_SDCard_disable_use);
            return;
        }

        // 10485760 is 10 × 1024 × 1024; below that remaining size no snapshot is taken.
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) { //判断手机余量
            Utils.showToast(activity, R.string.remoteplayback_capture_fail_for_memory);
            return;
        }

        if (player == null) {
            return;
        }
        // Capture, file write and media scan run on a new thread, and only the toast goes back to
        // the UI thread.
        new SnapshotThread(this, activity).start();
    }

    public void startVoiceTalk() {
        if (player != null) {
            if (cameraInfo != null) {
                voiceTalking = true;
                // Sound is closed before talking starts, but soundOn is left unchanged.
                player.closeSound();
                player.startVoiceTalk(); //开启对讲后，手机声音关闭
            }
        }
    }

    public void setSoundOn(boolean on) {
        if (player != null) {
            if (on) {
                soundOn = true;
                player.openSound();
            } else {
                // Turning sound off calls closeSound only when an earlier call turned it on; with
                // no player, neither the flag nor the sound changes.
                if (soundOn) {
                    soundOn = false;
                    player.closeSound();
                }
            }
        }
    }

    public void stopVoiceTalk() {
        if (cameraInfo != null && player != null) {
            if (voiceTalking) {
                voiceTalking = false;
                player.stopVoiceTalk();
            }
        }
    }

    /**
     * 使用遥感控制摄像头
     *
     * @param direction
     * @return
     */
    public int onRockerDirection(RockerView.Direction direction, int oldDirection) {
        // Returns the direction code the caller passes back next time: 0 center, 1 up, 2 left, 3
        // down, 4 right. Repeating the current direction sends nothing; for example, up with
        // oldDirection 1 returns 1 at once. Center sends STOP for the last command and returns 0.
        // Moving straight from one direction to another sends only a START for the new one.
        switch (direction) {
            case DIRECTION_CENTER:      //停止
                Log.e("ControlCamera", " NONE:" + ptzCommand);
                if (ptzCommand != null) {
                    sendPtzCommand(ptzCommand, EZConstants.EZPTZAction.EZPTZActionSTOP);
                }
                oldDirection = 0;
                break;
            case DIRECTION_UP:          //上
                if (oldDirection == 1) break;
                Log.e("ControlCamera", " direction:1");
                ptzCommand = EZConstants.EZPTZCommand.EZPTZCommandUp;
                sendPtzCommand(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART);
                oldDirection = 1;
                break;
            case DIRECTION_DOWN:        //下
                if (oldDirection == 3) break;
                Log.e("ControlCamera", " direction:3");
                ptzCommand = EZConstants.EZPTZCommand.EZPTZCommandDown;
                sendPtzCommand(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTART);
                oldDirection = 3;
                break;
            case DIRECTION_LEFT:        //左
                if (oldDirection == 2) break;
                Log.e("ControlCamera", " direction:2");
                ptzCommand = EZConstants.EZPTZCommand.EZPTZCommandLeft;
                sendPtzCommand(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART);
                oldDirection = 2;
                break;
            case DIRECTION_RIGHT:       //右
                if (oldDirection == 4) break;
                Log.e("ControlCamera", " direction:4");
                ptzCommand = EZConstants.EZPTZCommand.EZPTZCommandRight;
                sendPtzCommand(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTART);
                oldDirection = 4;
                break;
        }
        return oldDirection;
    }

    /**
     * 启用线程转方向指令
     *
     * @param ptzCommand
     * @param ptzAction
     */
    private void sendPtzCommand(EZConstants.EZPTZCommand ptzCommand, EZConstants.EZPTZAction ptzAction) {
        // Each command gets its own new thread running PtzControlTask, which reads cameraInfo when
        // it runs.
        new Thread(new PtzControlTask(this, ptzCommand, ptzAction)).start();
    }

    /**
     * 标记播放成功
     */
    public void markVideoModeReady() {
        playState = 3;
    }

}
