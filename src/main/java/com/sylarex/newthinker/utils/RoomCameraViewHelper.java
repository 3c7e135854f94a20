/*
 * Drives the camera preview embedded in a room page. It lazily inflates a monitor stub and a
 * control-panel stub into a host view, then starts and stops live video for two device kinds
 * chosen by DeviceInfo.mSubType: 0 uses CameraChannel with MonitorExt, 1 uses EZOpenSDK through
 * YingShiCameraUtils on a SurfaceView. It also routes intercom, listening, snapshot, recordings
 * and rocker PTZ commands to the active camera. bindView must run before anything else, because
 * every view lookup goes through rootView. State is shared through flags such as playing,
 * monitorVisible, controlPanelShown, busy and suspended, and most later calls branch on
 * GlobalData.editCameraDevInfo.mSubType rather than on the device passed to startPlay.
 */
package com.sylarex.newthinker.utils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.camera.CameraChannel;
import com.sylarex.newthinker.camera.CameraLiveViewActivity;
import com.sylarex.newthinker.camera.MonitorExt;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.CameraCallbackListener;
import com.sylarex.newthinker.interfaceimp.CameraHandler;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.view.CommonViewPager;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.RockerView;
import com.gl.DeviceInfo;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.ui.util.DataManager;
import com.videogo.ui.util.VerifyCodeInput;
import com.videogo.ui.util.YingShiCameraUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 房间页面中监控view的操作封装类
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public final class RoomCameraViewHelper implements SurfaceHolder.Callback, RockerView.OnShakeListener, VerifyCodeInput.VerifyCodeInputListener {

    // Which player owns the preview. Its ordinal is sent to the full-screen activity in
    // openFullScreen, so reordering the constants changes that value: TUTK_CAMERA is 0, YS_CAMERA
    // 1, LC_CAMERA 2.
    enum RealPlayType {
        TUTK_CAMERA,
        YS_CAMERA,
        LC_CAMERA         //乐橙
    }

    private View rootView;
    private CommonViewPager viewPager;
    private View.OnClickListener clickListener;

    //播放窗口全屏父容器
    private ViewStub monitorStub;

    //全屏控件
    private ImageView fullScreenButton;

    Button playButton;
    ImageView settingButton;


    //控制面板
    ViewStub controlStub;
    LinearLayout controlPanel;
    private RockerView rockerView;


    private Button closeButton;

    private LinearLayout recordLayout;
    private TextView recordTimeText;
    // Elapsed recording time in seconds, which PlayHandler message 200 renders as mm:ss.
    private int recordSeconds = 0;
    private Timer recordTimer = null;
    private TimerTask recordTimerTask = null;

    private LinearLayout curtainLayout;
    private ProgressBar loadingBar;

    // True while the control panel is shown. takePicture, openSetting, openRecordings, toggleTalk,
    // toggleListen, direction and onFinish all return early when it is false.
    private boolean controlPanelShown = false;

    /**
     * 所有小按钮状态在这个操作
     */
    private boolean busy;
    // Set by openFullScreen and cleared by onCameraResume. Together with busy it makes pausePlay
    // suspend playback and return true, while suspended stops the same pause from running twice
    // before the next resume.
    private boolean fullScreenPending;
    private boolean suspended = false;
    // True from showMonitor until stopPlay. hideMonitorButtons, onCameraResume, pausePlay and
    // surfaceDestroyed act only while it is set.
    private boolean monitorVisible = false;
    // talking and listening mirror the mic and speaker buttons, and resetControls clears both each
    // time startRealPlay starts a new stream.
    private boolean talking = false;
    private boolean listening = false;
    private boolean cameraRequested = false;


    // Last PTZ state returned by CameraUtils2.sendPtzCommand, which is fed back into the next
    // call. ysPtzState is threaded through ysPrzOption in the same way.
    private int tutkPtzState;
    private int ysPtzState;


    CameraUtils cameraUtils;
    private YingShiCameraUtils ysCameraUtils;


    //播放萤石摄像头
    private SurfaceHolder surfaceHolder;

    private Button micButton;
    private Button speakerButton;
    private ImageView hideControlButton;
    private MonitorExt monitorView;
    CameraChannel tutkCamera;
    private CameraCallbackListener cameraListener;
    DeviceInfo device;
    EZDeviceInfo ezDeviceInfo;
    private SurfaceView yingShiSurface;
    private FrameLayout lechangeContainer;

    // Defaults to the TUTK path. It is switched in startRealPlay and again when PlayHandler
    // handles message 1011.
    private RealPlayType playType = RealPlayType.TUTK_CAMERA;

    AppCompatActivity activity;

    // Set once a stream or preview has been started and cleared by stopPlay. startRealPlay reads
    // it to skip a new request for the camera already playing.
    public boolean playing;

    CustomAlertDialog.Builder passwordDialog;
    // Dispatches on msg.what: 200 refreshes the recording text, 1011 switches to the subtype-1
    // surface, and 1012 shows a playback failure toast.
    final class PlayHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 刷新录像时间
                case 200: {
                    // Despite its name, hour holds the seconds within the current hour. For
                    // example, recordSeconds 3725 gives 125, so minute is 2 and second is 5, shown
                    // as "02:05"; whole hours never appear in the text.
                    int hour = recordSeconds % 3600;
                    int minute = hour / 60;
                    int second = hour % 60;
                    String time = String.format("%02d:%02d", minute, second);
                    recordTimeText.setText(time);
                    break;
                }
                case 1011: {
                    // Shows yingShiSurface and publishes ezDeviceInfo through GlobalData. Once the
                    // surface is visible and its surface is created, surfaceCreated starts the
                    // actual play.
                    playType = RealPlayType.YS_CAMERA;
                    yingShiSurface.setVisibility(View.VISIBLE);
                    GlobalData.currentEZDeviceInfo = ezDeviceInfo;
                    break;
                }
                case 1012: {
                    ToastUtils.show(activity, R.string.remoteplayback_fail);
                    break;
                }

            }
        }
    }

    // Created in a field initializer, so it is bound to the Looper of the thread that constructs
    // the helper. Messages sent from worker threads are handled on that thread, where the view
    // updates above run.
    PlayHandler handler = new PlayHandler();

    // Only stores references; no view is looked up until bindView and the calls after it.
    public RoomCameraViewHelper(AppCompatActivity activity, CommonViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
    }

    // Must be called before initControlView, startPlay or showMonitor, because every findViewById
    // goes through rootView and every button shares this listener.
    public final void bindView(View view, View.OnClickListener listener) {
        rootView = view;
        clickListener = listener;
    }

    public final void initControlView(){
        // controlStub doubles as the "already inflated" marker. A ViewStub can be inflated only
        // once, so this block runs on the first call only.
        if(controlStub==null){
            controlStub = (ViewStub) rootView.findViewById(R.id.camera_control_view);
            controlStub.inflate();
            controlPanel=(LinearLayout) rootView.findViewById(R.id.control_panel);
            rockerView = (RockerView) rootView.findViewById(R.id.rockerView);
            micButton = (Button) rootView.findViewById(R.id.voiceButton);
            speakerButton = (Button) rootView.findViewById(R.id.soundButton);
            settingButton = (ImageView) rootView.findViewById(R.id.setting);
            hideControlButton = (ImageView) rootView.findViewById(R.id.hideControlIv);

            micButton.setOnClickListener(clickListener);
            speakerButton.setOnClickListener(clickListener);
            settingButton.setOnClickListener(clickListener);
            hideControlButton.setOnClickListener(clickListener);

            rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);
            rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, this);

            rootView.findViewById(R.id.showPhotos_head).setOnClickListener(clickListener);
            rootView.findViewById(R.id.takePhotos_head).setOnClickListener(clickListener);
            // After inflation, ViewStub.setVisibility forwards to the inflated layout, so this
            // hides the panel. stopPlay hides it the same way.
            controlStub.setVisibility(View.GONE);
        }
    }

    // Inflates the control panel on demand so micButton and speakerButton exist before their
    // backgrounds are reset. Each new stream therefore starts with intercom and listening off.
    private void resetControls() {
        if(controlStub==null){
            initControlView();
        }
        talking = false;
        listening = false;
        micButton.setBackgroundResource(R.drawable.home_camera_mic_selector);
        speakerButton.setBackgroundResource(R.drawable.home_camera_voice_selector);
    }

    public final void startPlay(DeviceInfo device, boolean doorbell, boolean webrtc) {
        cameraRequested = true;
        this.device = device;
        // Off Wi-Fi, play is not started here. A confirmation dialog about stream use is shown
        // instead, and its confirm listener is built with the same two flags.
        if (NetWortUtil.isWifiConnected(activity)) {
            startRealPlay(doorbell, webrtc);
        } else {
            DialogUtils.showAlertDialog(activity, R.string.text_stream_tip,
                    DialogType.Common,
                    new RoomCameraClickListener(this, doorbell, webrtc),
                    new OnDialogBtnClickListenerImp(), true, R.string.text_confirm, R.string.text_cancel);
        }
    }

    /**
     * 根据参数不同设置monitor的visible状态
     */
    private void showMonitor(boolean fullscreen, boolean webrtc) {
        Log.e("RoomCameraViewHelper", "reSetMoniterViewState");
        monitorVisible = true;
        // Disables paging in the host CommonViewPager while the preview is up; stopPlay enables it
        // again.
        if (viewPager != null) {
            viewPager.setScanScroll(false);
        }

        //已经注入的情况下
        if (monitorStub != null) {
            // The stub is already inflated, so only visibility is reset. The loading bar and
            // curtain cover the preview, and the play and full-screen buttons show only when both
            // flags are false.
            loadingBar.setVisibility(View.VISIBLE);
            monitorStub.setVisibility(View.VISIBLE);
            curtainLayout.setVisibility(View.VISIBLE);
            if (!fullscreen && !webrtc) {
                playButton.setVisibility(View.VISIBLE);
                fullScreenButton.setVisibility(View.VISIBLE);
            }else {
                playButton.setVisibility(View.GONE);
                fullScreenButton.setVisibility(View.GONE);
            }
            return;
        }

        //注入monitor_stub布局
        monitorStub = (ViewStub) rootView.findViewById(R.id.monitor_view);
        // First use inflates the stub once and looks up all preview views. On this path playButton
        // and fullScreenButton keep their layout visibility whatever the flags are.
        monitorStub.inflate();

        //找控件
        loadingBar = (ProgressBar) rootView.findViewById(R.id.load_bar);
        monitorView = (MonitorExt) rootView.findViewById(R.id.landscape_monitor);
        yingShiSurface = (SurfaceView) rootView.findViewById(R.id.ying_shi_moniter);
        lechangeContainer = (FrameLayout) rootView.findViewById(R.id.lechange_moniter);

        playButton = (Button) rootView.findViewById(R.id.camera_ctr);
        fullScreenButton = (ImageView) rootView.findViewById(R.id.camera_full);

        recordTimeText = (TextView) rootView.findViewById(R.id.realplay_record_tv);
        closeButton = (Button) rootView.findViewById(R.id.close_cam);

        curtainLayout = (LinearLayout) rootView.findViewById(R.id.curtain);
        recordLayout = (LinearLayout) rootView.findViewById(R.id.realplay_record_ly);

        monitorView.setFixXY(true);
        monitorView.setMaxZoom(3.0f);

        //监听
        surfaceHolder = yingShiSurface.getHolder();
        // Registers this helper for surface callbacks once, when the stub is first inflated.
        // Subtype-1 play then starts in surfaceCreated and stops in surfaceDestroyed.
        surfaceHolder.addCallback(this);
        playButton.setOnClickListener(clickListener);
        fullScreenButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);

        //引导
        if(SharePrefUtil.getBoolean(activity, "camera_control_first", true)){
            // Posts the guide runnable after 800 ms on a Handler bound to the calling thread. This
            // happens only while the "camera_control_first" preference is still true, which is its
            // default.
            new Handler().postDelayed(new CameraGuideRunnable(this), 800);
        }
    }


    // Both flags are only forwarded to showMonitor. Subtype 0 starts its stream synchronously.
    // Subtype 1 fetches device data on a new thread running CameraDeviceFetcher, and play itself
    // begins in surfaceCreated once yingShiSurface is visible.
    final void startRealPlay(boolean fullscreen, boolean milestone) {
        /*策略流程
         *当没有播放时看去请求类型来播放，
         * 如果播放了就看要播放的是否和当前的有直接关系，
         * 有去设置控件，否就停止当前播放，做切换
         * 1.之前播放了且请求的id和播放的id是同一个监控，直接返回
         * 2.之前播放时是tutk，且请求播放id和播放的id是同一个uid，直接返回
         * 3.之前播放的是萤石，请求播放的id也是同一个就返回；*/
        GlobalData.isPlayInRoomFragment = true;
        // Same-camera shortcut: when something is already playing and mCamUid matches the current
        // TUTK uid or the EZ device serial for the active playType, nothing is restarted. Each
        // case below repeats this check for its own subtype.
        if (playing) {
            if ((playType == RealPlayType.TUTK_CAMERA) &&
                    tutkCamera != null && device.mCamUid.equals(tutkCamera.uid)) {
                return;
            }

            if ((playType == RealPlayType.YS_CAMERA) && ezDeviceInfo != null && device.mCamUid.equals(ezDeviceInfo.getDeviceSerial())) {
                return;
            }
        }


        // mSubType values 0 and 1 are the only ones handled; any other subtype leaves the current
        // stream untouched.
        switch (device.mSubType) {
            case 0: {
                //1.之前播放了且请求的id和播放的id是同一个monitor，直接返回；
                if (playing) {
                    if (tutkCamera != null && device.mCamUid.equals(tutkCamera.uid)) {
                        return;
                    }
                }

                //2.停止播放；
                if (playing) {
                    // A different camera is playing, so the active player is torn down first. On
                    // the TUTK side the listeners are detached, so the old channel no longer calls
                    // cameraListener.
                    switch (playType) {
                        case TUTK_CAMERA: {
                            if (tutkCamera != null) {
                                cameraUtils.stopMonitor(monitorView, tutkCamera);
                                tutkCamera.unregisterIOTCListener(cameraListener);
                                tutkCamera.SetCameraListener(null);
                                tutkCamera = null;
                                monitorView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.monitor_black_bg));
                            }
                            break;
                        }

                        case YS_CAMERA: {
                            if (ysCameraUtils != null) {
                                ysCameraUtils.stopVoiceTalk();
                                ysCameraUtils.setRealPlaySound(false);
                                ysCameraUtils.stopRealPlay();
                                ezDeviceInfo = null;
                                yingShiSurface.setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                }
                showMonitor(fullscreen, milestone);
                resetControls();

                //3.开始播放；
                playType = RealPlayType.TUTK_CAMERA;
                monitorView.setVisibility(View.VISIBLE);

                // Looks the channel up by uid through DeviceUtils. A null result shows a failure
                // toast and leaves playing unchanged.
                tutkCamera = DeviceUtils.getCameraByUid(device.mCamUid);
                if (tutkCamera != null) {
                        if (cameraUtils == null) {
                            cameraUtils = CameraUtils.getInstance(activity.getApplication());
                        }
                        // The shared CameraHandler is re-initialised for this channel, monitor and
                        // loading bar. It is then wired in as the CameraUtils message handler and,
                        // through cameraListener, as the channel's IOTC listener.
                        CameraHandler cHandler = CameraHandler.getInstance(activity.getApplication());
                        cHandler.init(tutkCamera, monitorView, 0, loadingBar);
                        cHandler.enableLoadingBar();
                        cameraListener = new CameraCallbackListener(cHandler);
                        cameraUtils.setMessageHandler(cHandler);
                        tutkCamera.registerIOTCListener(cameraListener);
                        tutkCamera.SetCameraListener(cameraListener);
                        // A connected session starts the monitor at once and drops the loading
                        // bar. Otherwise only a preview is requested and the loading bar stays
                        // visible. Both branches set playing to true.
                        if(tutkCamera.isSessionConnected()){
                            loadingBar.setVisibility(View.GONE);
                            curtainLayout.setVisibility(View.GONE);
                            cameraUtils.startMonitor(monitorView, tutkCamera);
                            playing = true;
                        }else{
                            cameraUtils.startPreview(tutkCamera);
                            curtainLayout.setVisibility(View.GONE);
                            playing = true;
                        }
                } else {
                    ToastUtils.show(activity, R.string.realplay_play_fail);
                }
                break;
            }

            case 1: {
                //1.之前播放了且请求的id和播放的id是同一个monitor，直接返回；
                if (playing) {
                    if (ezDeviceInfo != null && device.mCamUid.equals(ezDeviceInfo.getDeviceSerial())) {
                        return;
                    }
                }

                //2.停止播放；
                if (playing) {
                    switch (playType) {
                        case TUTK_CAMERA: {
                              if (tutkCamera != null) {
                            cameraUtils.stopMonitor(monitorView, tutkCamera);
                            tutkCamera.unregisterIOTCListener(cameraListener);
                            tutkCamera.SetCameraListener(null);
                            tutkCamera = null;
                            monitorView.setVisibility(View.GONE);
                            }
                        break;
                    }
                    case YS_CAMERA: {
                            if (ysCameraUtils != null) {
                                ysCameraUtils.stopVoiceTalk();
                                ysCameraUtils.setRealPlaySound(false);
                                ysCameraUtils.stopRealPlay();
                                ezDeviceInfo = null;
                                yingShiSurface.setVisibility(View.GONE);
                            }

                            break;
                        }
                    }
                }
                // The login check runs after the old stream is stopped. An expired token therefore
                // leaves nothing playing, and checkYingShiLogin hides the monitor stub.
                if (!checkYingShiLogin()) {
                    return;
                }
                //3.开始播放。
                showMonitor(fullscreen, milestone);
                resetControls();

                // playType is set here right away and set again when message 1011 makes the
                // surface visible.
                ysCameraUtils = YingShiCameraUtils.getInstance(activity.getApplication());
                new Thread(new CameraDeviceFetcher(this)).start();
                playType = RealPlayType.YS_CAMERA;
                break;
            }
        }
    }

    /**
     * 检测萤石云服务的存活
     */
    private boolean checkYingShiLogin() {
        final boolean success;
        // Fails with a toast when the SDK holds no access token, or when the time since the stored
        // save time has reached the stored effect duration. For example, saved at 1000 ms with a
        // duration of 500 ms, a check at 1600 ms gives 600 >= 500 and fails.
        EZAccessToken ezAccessToken = EZOpenSDK.getInstance().getEZAccessToken();
        if (ezAccessToken == null) {
            ToastUtils.show(activity, R.string.text_yinshi_check_login);
            success = false;
        } else {
            long effectDuration = SharePrefUtil.getLong(activity, "YS_TOKEN_EFFECT_DURATION");
            long saveTime = SharePrefUtil.getLong(activity, "YS_TOKEN_SAVE_TIME");
            long curTime = System.currentTimeMillis();
            if ((curTime - saveTime) >= effectDuration) {
                ToastUtils.show(activity, R.string.text_yinshi_login_timeout);
                success = false;
            } else {
                success = true;
            }
        }

        if (!success) {
            if (monitorStub != null) {
                monitorStub.setVisibility(View.GONE);
            }
        }

        return success;
    }

    // Stops whatever GlobalData.editCameraDevInfo says is playing, so that global must describe
    // the same camera startRealPlay started. showMonitor must already have inflated monitorStub.
    public final void stopPlay() {
        //关闭控制面板
        if (controlPanelShown) {
            controlPanelShown = false;
            controlStub.setVisibility(View.GONE);
            controlPanel.setVisibility(View.GONE);
            curtainLayout.setVisibility(View.GONE);
        }
        monitorVisible = false;

        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0: {
                if (tutkCamera != null) {
                    cameraUtils.stopMonitor(monitorView, tutkCamera);
                    tutkCamera.unregisterIOTCListener(cameraListener);
                    tutkCamera.SetCameraListener(null);
                    tutkCamera = null;
                }
                if (monitorView != null) {
                    monitorView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.monitor_black_bg));
                }
                break;
            }
            case 1: {
                yingShiSurface.setVisibility(View.GONE);
                if(ysCameraUtils!=null) {
                    ysCameraUtils.stopRealPlay();
                }
                ezDeviceInfo = null;
                break;
            }
        }
        // playing is cleared for every subtype, so the next startRealPlay does not take the
        // same-camera shortcut.
        playing = false;
        monitorStub.setVisibility(View.GONE);
        if (viewPager != null) {
            viewPager.setScanScroll(true);
        }
    }

    // Flips controlPanelShown at once and then animates controlPanel; hiding also clears busy. The
    // first-menu guide is posted after 600 ms while the "camera_menu_first" preference is still
    // true.
    public final void toggleControlPanel() {
        if (controlPanelShown) {
            controlPanelShown = false;
            busy = false;

            final Animation animation = AnimationUtil.createHideAnimation(new HideViewsAnimationListener(this));
            controlPanel.startAnimation(animation);
        } else {
            controlPanelShown = true;
            if(SharePrefUtil.getBoolean(activity, "camera_menu_first", true)){
                new Handler().postDelayed(new FirstMenuGuideTask(this), 600);
            }
            final Animation animation = AnimationUtil.createShowAnimation(new ShowViewsAnimationListener(this));
            controlPanel.startAnimation(animation);
        }


    }

    /**
     * 打开全屏页面
     */
    public final void openFullScreen(Fragment fragment) {
        // Marks a pending full-screen switch, so pausePlay suspends the stream and returns true
        // when the host pauses. onCameraResume clears the mark.
        fullScreenPending = true;

        Intent intent = new Intent(activity, CameraLiveViewActivity.class);
        // The player kind travels as playType.ordinal(): 0 for TUTK_CAMERA, 1 for YS_CAMERA.
        // Starting through the fragment routes the result for request code 1 back to that
        // fragment.
        intent.putExtra("VIDEO_TYPE", playType.ordinal());
        fragment.startActivityForResult(intent, 1);
    }


    /**
     * 截屏
     */
    public final void takePicture(Fragment fragment) {
        if (!controlPanelShown) return;

        // On API 23 and later without storage permission, the permission is requested through the
        // fragment and nothing is captured; the user must tap capture again after granting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }

        switch (GlobalData.editCameraDevInfo.mSubType) {
            //Tutk截图
            case 0: {
                // Subtype 0 makes two snapshot calls, and the second runs only when a channel is
                // bound.
                CameraUtils2.saveSnapshot(tutkCamera, activity);

                if(tutkCamera!=null) {
                    CameraUtils.getInstance(activity.getApplication());
                    CameraUtils.takeSnapshot(tutkCamera, activity);
                }
                break;
            }
            // 萤石云截图
            case 1: {
                // Relies on ysCameraUtils having been created by a subtype-1 startRealPlay.
                ysCameraUtils.onCapturePicBtnClick(activity);
                break;
            }
        }

    }

    /**
     * 隐藏播放和全屏按钮
     */
    public final void hideMonitorButtons() {
        // Acts only after showMonitor has run, which is also when these two buttons are looked up.
        if (monitorVisible) {
            fullScreenButton.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
        }
    }

    /**
     * 打开摄像头设置
     */
    public final void openSetting() {
        if (!controlPanelShown) return;

        // busy marks that the user is leaving for camera settings, so the next pausePlay suspends
        // the stream and returns true.
        busy = true;
        DeviceUtils.showCameraMenu(activity, tutkCamera);
    }


    /**
     * 打开监视拍摄的储存的录象
     */
    public final void openRecordings() {
        // busy is set before the panel check, so it stays true even when the method returns early.
        busy = true;

        if (!controlPanelShown) return;

        String uid = GlobalData.editCameraDevInfo.mCamUid;


        // Subtype 0 detaches the monitor from its camera before the gallery opens. The gallery is
        // keyed by the global device's mCamUid.
        if (GlobalData.editCameraDevInfo.mSubType == 0 && monitorView != null) {
            monitorView.deattachCamera();
        }

        CameraUtils.openSnapshotGallery(uid, activity);
    }


    /**
     * 说话
     */
    public final void toggleTalk(Fragment fragment) {
        if (!controlPanelShown) return;

        // Without RECORD_AUDIO on API 23 and later, the permission is requested through the
        // fragment and talk is not toggled on this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            fragment.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }


        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0: {
                // Talk needs channel 0 connected; otherwise the tap is ignored and the button
                // keeps its look.
                if (tutkCamera == null || !tutkCamera.isChannelConnected(0)) {
                    return;
                }

                // Speaking and listening take turns on channel 0. Starting talk stops listening.
                // Stopping talk resumes listening when it was on before, because listening stays
                // true during talk.
                if (talking) {
                    micButton.setBackgroundResource(R.drawable.home_camera_mic_selector);
                    tutkCamera.stopSpeaking(0);
                    talking = false;
                    if (listening) tutkCamera.startListening(0, true);

                } else {
                    micButton.setBackgroundResource(R.drawable.home_camera_sel_intercom);
                    if (listening) tutkCamera.stopListening(0);
                    tutkCamera.startSpeaking(0);
                    talking = true;
                }
                break;
            }

            // 说话
            case 1: {
                if (ezDeviceInfo == null || ezDeviceInfo.isSupportTalk() == EZConstants.EZTalkbackCapability.EZTalkbackNoSupport) {
                    return;
                }

                // For subtype 1, starting talk does not mute live sound here. Stopping talk turns
                // sound back on only when listening is on.
                if (talking) {
                    micButton.setBackgroundResource(R.drawable.home_camera_mic_selector);
                    ysCameraUtils.stopVoiceTalk();
                    talking = false;
                    if (listening) {
                        ysCameraUtils.setRealPlaySound(true);
                    }
                } else {
                    micButton.setBackgroundResource(R.drawable.home_camera_sel_intercom);
                    ysCameraUtils.startVoiceTalk();
                    talking = true;
                }
            }
        }
    }


    /**
     * 监听
     */
    public final void toggleListen() {
        if (!controlPanelShown) return;

        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0: {
                // Listening cannot be toggled during talk; a toast is shown and the state stays
                // unchanged.
                if (talking) {
                    ToastUtils.show(activity, R.string.video_monitor_load_talk_sound_error);
                    return;
                }

                if (tutkCamera == null || !tutkCamera.isChannelConnected(0)) return;

                if (listening) {
                    speakerButton.setBackgroundResource(R.drawable.home_camera_voice_selector);
                    tutkCamera.stopListening(0);
                    listening = false;
                } else {
                    speakerButton.setBackgroundResource(R.drawable.home_camera_voice);
                    // stopSpeaking is sent before listening starts, so channel 0 is not asked to
                    // speak and listen at once.
                    tutkCamera.stopSpeaking(0);
                    tutkCamera.startListening(0, true);
                    listening = true;
                }
                break;
            }

            // 监听
            case 1: {
                if (talking) {
                    ToastUtils.show(activity, R.string.video_monitor_load_talk_sound_error);
                    return;
                }

                // For subtype 1, listening simply turns the live-play sound on or off.
                if (listening) {
                    speakerButton.setBackgroundResource(R.drawable.home_camera_voice_selector);
                    ysCameraUtils.setRealPlaySound(false);
                    listening = false;
                } else {
                    speakerButton.setBackgroundResource(R.drawable.home_camera_voice);
                    ysCameraUtils.setRealPlaySound(true);
                    listening = true;
                }
                break;
            }
        }
    }


    // Clears suspended, fullScreenPending and busy in every case, so the next pausePlay starts
    // fresh. The stream is restarted only when the caller asks and the preview is still showing.
    public final void onCameraResume(boolean restartCameraThread) {
        suspended = false;
        fullScreenPending = false;
        busy = false;

        if (restartCameraThread && monitorVisible) {
            loadingBar.setVisibility(View.VISIBLE);
            yingShiSurface.setVisibility(View.GONE);
            // CameraHandler is a shared instance, so its loading bar is pointed back at this
            // helper's bar before play restarts.
            CameraHandler.getInstance(activity.getApplication())
                    .enableLoadingBar().setProgressBar(loadingBar);
            switch (GlobalData.editCameraDevInfo.mSubType) {
                case 0: {
                    // Re-registers cameraListener and restarts the monitor on the channel kept
                    // from startRealPlay.
                    tutkCamera.registerIOTCListener(cameraListener);
                    cameraUtils.startMonitor(monitorView, tutkCamera);
                    break;
                }

                // 萤石云
                case 1: {
                    // Status 1 is the value surfaceCreated also requires before playing. Any other
                    // status stops play and shows a toast, while status 1 restarts play and shows
                    // the surface hidden above.
                    if (ezDeviceInfo != null && ezDeviceInfo.getStatus() != 1) {
                        ysCameraUtils.stopRealPlay();
                        ToastUtils.show(activity, R.string.realplay_fail_device_not_exist);
                        return;
                    } else if (ezDeviceInfo != null) {
                        ysCameraUtils.startRealPlay();
                        yingShiSurface.setVisibility(View.VISIBLE);
                        Log.e("onCameraResume", "onCameraResume: ");
                    }
                }
            }

        }
    }

    public final boolean isMonitorVisible() {
        return monitorVisible;
    }

    public final boolean isControlPanelShown() {
        return controlPanelShown;
    }

    public final boolean isBusy() {
        return busy;
    }

    public final void clearBusy() {
        busy = false;
    }

    /**
     * 在停留activity时校验播放状态
     */
    public final boolean pausePlay() {
        // Returns true only while leaving for full screen or a busy action. In that case the
        // active stream is paused at most once, until onCameraResume clears suspended. Otherwise
        // it returns false and touches nothing.
        if (fullScreenPending || busy) {
            if (!suspended) {
                suspended = true;
                if (monitorVisible) {

                    switch (GlobalData.editCameraDevInfo.mSubType) {
                        case 0: {
                            cameraUtils.pauseMonitor(monitorView, tutkCamera);
                            break;
                        }

                        case 1: {
                            ysCameraUtils.stopRealPlay();
                            break;
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onInputVerifyCode(String verifyCode) {
        // Stores the entered code under the current device serial, then restarts play only when a
        // player already exists.
        DataManager.getInstance().setDeviceSerialVerifyCode(ysCameraUtils.mCameraInfo.getDeviceSerial(), verifyCode);
        if (ysCameraUtils.mEZPlayer != null)
            ysCameraUtils.startRealPlay();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Log.e("startRealPlay", "surfaceCreated: ");
        // Runs once yingShiSurface is visible and its surface exists, so ezDeviceInfo must be set
        // by then. A status other than 1 shows an offline toast and nothing plays.
        if (ezDeviceInfo.getStatus() != 1) {
            ToastUtils.show(activity, R.string.camera_not_online);
            return;
        }

        // The shared CameraHandler is reset with no channel or monitor and mode 1, then handed to
        // ysCameraUtils before channel selection starts play. The curtain drops and playing
        // becomes true right away.
        ysCameraUtils.setCameraDevinfo(ezDeviceInfo, surfaceHolder);
        CameraHandler cHandler = CameraHandler.getInstance(activity.getApplication());
        cHandler.init(null, null, 1, loadingBar);
        ysCameraUtils.setHandler(cHandler);
        ysCameraUtils.selectChannelAndPlay(activity);
        ysCameraUtils.setTouchListener(yingShiSurface);
        curtainLayout.setVisibility(View.GONE);
        playing = true;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Stops subtype-1 play when the surface goes away while the preview is on screen;
        // onCameraResume can start it again.
        if (monitorVisible) {
            if (playType == RealPlayType.YS_CAMERA)
                ysCameraUtils.stopRealPlay();
        }
    }

    @Override
    public final void direction(RockerView.Direction direction) {
        // Rocker moves are sent only while the panel is shown. Each move becomes a PTZ call, and
        // the state it returns is stored for the next move.
        if (!controlPanelShown) return;
        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0: {
                if (monitorView != null) {
                    // Subtype 0 requires monitorView and converts the direction to a command code
                    // through GatherUtil.
                    int code = GatherUtil.directionToCode(direction);
                    tutkPtzState = CameraUtils2.sendPtzCommand(code, tutkPtzState, tutkCamera);
                }

                break;
            }

            case 1: {
                ysPtzState = ysCameraUtils.ysPrzOption(direction, ysPtzState);

                break;
            }
        }
    }

    @Override
    public final void onFinish() {
        // On release, the centre direction goes through the same path as direction(), so the
        // stored PTZ state keeps chaining.
        if (!controlPanelShown) return;

        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0: {
                if (monitorView != null) {
                    int code = GatherUtil.directionToCode(RockerView.Direction.DIRECTION_CENTER);
                    tutkPtzState = CameraUtils2.sendPtzCommand(code, tutkPtzState, tutkCamera);
                }

                break;
            }

            case 1: {
                ysPtzState = ysCameraUtils.ysPrzOption(RockerView.Direction.DIRECTION_CENTER, ysPtzState);
                break;
            }
        }
    }


    @Override
    public final void onBegin() {

    }

    /**
     * 弹出密码输入框
     */
    public final void showVerifyDialog() {
        // Subtype 0 shows an input dialog whose confirm listener receives this helper, and the
        // dialog builder is kept in passwordDialog.
        if (GlobalData.editCameraDevInfo.mSubType == 0) {
            passwordDialog = DialogUtils.showAlertDialog(activity, R.string.text_wrong_pass,
                DialogType.InputDialog,
                new CameraPasswordConfirmListener(this),
                null, true, R.string.text_confirm, R.string.text_cancel);
        } else if (GlobalData.editCameraDevInfo.mSubType == 1) {
            // Subtype 1 prefills the dialog with a code cached in preferences under the device
            // serial, or an empty string if none, after clearing that serial's code in
            // DataManager. This helper is registered so the entry arrives in onInputVerifyCode.
            String verifyCodeTemp = SharePrefUtil.getString(activity, ysCameraUtils.mCameraInfo.getDeviceSerial(), "");
            DataManager.getInstance().setDeviceSerialVerifyCode(ysCameraUtils.mCameraInfo.getDeviceSerial(), null);
            VerifyCodeInput.VerifyCodeInputDialog(activity, verifyCodeTemp,
                    ysCameraUtils.mCameraInfo.getDeviceSerial(), this).show();
        }
    }
}
