/*
 * Live view for the device in GlobalData.editCameraDevInfo, using a player chosen by mSubType: 0
 * renders a CameraChannel in the MonitorExt view through CameraUtils and a shared CameraHandler, 1
 * plays an EZOpenSDK device on the SurfaceView through YingShiCameraUtils, and other values do
 * nothing. initView wires the views and calls startPlay when a network is available. For subtype
 * 1, DeviceLoadRunnable's message 1011 makes the SurfaceView visible, so surfaceCreated can bind
 * and start the player. Lifecycle methods pause, resume and release the active player, and the
 * rocker, talk, sound and snapshot controls switch on the same subtype.
 */
package com.sylarex.newthinker.securityalarm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.camera.CameraChannel;
import com.sylarex.newthinker.camera.MonitorExt;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.CameraCallbackListener;
import com.sylarex.newthinker.interfaceimp.CameraHandler;
import com.sylarex.newthinker.utils.CameraUtils;
import com.sylarex.newthinker.utils.CameraUtils2;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.NetWortUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.RockerView;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.ui.util.DataManager;
import com.videogo.ui.util.VerifyCodeInput;
import com.videogo.ui.util.YingShiCameraUtils;

/**
 * 摄像头直播页面
 */
@SuppressLint("ValidFragment")
public class HomeCameraRealplayActivity extends BaseActivity implements SurfaceHolder.Callback,
        RockerView.OnShakeListener, VerifyCodeInput.VerifyCodeInputListener {

    private CommonToolbar toolbar;
    private RelativeLayout streamLayout;
    private TextView streamButton;
    private Button closeTipButton;
    private LinearLayout curtainLayout;

    /**
     * Subtype 0 channel, looked up by mCamUid in startPlay. It stays null if the lookup fails or
     * for subtype 1, and onDestroy clears it after detaching its listeners.
     * PasswordConfirmListener writes its password through this field.
     */
    CameraChannel camera;
    private MonitorExt monitor;         //热云摄像头
    private SurfaceView surfaceView;    //萤石摄像头
    private FrameLayout lechangeMonitorLayout;      //乐橙摄像头

    private RockerView rockerView;
    private Button voiceButton;
    private Button soundButton;
    private ProgressBar loadBar;
    private LinearLayout recordLayout;
    private TextView recordTimeText;

    /**
     * Written by DeviceLoadRunnable on its worker thread and read on the UI thread after message
     * 1011. It is null before that and again after onDestroy.
     */
    EZDeviceInfo ezDeviceInfo;
    private SurfaceHolder surfaceHolder;

    /**
     * True while two-way talk runs. The sound button refuses to toggle while it is set, and the
     * talk button stops or restores listening around it according to soundOn.
     */
    private boolean intercomActive = false;
    /**
     * The user's choice to hear device audio. It is kept across talk sessions so that listening or
     * live sound can be turned back on when talk stops.
     */
    private boolean soundOn = false;
    /**
     * Set only when initView found no network and showed the stream tip. close_tip hides the tip
     * only while this is set.
     */
    private boolean noNetwork = false;

    /**
     * Elapsed recording time in seconds, shown by message 200 as minutes and seconds.
     */
    private int recordSeconds = 0;

    private YingShiCameraUtils yingShiUtils;
    CameraUtils cameraUtils;
    private CameraCallbackListener iotcListener;

    /**
     * Each PTZ call receives the previous value and returns the new one, which is stored here for
     * the next rocker event.
     */
    private int ptzValue;//热云摇杆值
    private int yingShiPtzValue;//萤石摇杆值
    /**
     * Kept so that PasswordConfirmListener can read the typed password back from the dialog.
     */
    CustomAlertDialog.Builder passwordDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_control_play_view);

        // Listens for WRONG_PASSWORD, which onMyReceive answers with a password or verify-code
        // dialog.
        IntentFilter filter = new IntentFilter();
        filter.addAction("WRONG_PASSWORD");
        setBroadcastRegister(filter);

        initView();
    }


    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);

        streamLayout = (RelativeLayout) findViewById(R.id.realplay_stream_layout);
        streamButton = (TextView) findViewById(R.id.realplay_stream_btn);
        closeTipButton = (Button) findViewById(R.id.close_tip);
        streamButton.setOnClickListener(this);
        closeTipButton.setOnClickListener(this);
        findViewById(R.id.close_cam).setVisibility(View.GONE);
        findViewById(R.id.camera_full).setVisibility(View.GONE);
        findViewById(R.id.camera_ctr).setVisibility(View.GONE);

        loadBar = (ProgressBar) findViewById(R.id.load_bar);
        monitor = (MonitorExt) findViewById(R.id.landscape_monitor);
        surfaceView = (SurfaceView) findViewById(R.id.ying_shi_moniter);
        lechangeMonitorLayout = (FrameLayout) findViewById(R.id.lechange_moniter);
        recordLayout = (LinearLayout) findViewById(R.id.realplay_record_ly);
        recordTimeText = (TextView) findViewById(R.id.realplay_record_tv);

        curtainLayout = (LinearLayout) findViewById(R.id.curtain);

        /**热云**/
        monitor.setFixXY(true);
        monitor.setMaxZoom(3.0F);

        /**萤石**/
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        /**摇杆**/
        rockerView = (RockerView) findViewById(R.id.rockerView);
        voiceButton = (Button) findViewById(R.id.voiceButton);
        soundButton = (Button) findViewById(R.id.soundButton);
        voiceButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        // The rocker reports eight directions to direction(), and onFinish sends a center
        // direction through the same path.
        rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);
        rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, this);

        /**头部**/
        findViewById(R.id.showPhotos_head).setOnClickListener(this);
        findViewById(R.id.takePhotos_head).setOnClickListener(this);

        /**加载摄像头管理工具**/
        cameraUtils = CameraUtils.getInstance(context.getApplication());
        yingShiUtils = YingShiCameraUtils.getInstance(context.getApplication());

        // Without a network no playback is attempted. The stream tip is shown instead, and its
        // realplay_stream_btn calls startPlay later.
        if (NetWortUtil.isNetworkAvailable(context)) {
            streamLayout.setVisibility(View.GONE);
            startPlay();
        } else {
            noNetwork = true;
            streamLayout.setVisibility(View.VISIBLE);
        }

        // The title becomes the device name only when the launching intent sets LIVE_VIEW to true.
        if (getIntent().getBooleanExtra("LIVE_VIEW", false)) {
            toolbar.setMainTitle(GlobalData.editCameraDevInfo.mName);
        }
    }


    /**
     * 启动播放
     */
    private void startPlay() {
        GlobalData.isPlayInRoomFragment = false;
        // All three player views start hidden and only the subtype's own view is shown. The
        // loading bar and curtain cover it until playback begins.
        monitor.setVisibility(View.GONE);
        surfaceView.setVisibility(View.GONE);
        lechangeMonitorLayout.setVisibility(View.GONE);

        loadBar.setVisibility(View.VISIBLE);
        curtainLayout.setVisibility(View.VISIBLE);
        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0:
                /**
                 * 创建并加载热云摄像头
                 */
                monitor.setVisibility(View.VISIBLE);
                // A null result means no channel matches mCamUid, and only a failure toast is
                // shown.
                camera = DeviceUtils.getCameraByUid(GlobalData.editCameraDevInfo.mCamUid);
                Log.e("HomeCameraRealplayAct", "findCamera:   mCamera.uid = " + (camera != null ? camera.uid : null));
                if (camera != null) {
                    // The shared CameraHandler is bound to this channel, monitor and loading bar.
                    // The same listener is registered both as IOTC listener and as camera
                    // listener, so channel events reach the handler, and onDestroy removes both.
                    CameraHandler cameraHandler = CameraHandler.getInstance(context.getApplication());
                    cameraHandler.init(camera, monitor, 0, loadBar);
                    cameraHandler.enableLoadingBar();
                    iotcListener = new CameraCallbackListener(cameraHandler);
                    cameraUtils.setMessageHandler(cameraHandler);
                    camera.registerIOTCListener(iotcListener);
                    camera.SetCameraListener(iotcListener);
                    // An already connected session hides the loading bar and goes straight to
                    // monitoring. Otherwise startPreview is called and the loading bar stays
                    // visible while the curtain is removed.
                    if (camera.isSessionConnected()) {
                        loadBar.setVisibility(View.GONE);
                        curtainLayout.setVisibility(View.GONE);
                        cameraUtils.startMonitor(monitor, camera);
                    } else {
                        cameraUtils.startPreview(camera);
                        curtainLayout.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show(context, R.string.realplay_play_fail);
                }
                break;
            case 1:
                /**萤石**/
                if (EZOpenSDK.getInstance().getEZAccessToken() == null) {
                    ToastUtils.show(context, R.string.text_yinshi_check_login);
                } else {
                    long timeOut = SharePrefUtil.getLong(context, "YS_TOKEN_EFFECT_DURATION");
                    long saveTime = SharePrefUtil.getLong(context, "YS_TOKEN_SAVE_TIME");
                    long nowTime = System.currentTimeMillis();
                    // The saved login counts as valid while less than the stored duration has
                    // passed. For example, saved at 1,000,000 ms with a 600,000 ms duration, a
                    // time of 1,500,000 ms gives 500,000 < 600,000, so the device is loaded on a
                    // new thread.
                    if (nowTime - saveTime < timeOut) {
                        new Thread(new DeviceLoadRunnable(HomeCameraRealplayActivity.this)).start();
                    } else {
                        ToastUtils.show(context, R.string.text_yinshi_login_timeout);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void messageDeal(Message msg) {
        switch (msg.what) {
            case 1011: //萤石设备加载成功
                // The device is published globally, then the SurfaceView is shown, and creating
                // its surface leads to surfaceCreated.
                GlobalData.currentEZDeviceInfo = ezDeviceInfo;
                surfaceView.setVisibility(View.VISIBLE);
                break;
            case 1012: //萤石设备加载失败
                ToastUtils.show(context, R.string.remoteplayback_fail);
                break;
            case 200: { //录像计时
                final int MINUTE = 60;
                final int HOUR = 60 * MINUTE;
                // Only minutes and seconds are shown, so hours drop out. For example, 3725 s gives
                // 3725 % 3600 = 125, 125 / 60 = 2 and 3725 % 60 = 5, shown as "02:05".
                final String time = String.format("%02d:%02d", (recordSeconds % HOUR) / MINUTE, recordSeconds % MINUTE);
                recordTimeText.setText(time);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_tip:
                // close_tip only dismisses the no-network tip. Unlike realplay_stream_btn below,
                // it does not start playback.
                if (noNetwork) {
                    streamLayout.setVisibility(View.GONE);
                    noNetwork = false;
                }
                return;

            case R.id.realplay_stream_btn:
                streamLayout.setVisibility(View.GONE);
                noNetwork = false;
                startPlay();
                return;

            case R.id.takePhotos_head:
                // On API 23 and later, a snapshot needs storage write permission. If it is
                // missing, it is requested and this tap ends, so the user must tap again after
                // granting it.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        return;
                    }
                }
                switch (GlobalData.editCameraDevInfo.mSubType) {
                    case 1:
                        yingShiUtils.onCapturePicBtnClick(context);
                        break;
                    case 0:
                        CameraUtils2.saveSnapshot(camera, context);
                        if (camera != null) {
                            CameraUtils.getInstance(context.getApplication()).takeSnapshot(camera, context);
                        }
                        break;
                    default:
                        break;
                }
                return;

            case R.id.showPhotos_head:
                String did = GlobalData.editCameraDevInfo.mCamUid;
                if (GlobalData.editCameraDevInfo.mSubType == 0) {
                    if (monitor != null) {
                        monitor.deattachCamera();
                    }
                }
                CameraUtils.openSnapshotGallery(did, context);
                return;

            case R.id.voiceButton:
                // Talk needs RECORD_AUDIO on API 23 and later. As with snapshots, a missing
                // permission is requested and the tap ends.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    if (context.checkSelfPermission(
                            Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                        return;
                    }
                }

                switch (GlobalData.editCameraDevInfo.mSubType) {
                    case 0:
                        // Talk is ignored until channel 0 is connected. Starting talk stops
                        // listening first, and stopping talk restarts listening if soundOn is set,
                        // so this button never leaves both running.
                        if (camera == null || !camera.isChannelConnected(0)) {
                            return;
                        }
                        if (intercomActive) {
                            voiceButton.setBackgroundResource(R.drawable.home_camera_mic_selector);
                            camera.stopSpeaking(0);
                            intercomActive = false;
                            if (soundOn) {
                                camera.startListening(0, true);
                            }
                        } else {
                            voiceButton.setBackgroundResource(R.drawable.home_camera_sel_intercom);
                            if (soundOn) {
                                camera.stopListening(0);
                            }
                            camera.startSpeaking(0);
                            intercomActive = true;
                        }
                        break;
                    case 1:
                        // Ignored until the device is loaded or when it reports no talkback
                        // support. Live sound is muted during talk and switched back on afterwards
                        // when soundOn is set.
                        if (ezDeviceInfo == null || ezDeviceInfo.isSupportTalk() == EZConstants.EZTalkbackCapability.EZTalkbackNoSupport) {
                            return;
                        }
                        if (intercomActive) {
                            voiceButton.setBackgroundResource(R.drawable.home_camera_mic_selector);
                            yingShiUtils.stopVoiceTalk();
                            intercomActive = false;
                            if (soundOn) {
                                yingShiUtils.setRealPlaySound(true);
                            }
                        } else {
                            voiceButton.setBackgroundResource(R.drawable.home_camera_sel_intercom);
                            yingShiUtils.startVoiceTalk();
                            if (soundOn) {
                                yingShiUtils.setRealPlaySound(false);
                            }
                            intercomActive = true;
                        }
                        break;
                    default:
                        break;
                }
                return;
            case R.id.soundButton:
                switch (GlobalData.editCameraDevInfo.mSubType) {
                    case 0:
                        // During talk the sound toggle only shows an error toast, and soundOn and
                        // the icon stay unchanged.
                        if (intercomActive) {
                            ToastUtils.show(context, R.string.video_monitor_load_talk_sound_error);
                            break;
                        } else {
                            if (camera != null && camera.isChannelConnected(0)) {
                                if (soundOn) {
                                    soundButton.setBackgroundResource(R.drawable.home_camera_voice_selector);
                                    camera.stopListening(0);
                                    soundOn = false;
                                } else {
                                    soundButton.setBackgroundResource(R.drawable.home_camera_voice);
                                    // Speaking is stopped before listening starts, which keeps the
                                    // one-direction-at-a-time rule of the talk button.
                                    camera.stopSpeaking(0);
                                    camera.startListening(0, true);
                                    soundOn = true;
                                }
                            }
                        }
                        break;
                    case 1:
                        if (intercomActive) {
                            ToastUtils.show(context, R.string.video_monitor_load_talk_sound_error);
                            break;
                        } else {
                            if (soundOn) {
                                soundButton.setBackgroundResource(R.drawable.home_camera_voice_selector);
                                yingShiUtils.setRealPlaySound(false);
                                soundOn = false;
                            } else {
                                soundButton.setBackgroundResource(R.drawable.home_camera_voice);
                                yingShiUtils.setRealPlaySound(true);
                                soundOn = true;
                            }
                        }
                        break;
                    default:
                        break;
                }
                return;
            default:
                break;
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("HomeCameraRealplayAct", "surfaceCreated: ");
        // Requires ezDeviceInfo to be loaded already, which holds on the path where message 1011
        // shows the view. Any status other than 1 gives a not-online toast and leaves the curtain
        // covering the view.
        if (ezDeviceInfo.getStatus() != 1) {
            ToastUtils.show(context, R.string.camera_not_online);
            return;
        }
        yingShiUtils.setCameraDevinfo(ezDeviceInfo, surfaceHolder);

        // The shared handler is rebound for subtype 1 with no channel or monitor. It is handed to
        // the player utility before a channel is selected and playback starts.
        CameraHandler cameraHandler = CameraHandler.getInstance(context.getApplication());
        cameraHandler.init(null, null, 1, loadBar);
        yingShiUtils.setHandler(cameraHandler);
        yingShiUtils.selectChannelAndPlay(context);
        yingShiUtils.setTouchListener(surfaceView);

        curtainLayout.setVisibility(View.GONE);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.e("HomeCameraRealplayAct", "surfaceChanged: ");
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e("HomeCameraRealplayAct", "surfaceDestroyed: ");
    }


    @Override
    public void onResume() {
        super.onResume();
        // The loading bar is shown on every resume, including the first one right after initView.
        loadBar.setVisibility(View.VISIBLE);
        CameraHandler.getInstance(context.getApplication()).enableLoadingBar();
        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0:
                if (camera != null) {
                    camera.registerIOTCListener(iotcListener);
                    cameraUtils.startMonitor(monitor, camera);
                }
                break;
            case 1:
                // A loaded device whose status is not 1 has playback stopped and a toast shown. If
                // the device is not loaded yet nothing starts here, and surfaceCreated starts play
                // later.
                if (ezDeviceInfo != null && ezDeviceInfo.getStatus() != 1) {
                    yingShiUtils.stopRealPlay();
                    ToastUtils.show(context, getString(R.string.realplay_fail_device_not_exist));
                    return;
                }
                if (ezDeviceInfo != null) {
                    yingShiUtils.startRealPlay();
                    surfaceView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0:
                // Playback paused here is restarted by onResume: monitoring for subtype 0, real
                // play for subtype 1.
                cameraUtils.pauseMonitor(monitor, camera);
                break;
            case 1:
                yingShiUtils.stopRealPlay();
                break;
            default:
                break;
        }
    }


    @Override
    public void onMyReceive(Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "WRONG_PASSWORD": {
                // For subtype 0, an input dialog asks for a new channel password, and
                // PasswordConfirmListener handles its confirm button.
                if (GlobalData.editCameraDevInfo.mSubType == 0) {
                    passwordDialog = DialogUtils.showAlertDialog(context,
                            R.string.text_wrong_pass,
                            DialogType.InputDialog,
                            new PasswordConfirmListener(this),
                            null,
                            true,
                            R.string.text_confirm, R.string.text_cancel);
                } else if (GlobalData.editCameraDevInfo.mSubType == 1) {
                    // For subtype 1, the verify code stored for the serial is cleared and asked
                    // for again. The dialog is prefilled with the code saved under the serial in
                    // shared preferences, and the answer arrives in onInputVerifyCode.
                    String code = SharePrefUtil.getString(context, yingShiUtils.mCameraInfo.getDeviceSerial(), "");
                    DataManager.getInstance().setDeviceSerialVerifyCode(yingShiUtils.mCameraInfo.getDeviceSerial(), null);
                    VerifyCodeInput
                            .VerifyCodeInputDialog(context, code, yingShiUtils.mCameraInfo.getDeviceSerial(), this)
                            .show();
                }
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recordLayout.setVisibility(View.GONE);
        // Subtype 0 stops monitoring, removes both listeners added in startPlay, drops the channel
        // and paints the monitor black. Subtype 1 hides the surface, stops play and clears the
        // device.
        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0:
                if (camera != null) {
                    cameraUtils.stopMonitor(monitor, camera);
                    camera.unregisterIOTCListener(iotcListener);
                    camera.SetCameraListener(null);
                    camera = null;
                }
                if (monitor != null) {
                    monitor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.monitor_black_bg));
                }
                break;
            case 1:
                surfaceView.setVisibility(View.GONE);
                yingShiUtils.stopRealPlay();
                ezDeviceInfo = null;
                break;
            default:
                break;
        }
        // CameraHandler is an application-wide singleton, so it is reset here. Queued messages
        // such as 1011 or 1012 are then dropped from this activity's handler.
        CameraHandler.getInstance(context.getApplication()).reset();
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void direction(RockerView.Direction direction) {
        Log.e("HomeCameraRealplayAct", "direction:  = " + direction.name());
        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0:
                if (monitor != null) {
                    // The rocker direction is mapped to a command code and sent with the previous
                    // ptzValue, and the returned value is kept for the next call. Subtype 1 does
                    // the same through ysPrzOption with its own stored value.
                    int direc = GatherUtil.directionToCode(direction);
                    ptzValue = CameraUtils2.sendPtzCommand(direc, ptzValue, camera);
                }
                break;
            case 1:
                yingShiPtzValue = yingShiUtils.ysPrzOption(direction, yingShiPtzValue);
                break;
            default:
                break;
        }
    }


    @Override
    public void onFinish() {
        // When the rocker reports finish, the center direction goes through the same paths, so the
        // stored values stay consistent with the last command.
        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0:
                if (monitor != null) {
                    int direction = GatherUtil.directionToCode(RockerView.Direction.DIRECTION_CENTER);
                    ptzValue = CameraUtils2.sendPtzCommand(direction, ptzValue, camera);
                }
                break;
            case 1:
                yingShiPtzValue = yingShiUtils.ysPrzOption(RockerView.Direction.DIRECTION_CENTER, yingShiPtzValue);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBegin() {

    }

    @Override
    public void onInputVerifyCode(String verifyCode) {
        // The entered code is stored for the current serial. Real play restarts only if a player
        // already exists; otherwise the code is just stored.
        DataManager.getInstance().setDeviceSerialVerifyCode(yingShiUtils.mCameraInfo.getDeviceSerial(), verifyCode);
        if (yingShiUtils.mEZPlayer != null) {
            yingShiUtils.startRealPlay();
        }
    }
}
