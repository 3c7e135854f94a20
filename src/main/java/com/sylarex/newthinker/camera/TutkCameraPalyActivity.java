/*
 * Live-view screen for one camera that picks one of two playback paths from the mSubType extra.
 * Type 0 drives a CameraChannel into the MonitorExt view through CameraUtils and a shared
 * CameraHandler. Type 1 plays an EZ cloud device on a SurfaceView through YingShiCameraUtils, and
 * play starts in surfaceCreated, which reads deviceInfo. onClick handles snapshots, the gallery,
 * two-way talk and sound, keeping the speaking and listening flags in step with the camera audio.
 * onPause pauses or stops the active path, and surfaceDestroyed stops EZ play.
 */
package com.sylarex.newthinker.camera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.CameraCallbackListener;
import com.sylarex.newthinker.interfaceimp.CameraHandler;
import com.sylarex.newthinker.utils.CameraUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.RockerView;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.ui.util.YingShiCameraUtils;

/**
 * 播放界面
 */
public class TutkCameraPalyActivity extends BaseActivity
        implements SurfaceHolder.Callback,RockerView.OnShakeListener {
    /**
     * Render view for type 0; it is also detached from its camera before the gallery opens.
     */
    private MonitorExt monitor;
    private ProgressBar loadBar;
    /**
     * Channel for type 0: an entry from GlobalData.cameras whose uid matches, or else one built
     * from the extras.
     */
    private CameraChannel camera = null;

    private String uid;
    private String name;
    private String account;
    private String password;
    /**
     * 0 selects the CameraChannel path and 1 the EZ path; any other value starts no playback.
     */
    private int subType;
    /**
     * listening means camera sound is on; speaking means talkback is on. Only onClick changes
     * them, and while speaking is true the sound button refuses to change listening.
     */
    private boolean listening = false;
    private boolean speaking = false;

    private RockerView rockerView;
    private ImageView settingButton;
    private Button voiceButton;
    private Button soundButton;
    private SurfaceView surfaceView;

    /**
     * Wraps the shared CameraHandler and is registered on the camera both as its IOTC listener and
     * as its camera listener.
     */
    private CameraCallbackListener cameraListener;
    private CameraUtils cameraUtils;
    private YingShiCameraUtils yingShiUtils;

    private SurfaceHolder surfaceHolder;
    /**
     * Built with the no-arg Handler constructor during field init, so it is tied to the looper of
     * the thread that builds the activity.
     */
    PlayHandler playHandler = new PlayHandler();
    /**
     * EZ device for type 1; surfaceCreated reads it directly, and the talk branch of onClick
     * checks it for null first.
     */
    EZDeviceInfo deviceInfo;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.camera_control_play_view);
        // initView has to follow setContentView, because it looks up views in that layout.
        initView();
    }

    @Override
    public void initView() {
        findViewById(R.id.hideControlIv).setVisibility(View.GONE);
        rockerView = (RockerView) findViewById(R.id.rockerView);
        voiceButton = (Button) findViewById(R.id.voiceButton);
        soundButton = (Button) findViewById(R.id.soundButton);
        settingButton = (ImageView) findViewById(R.id.setting);
        loadBar = (ProgressBar) this.findViewById(R.id.load_bar);
        monitor = (MonitorExt) this.findViewById(R.id.landscape_monitor);
        surfaceView = (SurfaceView) findViewById(R.id.ying_shi_moniter);

        loadBar.setVisibility(View.VISIBLE);
        // The activity itself is the click listener; onClick dispatches on view id.
        voiceButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        findViewById(R.id.showPhotos_head).setOnClickListener(this);
        findViewById(R.id.takePhotos_head).setOnClickListener(this);
        // The rocker reports while moving, in eight directions, but the direction callbacks below
        // are empty.
        rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);

        rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, this);
        // The intent must carry extras, because the reads below use the bundle without a null
        // check; a missing mSubType reads as 0.
        Bundle b = this.getIntent().getExtras();
        uid = b.getString("mCamUid");
        name = b.getString("mName");
        account = b.getString("mCamAcc");
        password = b.getString("mCamPwd");
        subType = b.getInt("mSubType");
        switch(subType){
            case 0:
                // The loop does not stop at the first hit, so the last entry with a matching uid
                // wins.
                if (GlobalData.cameras != null && GlobalData.cameras.size() > 0){
                    for (CameraChannel value : GlobalData.cameras) {
                        if (value.uid.equals(uid)){
                            camera = value;
                        }
                    }
                }
                if (camera == null) {
                    camera = new CameraChannel(name, uid, account, password);
                }
                monitor.setVisibility(View.VISIBLE);
                monitor.setFixXY(true);
                monitor.enableDither(camera.mEnableDither);

                // Both helpers come from getInstance with the Application as context.
                this.cameraUtils = CameraUtils.getInstance(this.getApplication());
                CameraHandler handler = CameraHandler.getInstance(this.getApplication());

                // Passes 0 and the real channel and monitor, while surfaceCreated reuses the same
                // handler with 1 and nulls for the EZ path.
                handler.init(camera, this.monitor, 0, this.loadBar);
                handler.enableLoadingBar();

                this.cameraListener = new CameraCallbackListener(handler);
                // The handler is initialised before CameraUtils and the camera listeners are
                // pointed at it, so their callbacks find it ready.
                this.cameraUtils.setMessageHandler(handler);

                camera.registerIOTCListener(cameraListener);
                camera.SetCameraListener(cameraListener);

                // With a session already open, the load bar is hidden and monitoring starts at
                // once; otherwise startPreview runs and the bar stays visible.
                if (camera.isSessionConnected()) {
                    loadBar.setVisibility(View.GONE);
                    cameraUtils.startMonitor(monitor, camera);
                } else {
                    cameraUtils.startPreview(camera);
                }
                break;
            case 1:
                // Registering this callback is what makes surfaceCreated start EZ play and
                // surfaceDestroyed stop it.
                surfaceHolder = surfaceView.getHolder();
                surfaceHolder.addCallback(this);
                // Without an EZ access token, only a login toast shows and no lookup starts.
                if (EZOpenSDK.getInstance().getEZAccessToken() == null) {
                    ToastUtils.show(context, R.string.text_yinshi_check_login);
                    return;
                }
                // 判断Token是否过期
                long effectDuration = SharePrefUtil.getLong(context, "YS_TOKEN_EFFECT_DURATION");
                // The token counts as expired once elapsed time reaches effectDuration. For
                // example, saved at 1,000,000 ms with a 3,600,000 ms duration, a check at
                // 4,600,000 ms gives exactly 3,600,000 and already fails.
                long saveTime = SharePrefUtil.getLong(context, "YS_TOKEN_SAVE_TIME");
                if ((System.currentTimeMillis() - saveTime) >= effectDuration) {
                    ToastUtils.show(context, R.string.text_yinshi_login_timeout);
                    return;
                }

                yingShiUtils = YingShiCameraUtils.getInstance(this.getApplication());
                // The device lookup runs on its own thread rather than the UI thread.
                new Thread(new CameraPlayDeviceLookupTask(this)).start();
                break;
            default:
                break;
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Status 1 counts as online; any other value shows a toast and leaves playback unstarted.
        if (deviceInfo.getStatus() != 1) {
            ToastUtils.show(context, R.string.camera_not_online);
            return;
        }
        // 为播放萤石云设备视频准备相关信息
        yingShiUtils.setCameraDevinfo(deviceInfo, surfaceHolder);
        // The same shared handler as type 0, re-initialised with 1, no channel and no monitor, and
        // set on the helper before play starts.
        CameraHandler ezHandler = CameraHandler.getInstance(context.getApplication());
        ezHandler.init(null, null, 1, loadBar);
        yingShiUtils.setHandler(ezHandler);
        yingShiUtils.selectChannelAndPlay(context);
        // The touch listener is attached to the surface only after play has been requested.
        yingShiUtils.setTouchListener(surfaceView);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the EZ path plays on this surface; the null check covers the early returns in
        // initView that skip creating yingShiUtils.
        if (subType == 1 && yingShiUtils != null) {
            yingShiUtils.stopRealPlay();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TutkCameraPalyActivity", " onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        switch(subType){
            case 0:
                // cameraUtils is always assigned in initView's case 0, so this path has it.
                cameraUtils.pauseMonitor(monitor, camera);
                break;
            case 1:
                if (yingShiUtils != null) {
                    yingShiUtils.stopRealPlay();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rocker direction, begin and finish events are received but ignored.
     */
    @Override
    public void direction(RockerView.Direction direction) {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.showPhotos_head:
            case R.id.showPhotos:
                // The camera is detached from the monitor before the gallery opens.
                if (monitor != null) {
                    monitor.deattachCamera();
                }
                CameraUtils.openSnapshotGallery(uid, context);
                return;
            case R.id.takePhotos_head:
            case R.id.takePhotos:
                // On API 23 and up, a missing permission only triggers the request and ends this
                // tap, so the snapshot needs another tap once it is granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        break;
                    }
                }
                // Branches on GlobalData.editCameraDevInfo.mSubType, not on the subType field read
                // from the extras.
                switch(GlobalData.editCameraDevInfo.mSubType){
                    case 0:
                        if (camera != null) {
                            // getInstance runs with the Application before the static
                            // takeSnapshot, and its return value is not kept.
                            CameraUtils.getInstance(this.getApplication());
                            CameraUtils.takeSnapshot(camera, context);
                        }
                        break;
                    case 1:
                        yingShiUtils.onCapturePicBtnClick(context);
                        break;
                    default:
                        break;
                }

                break;
            case R.id.voiceButton:
                // Same pattern for RECORD_AUDIO: request the permission and stop, then tap again
                // once it is granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(
                                new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                        break;
                    }
                }
                switch (subType) {
                    case 0:
                        // Talk toggles only on a connected channel 0; otherwise the tap changes
                        // nothing.
                        if (camera != null && camera.isChannelConnected(0)) {
                            // Starting talk stops listening but keeps the listening flag, so
                            // stopping talk restores sound exactly when it was on before.
                            if (speaking) {
                                voiceButton.setBackgroundResource(
                                        R.drawable.home_camera_mic_selector);
                                camera.stopSpeaking(0);
                                speaking = false;
                                if (listening) {
                                    camera.startListening(0, true);
                                }
                            } else {
                                voiceButton.setBackgroundResource(
                                        R.drawable.home_camera_sel_intercom);
                                camera.stopListening(0);
                                camera.startSpeaking(0);
                                speaking = true;
                            }
                        }
                        break;
                    case 1:
                        // Devices that report no talkback support ignore the tap, as does a null
                        // deviceInfo.
                        if (deviceInfo != null
                                && deviceInfo.isSupportTalk() != EZConstants.EZTalkbackCapability
                                .EZTalkbackNoSupport) {
                            if (speaking) {
                                voiceButton.setBackgroundResource(
                                        R.drawable.home_camera_mic_selector);
                                yingShiUtils.stopVoiceTalk();
                                speaking = false;
                                // As in case 0, sound returns after talk only if listening was on
                                // before talk began.
                                if (listening) {
                                    yingShiUtils.setRealPlaySound(true);
                                }
                            } else {
                                voiceButton.setBackgroundResource(
                                        R.drawable.home_camera_sel_intercom);
                                yingShiUtils.startVoiceTalk();
                                speaking = true;
                            }
                        }
                        break;
                    default:
                        break;
                }


                break;
            case R.id.soundButton:
                switch (subType) {
                    case 0:
                        // While talking, sound cannot be toggled and a toast explains why.
                        if (speaking) {
                            ToastUtils.show(context,
                                    R.string.video_monitor_load_talk_sound_error);
                        } else if (camera != null && camera.isChannelConnected(0)) {
                            // Each tap flips listening and swaps the button drawable to match: on
                            // stops listening, off starts it on channel 0.
                            if (listening) {
                                soundButton.setBackgroundResource(
                                        R.drawable.home_camera_voice_selector);
                                camera.stopListening(0);
                                listening = false;
                            } else {
                                soundButton.setBackgroundResource(R.drawable.home_camera_voice);
                                camera.stopSpeaking(0);
                                camera.startListening(0, true);
                                listening = true;
                            }
                        }
                        break;
                    case 1:
                        // Same rule for EZ play: no sound toggle while talking.
                        if (speaking) {
                            ToastUtils.show(context, R.string.video_monitor_load_talk_sound_error);
                        } else {
                            if (listening) {
                                soundButton.setBackgroundResource(
                                        R.drawable.home_camera_voice_selector);
                                // On the EZ path, sound is switched with setRealPlaySound rather
                                // than on a channel.
                                yingShiUtils.setRealPlaySound(false);
                                listening = false;
                            } else {
                                soundButton.setBackgroundResource(R.drawable.home_camera_voice);
                                yingShiUtils.setRealPlaySound(true);
                                listening = true;
                            }
                        }
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Small UI handler: 1011 shows the EZ surface, 1012 shows the playback-failure toast, and
     * other codes are ignored.
     */
    final class PlayHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1011:
                    surfaceView.setVisibility(View.VISIBLE);
                    break;
                case 1012:
                    ToastUtils.show(context, R.string.remoteplayback_fail);
                    break;
                default:
                    break;
            }
        }
    }
}
