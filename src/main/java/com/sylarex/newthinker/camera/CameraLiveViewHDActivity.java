/*
 * Shows a full-screen live stream for the camera in GlobalData.editCameraDevInfo, and picks the
 * backend from its mSubType. Sub type 0 drives a TUTK channel through CameraUtils and a
 * CameraHandler that receives every IOTC callback as a Message. Sub type 1 checks the EZ access
 * token and its saved lifetime, then loads device info on a worker thread before the YS player
 * plays into the SurfaceView. A touch shows the control bar, title and joystick, and ControlsHider
 * hides them again five seconds after the last input. The joystick sends pan/tilt moves, and
 * speaker and mic toggles interlock. The activity finishes on pause or screen-off unless
 * albumPending marks an expected pause.
 */
package com.sylarex.newthinker.camera;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.camera.handler.CameraHandler;
import com.sylarex.newthinker.camera.utils.CameraLiveUtil;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.CameraUtils;
import com.sylarex.newthinker.utils.CameraUtils2;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.RockerView;
import com.gl.DeviceInfo;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.ui.util.DataManager;
import com.videogo.ui.util.VerifyCodeInput;

/**
 * The activity is its own surface callback, click listener, joystick listener and IOTC listener,
 * so all of these events arrive on this one object.
 */
public class CameraLiveViewHDActivity extends AppCompatActivity implements SurfaceHolder.Callback,
        View.OnClickListener, RockerView.OnShakeListener, IRegisterIOTCListener {

    private CommonToolbar toolbar;
    private MonitorExt landscapeMonitor;
    private FrameLayout lechangeContainer;
    private LinearLayout topLayout;
    private LinearLayout controlContainer;
    private ImageView exitFullScreenButton;
    private ImageView volumeButton;
    private ImageView micButton;
    private ImageView albumButton;
    private ImageView shotButton;
    private ViewStub joystickStub;
    private RockerView rockerView;
    /**
     * speakerOn keeps the speaker choice even while micOn is true, so turning the mic off can
     * resume listening; the volume toggle refuses to change it while the mic is on.
     */
    private boolean speakerOn = false;
    private boolean micOn = false;
    ProgressBar loadBar;
    SurfaceView yingShiSurface;
    SurfaceHolder surfaceHolder;
    CameraLiveUtil ysPlayer;
    /**
     * Set in onCreate once a TUTK camera is found; onPause and onResume stop and restart streams
     * only while it is true.
     */
    boolean sessionStarted = false;
    private CameraChannel tutkCamera;
    /**
     * Holds the value last returned by CameraUtils2.sendPtzCommand and is passed back into the
     * next call, so consecutive joystick moves share state.
     */
    private int ptzState;
    CameraHandler messageHandler;
    private ScreenReceiver screenReceiver;

    private CameraUtils cameraUtils;
    EZDeviceInfo ezDeviceInfo;
    ControlsHider controlsHider;
    /**
     * Same threading as ptzState, but for the YS player's onRockerDirection.
     */
    private int ysRockerState;
    Handler uiHandler = new CameraLiveViewHDHandler(this);
    /**
     * True while a pause is expected from a permission dialog or the snapshot gallery; onPause
     * then only stops the stream instead of finishing, and onResume clears it when a session has
     * started.
     */
    boolean albumPending = false;

    enum RealPlayType {
        TUTK_CAMERA, YS_CAMERA, LC_CAMERA,
    }

    RealPlayType playType = RealPlayType.TUTK_CAMERA;

    /**
     * Registered in onCreate and unregistered in onDestroy; screen-off finishes the activity, and
     * a WRONG_PASSWORD broadcast asks for the YS device's verify code.
     */
    final class ScreenReceiver extends BroadcastReceiver {
        final CameraLiveViewHDActivity outer = CameraLiveViewHDActivity.this;

        @Override
        public final void onReceive(Context context, Intent intent) {
            String strAction = intent.getAction();
            switch (strAction) {
                case Intent.ACTION_SCREEN_OFF:
                    Log.e("CameraLiveViewHDA", "onMyReceive: 锁屏");
                    finish();
                    break;
                case Intent.ACTION_SCREEN_ON:
                    Log.e("CameraLiveViewHDA", "onMyReceive: 亮屏");
                    break;
                case "WRONG_PASSWORD":
                    // The code last saved under the device serial prefills the dialog, while the
                    // one held by DataManager is cleared before the dialog opens.
                    String verifyCode = SharePrefUtil.getString(context, ysPlayer.cameraInfo.getDeviceSerial(), "");
                    DataManager.getInstance().setDeviceSerialVerifyCode(ysPlayer.cameraInfo.getDeviceSerial(), null);
                    VerifyCodeInput.VerifyCodeInputDialog(context, verifyCode,
                            ysPlayer.cameraInfo.getDeviceSerial(),
                            new VerifyCodeSubmitListener(this)).show();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera_liveview_hd_layout);
        // The handler exists before the TUTK branch below passes it to CameraUtils, so IOTC
        // callbacks have a target from the first one.
        messageHandler = new CameraHandler(this);
        controlsHider = new ControlsHider();
        cameraUtils = CameraUtils.getInstance(getApplication());
        ysPlayer = new CameraLiveUtil(this.getApplication());
        screenReceiver = new ScreenReceiver();

        // 监听广播：屏幕解锁、锁屏、密码错误
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction("WRONG_PASSWORD");
        registerReceiver(screenReceiver, filter);
        topLayout = (LinearLayout) findViewById(R.id.topLayout);
        toolbar = (CommonToolbar) findViewById(R.id.title);
        // With no editHost the title keeps whatever the layout sets.
        if (GlobalData.editHost != null)
            toolbar.setMainTitle(GlobalData.editHost.mName);
        toolbar.setRightClick(new CameraLiveViewHDRightListener(this));
        landscapeMonitor = (MonitorExt) findViewById(R.id.landscape_monitor);
        yingShiSurface = (SurfaceView) findViewById(R.id.ying_shi_moniter);
        lechangeContainer = (FrameLayout) findViewById(R.id.lechange_moniter);
        loadBar = (ProgressBar) findViewById(R.id.load_bar);
        controlContainer = (LinearLayout) findViewById(R.id.control_container);
        exitFullScreenButton = (ImageView) findViewById(R.id.exit_full_screen_btn);
        volumeButton = (ImageView) findViewById(R.id.volumn_btn);
        micButton = (ImageView) findViewById(R.id.mic_btn);
        albumButton = (ImageView) findViewById(R.id.albumn_btn);
        shotButton = (ImageView) findViewById(R.id.shot_btn);
        surfaceHolder = yingShiSurface.getHolder();
        // This activity's surface callbacks keep surfaceHolder pointing at the live holder, or
        // null after the surface is destroyed.
        surfaceHolder.addCallback(this);
        exitFullScreenButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        shotButton.setOnClickListener(this);
        landscapeMonitor.setOnTouchListener(new CameraLiveViewHDTouchListener(this));

        Log.e("CameraLiveViewHDA", "initData: GlobalData.editCameraDevInfo.mSubType = " + GlobalData.editCameraDevInfo.mSubType);
        // 0 is a TUTK camera looked up by UID, 1 is a YS camera; any other sub type leaves the
        // screen with no stream and no error.
        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0:
                landscapeMonitor.setVisibility(View.VISIBLE);
                tutkCamera = DeviceUtils.getCameraByUid(GlobalData.editCameraDevInfo.mCamUid);
                // If no camera matches the UID, a toast is shown and sessionStarted stays false,
                // so later pause and resume touch no stream.
                if (tutkCamera != null) {
                    messageHandler.setPlayContext(tutkCamera, landscapeMonitor, 0, loadBar);
                    messageHandler.setCameraUtils(cameraUtils);
                    cameraUtils.setMessageHandler(messageHandler);
                    // Every IOTC callback from this camera is turned into a Message for
                    // messageHandler by the receive methods below; onDestroy removes the
                    // registration.
                    tutkCamera.registerIOTCListener(this);
                    // An already connected session is attached to the monitor at once and the
                    // spinner hidden; otherwise startPreview runs and loadBar stays visible, since
                    // messageHandler was handed it through setPlayContext.
                    if (tutkCamera.isSessionConnected()) {
                        loadBar.setVisibility(View.GONE);
                        cameraUtils.startMonitor(landscapeMonitor, tutkCamera);
                    } else {
                        cameraUtils.startPreview(tutkCamera);
                    }
                    sessionStarted = true;
                } else {
                    ToastUtils.show(this, R.string.realplay_play_fail);
                }
                break;
            case 1:
                // Without a token the user gets a login hint and nothing starts.
                if (EZOpenSDK.getInstance().getEZAccessToken() == null) {
                    ToastUtils.show(this, R.string.text_yinshi_check_login);
                } else {
                    long effective = SharePrefUtil.getLong(this, "YS_TOKEN_EFFECT_DURATION");
                    long saveTime = SharePrefUtil.getLong(this, "YS_TOKEN_SAVE_TIME");
                    // The token counts as valid while less than its saved lifetime has passed
                    // since it was stored: saved at 1,000,000 ms with a lifetime of 7,200,000 ms,
                    // it is accepted until just before 8,200,000 ms.
                    if (System.currentTimeMillis() - saveTime < effective) {
                        // Device info is loaded on a separate thread, keeping the network work off
                        // the main thread.
                        new Thread(new DeviceInfoLoadTask(this)).start();
                    } else {
                        ToastUtils.show(this, R.string.text_yinshi_login_timeout);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity shows the overlay and restarts the five-second hide
        // timer.
        controlsHider.showControls();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without albumPending, leaving the screen ends it with result code 2; with it, the stream
        // is stopped but the activity stays for the later onResume.
        if (!albumPending) {
            setResult(2);
            finish();
        } else {
            if (sessionStarted) {
                // Cancelling the timer keeps a pending hide from running while the activity is
                // paused.
                controlContainer.setVisibility(View.GONE);
                controlsHider.cancelHideTimer();
                // Sub types other than 0 and 1 have nothing to stop.
                switch (GlobalData.editCameraDevInfo.mSubType) {
                    case 0:
                        if (landscapeMonitor != null) {
                            landscapeMonitor.deattachCamera();
                        }
                        if (tutkCamera != null) {
                            tutkCamera.stopShow(0);
                        }
                        break;
                    case 1:
                        ysPlayer.stopRealPlay();
                        break;

                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Overlays start hidden on every resume; a touch brings them back.
        topLayout.setVisibility(View.GONE);
        controlContainer.setVisibility(View.GONE);
        // Restarts only what onPause stopped, and clears albumPending so the next plain pause
        // finishes again.
        if (sessionStarted) {
            albumPending = false;
            switch (GlobalData.editCameraDevInfo.mSubType) {
                case 0:
                    if (landscapeMonitor != null && tutkCamera != null) {
                        landscapeMonitor.attachCamera(tutkCamera, 0);
                    }
                    if (tutkCamera != null) {
                        tutkCamera.startShow(0, true, true, true);
                        // Audio is reopened from the remembered flags; if both are true, listening
                        // starts first and speaking second.
                        if (speakerOn)
                            tutkCamera.startListening(0, true);
                        if (micOn)
                            tutkCamera.startSpeaking(0);
                    }
                    break;
                case 1:
                    if (ezDeviceInfo != null) {
                        // A status other than 1 stops playback and reports failure with a toast;
                        // status 1 starts playback and makes the surface visible.
                        if (ezDeviceInfo.getStatus() != 1) {
                            ysPlayer.stopRealPlay();
                            ToastUtils.show(this, getString(R.string.realplay_fail_device_not_exist));
                        } else {
                            ysPlayer.startRealPlay();
                            yingShiSurface.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        Log.e("CameraLiveViewHDA", "finish: ------------------------>");
        if (GlobalData.editCameraDevInfo.mSubType == 0) {
            if (landscapeMonitor != null)
                landscapeMonitor.deattachCamera();
            if (tutkCamera != null) {
                // audioMode records the audio path in use: 1 for speaker, 2 for mic, 0 for none;
                // with both flags true the speaker wins, so the value is 1.
                if (speakerOn)
                    tutkCamera.audioMode = 1;
                else if (micOn) tutkCamera.audioMode = 2;
                else tutkCamera.audioMode = 0;
                // All audio and video on channel 0 is stopped whatever the flags were.
                tutkCamera.stopSpeaking(0);
                tutkCamera.stopListening(0);
                tutkCamera.stopShow(0);
            }
        }
        if (GlobalData.editCameraDevInfo.mSubType == 1) {
            // The YS surface is hidden before playback stops.
            yingShiSurface.setVisibility(View.GONE);
            ysPlayer.stopRealPlay();
        }
        DeviceInfo cameraInfo = GlobalData.editCameraDevInfo;
    }

    //surfaceView
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Code that reads surfaceHolder must expect null after surfaceDestroyed.
        surfaceHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e("CameraLiveViewHDA", "surfaceDestroyed: ------------------------>");
        surfaceHolder = null;
    }

    @Override
    public void direction(RockerView.Direction direction) {
        Log.e("CameraLiveViewHDA", "direction:  = " + direction.name());
        // Each joystick move pushes the overlay's hide time five seconds further out.
        controlsHider.restartHideTimer();
        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0:
                if (landscapeMonitor != null) {
                    // The move is sent only when the monitor exists; the direction becomes a PTZ
                    // code, and ptzState is replaced with the returned state.
                    int ptzCode = GatherUtil.directionToCode(direction);
                    ptzState = CameraUtils2.sendPtzCommand(ptzCode, ptzState, tutkCamera);
                }
                break;
            case 1:
                // The YS player takes the previous rocker state and returns the next one.
                ysRockerState = ysPlayer.onRockerDirection(direction, ysRockerState);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {
        // Releasing the joystick sends DIRECTION_CENTER through the same path as a move, with the
        // state threaded the same way.
        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0:
                if (landscapeMonitor != null) {
                    ptzState = CameraUtils2.sendPtzCommand(GatherUtil.directionToCode(RockerView.Direction.DIRECTION_CENTER),
                            ptzState, tutkCamera);
                }
                break;
            case 1:
                ysRockerState = ysPlayer.onRockerDirection(RockerView.Direction.DIRECTION_CENTER, ysRockerState);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exit_full_screen_btn:
                finish();
                break;
            case R.id.volumn_btn:
                switch (GlobalData.editCameraDevInfo.mSubType) {
                    case 0:
                        // The speaker cannot be toggled while the mic is on, and nothing happens
                        // unless channel 0 is connected; turning the speaker on stops speaking
                        // first.
                        if (micOn) {
                            ToastUtils.show(this, R.string.video_monitor_load_talk_sound_error);
                        } else if (tutkCamera != null && tutkCamera.isChannelConnected(0)) {
                            if (speakerOn) {
                                volumeButton.setImageResource(R.drawable.camera_speaker_off_normal);
                                tutkCamera.stopListening(0);
                                speakerOn = false;
                            } else {
                                volumeButton.setImageResource(R.drawable.camera_speaker_on_normal);
                                tutkCamera.stopSpeaking(0);
                                tutkCamera.startListening(0, true);
                                speakerOn = true;
                            }
                        }
                        break;
                    case 1:
                        // Same mic rule as the TUTK case, but with no connection check; the
                        // player's sound switch is toggled instead.
                        if (micOn) {
                            ToastUtils.show(this, R.string.video_monitor_load_talk_sound_error);
                        } else {
                            if (speakerOn) {
                                volumeButton.setImageResource(R.drawable.camera_speaker_off_normal);
                                ysPlayer.setSoundOn(false);
                                speakerOn = false;
                            } else {
                                volumeButton.setImageResource(R.drawable.camera_speaker_on_normal);
                                ysPlayer.setSoundOn(true);
                                speakerOn = true;
                            }
                        }
                        break;
                    default:
                        break;
                }
                // The hide timer restarts even when the toggle was refused.
                controlsHider.restartHideTimer();
                break;

            case R.id.mic_btn:
                switch (GlobalData.editCameraDevInfo.mSubType) {
                    case 0:
                        // Turning the mic on stops listening before speaking; turning it off
                        // resumes listening if speakerOn is still set.
                        if (tutkCamera != null && tutkCamera.isChannelConnected(0)) {
                            if (micOn) {
                                micButton.setImageResource(R.drawable.camera_mic_off_normal);
                                tutkCamera.stopSpeaking(0);
                                micOn = false;
                                if (speakerOn)
                                    tutkCamera.startListening(0, true);
                            } else {
                                micButton.setImageResource(R.drawable.camera_mic_off_select);
                                tutkCamera.stopListening(0);
                                tutkCamera.startSpeaking(0);
                                micOn = true;
                            }
                        }
                        break;

                    case 1:
                        // Talk is offered only once device info is loaded and reports talk
                        // support; stopping it restores sound if speakerOn is set.
                        if (ezDeviceInfo != null && ezDeviceInfo.isSupportTalk() != EZConstants.EZTalkbackCapability.EZTalkbackNoSupport) {
                            if (micOn) {
                                micButton.setImageResource(R.drawable.camera_mic_off_normal);
                                ysPlayer.stopVoiceTalk();
                                micOn = false;
                                if (speakerOn)
                                    ysPlayer.setSoundOn(true);
                            } else {
                                micButton.setImageResource(R.drawable.camera_mic_off_select);
                                ysPlayer.startVoiceTalk();
                                micOn = true;
                            }
                        }
                        break;
                    default:
                        break;
                }
                controlsHider.restartHideTimer();
                break;

            case R.id.shot_btn:
                // On Android M and above, without write permission the click only requests it, and
                // the shot is taken once the user grants it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int selfPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (selfPermission != PackageManager.PERMISSION_GRANTED) {
                        // albumPending is set so the pause caused by the permission dialog does
                        // not finish the activity; request code 2 makes onRequestPermissionsResult
                        // repeat this click. The early return skips the hide-timer restart.
                        albumPending = true;
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        return;
                    }
                }
                // Sub types other than 0 and 1 take no snapshot.
                switch (GlobalData.editCameraDevInfo.mSubType) {
                    case 0:
                        if (tutkCamera != null) {
                            CameraUtils2.saveSnapshot(tutkCamera, this);
                        }
                        break;
                    case 1:
                        ysPlayer.captureSnapshot(this);
                        break;
                    default:
                        break;
                }
                controlsHider.restartHideTimer();
                break;

            case R.id.albumn_btn:
                // Set before any dialog or gallery opens, so the pause that follows keeps the
                // activity; onResume clears it.
                albumPending = true;
                switch (GlobalData.editCameraDevInfo.mSubType) {
                    case 0:
                    case 1:
                    // Sub types 0 to 2 share one path: the gallery is opened for the camera's UID
                    // once read permission is present.
                    case 2: {
                        String Permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                        if (Build.VERSION.SDK_INT >= 23) {
                            // 判断用户是否同意做这件事
                            boolean isAllGranted = (ContextCompat.checkSelfPermission(this, Permission)
                                    == PackageManager.PERMISSION_GRANTED);
                            if (!isAllGranted) {
                                // 是否请求了权限
                                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    // When a rationale is due, a confirm dialog is shown with
                                    // StoragePermissionListener as its handler; otherwise read
                                    // permission is requested with code 1.
                                    DialogUtils.showDialog(this, R.string.text_need_permissiom_tip, DialogType.Common, new StoragePermissionListener(
                                            this), null, true, R.string.text_confirm, R.string.text_cancel);
                                } else {
                                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                                }
                            } else {
                                CameraUtils.openSnapshotGallery(GlobalData.editCameraDevInfo.mCamUid, this);
                            }
                        } else {
                            // Below API 23 permission is granted at install, so the gallery opens
                            // directly.
                            CameraUtils.openSnapshotGallery(GlobalData.editCameraDevInfo.mCamUid, this);
                        }
                        break;
                    }
                    default:
                        break;
                }
                controlsHider.restartHideTimer();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onClick(shotButton);
        } else if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CameraUtils.openSnapshotGallery(GlobalData.editCameraDevInfo.mCamUid, this);
        } else {
            ToastUtils.show(this, R.string.text_set_permissiom_tip);
        }
    }

    @Override
    public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
        // Only the arrival of a frame reaches messageHandler, as what 98; the bitmap and channel
        // are not passed on.
        Message message = messageHandler.obtainMessage();
        message.what = 98;
        messageHandler.sendMessage(message);
    }

    @Override
    public void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] buf, int length, int frameNo, byte[] frameInfo, boolean isIFrame, int codecId) {

    }

    @Override
    public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNum, int frameCount, int incompleteFrameCount) {
        // Frame info is forwarded only when at least one of bitRate, frameRate or frameCount is positive.
        if (bitRate > 0 || frameRate > 0 || frameCount > 0) {
            // Only the channel goes into the message, sent as what 99; the rates themselves are
            // not forwarded.
            Bundle bundle = new Bundle();
            bundle.putInt("avChannel", avChannel);
            Message message = messageHandler.obtainMessage();
            message.what = 99;
            message.setData(bundle);
            messageHandler.sendMessage(message);
        }
    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
        // The session result code itself is the message what, with an empty bundle; messageHandler
        // tells all these events apart only by what.
        Bundle bundle = new Bundle();
        Message message = messageHandler.obtainMessage();
        message.what = resultCode;
        message.setData(bundle);
        messageHandler.sendMessage(message);
    }

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
        Log.e("OnCameraListener", "receiveChannelInfo:  ----------- >");
        Bundle bundle = new Bundle();
        bundle.putInt("avChannel", avChannel);
        Message message = messageHandler.obtainMessage();
        // Like receiveSessionInfo, but the bundle also carries avChannel.
        message.what = resultCode;
        message.setData(bundle);
        messageHandler.sendMessage(message);
    }

    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
        Log.e("OnCameraListener", "receiveIOCtrlData:  ----------- >");
        Bundle bundle = new Bundle();
        bundle.putInt("avChannel", avChannel);
        bundle.putByteArray("data", data);
        Message message = messageHandler.obtainMessage();
        // The IO control message type becomes what, and the raw payload travels in the bundle
        // under data.
        message.what = avIOCtrlMsgType;
        message.setData(bundle);
        messageHandler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; the IOTC listener is removed so the camera's
        // callbacks stop reaching this activity's handler.
        unregisterReceiver(screenReceiver);
        if (tutkCamera != null) {
            tutkCamera.unregisterIOTCListener(this);
        }
    }

    /**
     * Owns the five-second auto-hide of the overlay and inflates the joystick lazily on first use.
     */
    public final class ControlsHider {

        /**
         * Posted 5,000 ms after a show or restart; each method below removes it first, so at most
         * one is pending.
         */
        private Runnable hideRunnable = new CameraLiveViewHDMessageTask(this);

        /**
         * Created with the no-argument Handler constructor while the activity is built in
         * onCreate, so it runs on the main thread's looper.
         */
        HideHandler hideHandler = new HideHandler();

        public final void showControls() {
            hideHandler.removeCallbacks(hideRunnable);
            controlContainer.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            // A null joystickStub means the stub has not been inflated yet; after inflation
            // rockerView exists and reports moves in eight directions while being dragged.
            if (joystickStub == null) {
                joystickStub = (ViewStub) findViewById(R.id.joystick_view);
                joystickStub.inflate();
                rockerView = (RockerView) findViewById(R.id.rockerView);
                rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);
                rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, CameraLiveViewHDActivity.this);
            }
            rockerView.setVisibility(View.VISIBLE);
            hideHandler.postDelayed(hideRunnable, 5 * 1000);
        }

        /**
         * Only drops the pending hide; the overlay stays as it is.
         */
        public final void cancelHideTimer() {
            hideHandler.removeCallbacks(hideRunnable);
        }

        /**
         * Does not show anything, only moves the hide: a tap 3 s after showControls moves the hide
         * from 5 s to 8 s after the show.
         */
        public final void restartHideTimer() {
            hideHandler.removeCallbacks(hideRunnable);
            hideHandler.postDelayed(hideRunnable, 5 * 1000);
        }

        public final class HideHandler extends Handler {
            @Override
            public final void handleMessage(Message message) {
                super.handleMessage(message);
                // Only what 1 hides the overlay; the stub is inflated first if needed so
                // rockerView is not null when it is hidden.
                if (message.what == 1) {
                    controlContainer.setVisibility(View.GONE);
                    if (joystickStub == null) {
                        joystickStub = (ViewStub) findViewById(R.id.joystick_view);
                        joystickStub.inflate();
                        rockerView = (RockerView) findViewById(R.id.rockerView);
                        rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);
                        rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, CameraLiveViewHDActivity.this);
                    }
                    rockerView.setVisibility(View.GONE);
                    topLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
