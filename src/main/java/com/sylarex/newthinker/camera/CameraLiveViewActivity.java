/*
 * Shows one camera's live stream full screen and lets the user pan it with an on-screen joystick,
 * toggle sound and talkback, take snapshots and open the snapshot gallery.
 * GlobalData.editCameraDevInfo.mSubType picks the back end: 0 drives an IOTC camera through
 * CameraUtils and a monitor view, and 1 drives the ezController player on a SurfaceView. onCreate
 * starts playback, and onPause and onResume stop and restart it. The listening, talking and paused
 * flags carry audio and pause state between these callbacks and the button handlers. ControlsHider
 * shows the controls on touch and hides them again after five seconds without input.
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
import com.sylarex.newthinker.utils.CameraUtils;
import com.sylarex.newthinker.utils.CameraUtils2;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.RockerView;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * 摄像头直播界面
 */

public class CameraLiveViewActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener, RockerView.OnShakeListener, IRegisterIOTCListener {

    /**
     * Video view for the IOTC path; onPause detaches the camera from it and onResume attaches it
     * again on channel 0.
     */
    private MonitorExt monitor;

    private LinearLayout controlContainer;
    private ImageView closeButton, exitFullScreenButton;
    private ImageView volumeButton, micButton, albumButton, shotButton;
    private RockerView rockerView;
    private ViewStub joystickViewStub;
    ControlsHider controlsHider;

    /**
     * Last status returned by CameraUtils2.sendPtzCommand; it is passed back in on the next
     * joystick event, so commands are built from the previous state.
     */
    private int ptzStatus;
    /**
     * Same role as ptzStatus for the ezController path, fed back into onRockerDirection on every
     * joystick event.
     */
    private int ezPtzStatus;

    CameraLiveUtil ezController;
    private CameraUtils cameraUtils;
    private CameraChannel iotcCamera;
    /**
     * Records the user's sound choice even while talkback has muted it, so the sound can be
     * restored when talkback ends or the screen resumes.
     */
    private boolean listening = false;
    private boolean talking = false;
    boolean playing = false;
    /**
     * Set only by the album button, so onPause stops the stream only when the gallery is opened
     * over this screen.
     */
    private boolean paused = false;
    private ScreenStateReceiver screenReceiver;

    //IOTC
    ProgressBar loadBar;
    FrameLayout lechangeMonitorLayout;

    //ez
    SurfaceView surfaceView;

    SurfaceHolder surfaceHolder;
    CameraHandler playHandler;
    EZDeviceInfo ezDeviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera_liveview_layout);
        playHandler = new CameraHandler(this);
        controlsHider = new ControlsHider();
        cameraUtils = CameraUtils.getInstance(getApplication());
        ezController = new CameraLiveUtil(getApplication());
        screenReceiver = new ScreenStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);

        monitor = (MonitorExt) findViewById(R.id.landscape_monitor);
        surfaceView = (SurfaceView) findViewById(R.id.ying_shi_moniter);
        lechangeMonitorLayout = (FrameLayout) findViewById(R.id.lechange_moniter);
        loadBar = (ProgressBar) findViewById(R.id.load_bar);
        controlContainer = (LinearLayout) findViewById(R.id.control_container);
        closeButton = (ImageView) findViewById(R.id.close_btn);
        exitFullScreenButton = (ImageView) findViewById(R.id.exit_full_screen_btn);
        volumeButton = (ImageView) findViewById(R.id.volumn_btn);
        micButton = (ImageView) findViewById(R.id.mic_btn);
        albumButton = (ImageView) findViewById(R.id.albumn_btn);
        shotButton = (ImageView) findViewById(R.id.shot_btn);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        closeButton.setOnClickListener(this);
        exitFullScreenButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        shotButton.setOnClickListener(this);
        monitor.setOnTouchListener(new CameraLiveViewTouchListener(this));

        // Type 0 is the IOTC camera and type 1 the ezController device; other values start
        // nothing, and playing stays false.
        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0: {
                monitor.setVisibility(View.VISIBLE);
                iotcCamera = DeviceUtils.getCameraByUid(GlobalData.editCameraDevInfo.mCamUid);
                // With no camera for the uid the method returns after the toast, so no listener is
                // registered and playing stays false.
                if (iotcCamera == null) {
                    ToastUtils.show(this, R.string.realplay_play_fail);
                    return;
                }
                playHandler.setPlayContext(iotcCamera, monitor, 0, loadBar);
                playHandler.setCameraUtils(cameraUtils);
                cameraUtils.setMessageHandler(playHandler);
                iotcCamera.registerIOTCListener(this);
                // With a connected session the monitor starts at once and the load bar is hidden;
                // otherwise only a preview is started, and the load bar stays up.
                if (iotcCamera.isSessionConnected()) {
                    loadBar.setVisibility(View.GONE);
                    cameraUtils.startMonitor(monitor, iotcCamera);
                } else {
                    cameraUtils.startPreview(iotcCamera);
                }
                playing = true;
                break;
            }
            case 1: {
                ezDeviceInfo = GlobalData.currentEZDeviceInfo;

                if (ezDeviceInfo == null) {
                    ToastUtils.show(this, R.string.remoteplayback_fail);
                    return;
                }
                // Status 1 is the only value treated as online; any other status returns after the
                // toast, with nothing started.
                if (ezDeviceInfo.getStatus() != 1) {
                    ToastUtils.show(this, R.string.camera_not_online);
                    return;
                }
                // Playback for this type is started by CameraLiveViewInitTask 500 ms later, not
                // here; playing is not set on this path by onCreate.
                playHandler.postDelayed(new CameraLiveViewInitTask(this), 500);
                break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity shows the controls and restarts their five second
        // hide timer.
        controlsHider.showControls();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing for any reason other than the gallery leaves the stream running.
        if (!paused)
            return;
        if (playing) {
            // Hides the controls and cancels the pending hide, so no hide runs while the screen is
            // in the background.
            controlContainer.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            controlsHider.cancelHide();
            switch (GlobalData.editCameraDevInfo.mSubType) {
                case 0:
                    if (monitor != null) {
                        // Detaches the monitor before stopping the show on channel 0, matching the
                        // attach-then-start order used in onResume.
                        monitor.deattachCamera();
                    }
                    if (iotcCamera != null) {
                        iotcCamera.stopShow(0);
                    }
                    break;
                case 1:
                    ezController.stopRealPlay();
                    break;

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after playback has started, which for type 0 means onCreate found the camera.
        if (playing) {
            paused = false;
            switch (GlobalData.editCameraDevInfo.mSubType) {
                case 0:
                    if (monitor != null && iotcCamera != null) {
                        monitor.attachCamera(iotcCamera, 0);
                    }
                    if (iotcCamera != null) {
                        iotcCamera.startShow(0, true, true, true);
                        // Listening is restarted only when talkback is off, because speaking and
                        // listening are kept exclusive by the button handlers.
                        if (listening && !talking) {
                            iotcCamera.startListening(0, true);
                        }
                        if (talking) {
                            iotcCamera.startSpeaking(0);
                        }
                    }
                    break;
                case 1:
                    // If the device went offline while paused, playback is stopped and a toast
                    // shown instead of restarting.
                    if (ezDeviceInfo != null && ezDeviceInfo.getStatus() != 1) {
                        ezController.stopRealPlay();
                        ToastUtils.show(this, getString(R.string.realplay_fail_device_not_exist));
                        return;
                    }
                    if (ezDeviceInfo != null) {
                        ezController.startRealPlay();
                        surfaceView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void finish() {
        // Called from the close and exit buttons and when the screen turns off; for type 1 it also
        // hides the surface and stops the player.
        super.finish();
        Log.e("CameraLiveViewActivity", "finish: ------------------------>");
        if (GlobalData.editCameraDevInfo.mSubType == 1) {
            surfaceView.setVisibility(View.GONE);
            ezController.stopRealPlay();
        }
        // Uses no enter animation and quit_fullscreen as the exit animation.
        overridePendingTransition(0, R.anim.quit_fullscreen);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e("CameraLiveViewActivity", "surfaceDestroyed: ------------------------>");
        // Cleared so no stale holder is kept once the surface is gone; surfaceCreated stores the
        // new one.
        surfaceHolder = null;
    }

    @Override
    public void direction(RockerView.Direction direction) {
        Log.e("CameraLiveViewActivity", "direction:  = " + direction.name());
        // Each joystick movement keeps the controls visible for another five seconds.
        controlsHider.resetHideTimer();
        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0:
                if (monitor != null) {
                    // The check is on monitor, not iotcCamera; the direction is mapped to a code
                    // by GatherUtil and the returned status replaces ptzStatus.
                    ptzStatus = CameraUtils2.sendPtzCommand(GatherUtil.directionToCode(direction), ptzStatus, iotcCamera);
                }
                break;
            case 1:
                // The returned status replaces ezPtzStatus so the next direction is compared
                // against it.
                ezPtzStatus = ezController.onRockerDirection(direction, ezPtzStatus);
                break;
        }
    }

    /**
     * Called when the joystick is released; it sends the centre direction through the same path as
     * direction().
     */
    @Override
    public void onFinish() {
        switch (GlobalData.editCameraDevInfo.mSubType) {
            case 0:
                if (monitor != null) {
                    ptzStatus = CameraUtils2.sendPtzCommand(GatherUtil.directionToCode(RockerView.Direction.DIRECTION_CENTER), ptzStatus, iotcCamera);
                }
                break;
            case 1:
                ezPtzStatus = ezController.onRockerDirection(RockerView.Direction.DIRECTION_CENTER, ezPtzStatus);
                break;
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                // Result code 2 is returned to the caller before closing.
                setResult(2);
                finish();
                break;

            case R.id.exit_full_screen_btn: {
                // Stops the type 1 player before finish, which stops it again for type 1.
                if (GlobalData.editCameraDevInfo.mSubType == 1) {
                    surfaceView.setVisibility(View.GONE);
                    ezController.stopRealPlay();
                }
                finish();
                break;
            }

            case R.id.volumn_btn:
                switch (GlobalData.editCameraDevInfo.mSubType) {
                    case 0:
                        // Sound cannot be toggled while talkback is on; a toast explains and the
                        // state is left unchanged.
                        if (talking) {
                            ToastUtils.show(this, R.string.video_monitor_load_talk_sound_error);
                            break;
                        }
                        // Does nothing unless channel 0 is connected, so the icon and flag change
                        // only with the camera.
                        if (iotcCamera != null && iotcCamera.isChannelConnected(0)) {
                            if (listening) {
                                volumeButton.setImageResource(R.drawable.camera_speaker_off_normal);
                                iotcCamera.stopListening(0);
                                listening = false;
                            } else {
                                volumeButton.setImageResource(R.drawable.camera_speaker_on_normal);
                                // Speaking is stopped before listening starts, keeping the two
                                // modes exclusive.
                                iotcCamera.stopSpeaking(0);
                                iotcCamera.startListening(0, true);
                                listening = true;
                            }
                        }
                        break;
                    case 1:
                        if (talking) {
                            ToastUtils.show(this, R.string.video_monitor_load_talk_sound_error);
                            break;
                        }
                        if (listening) {
                            volumeButton.setImageResource(R.drawable.camera_speaker_off_normal);
                            ezController.setSoundOn(false);
                            listening = false;
                        } else {
                            volumeButton.setImageResource(R.drawable.camera_speaker_on_normal);
                            ezController.setSoundOn(true);
                            listening = true;
                        }
                        break;
                }
                // Resets the hide timer even when the toggle was refused.
                controlsHider.resetHideTimer();
                break;
            case R.id.mic_btn:
                switch (GlobalData.editCameraDevInfo.mSubType) {
                    case 0:
                        if (iotcCamera != null && iotcCamera.isChannelConnected(0)) {
                            // Ending talkback turns listening back on only if the user had sound
                            // on before.
                            if (talking) {
                                micButton.setImageResource(R.drawable.camera_mic_off_normal);
                                iotcCamera.stopSpeaking(0);
                                talking = false;
                                if (listening) {
                                    iotcCamera.startListening(0, true);
                                }
                            } else {
                                micButton.setImageResource(R.drawable.camera_mic_off_select);
                                // Starting talkback stops listening first; the listening flag is
                                // kept so sound can return later.
                                iotcCamera.stopListening(0);
                                iotcCamera.startSpeaking(0);
                                talking = true;
                            }
                        }
                        break;
                    case 1:
                        // Talkback is offered only when the device reports a capability other than
                        // EZTalkbackNoSupport.
                        if (ezDeviceInfo != null && ezDeviceInfo.isSupportTalk() != EZConstants.EZTalkbackCapability.EZTalkbackNoSupport) {
                            if (talking) {
                                micButton.setImageResource(R.drawable.camera_mic_off_normal);
                                ezController.stopVoiceTalk();
                                talking = false;
                                if (listening) {
                                    // Restores sound after talkback only when the user had it on.
                                    ezController.setSoundOn(true);
                                }
                            } else {
                                micButton.setImageResource(R.drawable.camera_mic_off_select);
                                ezController.startVoiceTalk();
                                talking = true;
                            }
                        }
                        break;
                }

                controlsHider.resetHideTimer();
                break;
            case R.id.albumn_btn:
                // Marks the pause as gallery-driven so the coming onPause stops the stream.
                paused = true;
                switch (GlobalData.editCameraDevInfo.mSubType) {
                    case 0:
                    case 1:
                    case 2:
                        // Opens the gallery with the host uid from GlobalData.editHost, not the
                        // camera uid, for types 0, 1 and 2.
                        CameraUtils.openSnapshotGallery(GlobalData.editHost.mCamUid, this);
                }

                controlsHider.resetHideTimer();
                break;
            case R.id.shot_btn:
                // On API 23 and later, without storage permission the request is made with code
                // 0x01 and this tap takes no snapshot.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x01);
                        break;
                    }
                }

                switch (GlobalData.editCameraDevInfo.mSubType) {
                    case 0:
                        if (iotcCamera != null) {
                            CameraUtils.takeSnapshot(iotcCamera, this);
                        }
                        break;
                    case 1:
                        ezController.captureSnapshot(this);
                        break;
                }

                controlsHider.resetHideTimer();
                break;
            default:
                break;
        }
    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {

    }

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {

    }

    @Override
    public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm, int frameCount, int incompleteFrameCount) {
        // Only a frame report with a positive bit rate, frame rate or frame count is passed on.
        if ((bitRate > 0) || (frameRate > 0) || (frameCount > 0)) {
            Bundle bd = new Bundle();
            bd.putInt("avChannel", avChannel);
            Message msg = playHandler.obtainMessage();
            // Message 99 carries the channel in a Bundle under "avChannel"; playHandler handles it
            // on its own looper thread.
            msg.what = 99;
            msg.setData(bd);
            playHandler.sendMessage(msg);
        }
    }

    @Override
    public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {

    }

    @Override
    public void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] buf, int length, int pFrmNo, byte[] pFrmInfoBuf, boolean isKeyFrame, int codecId) {

    }

    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared CameraHandler so later screens start from a fresh state.
        com.sylarex.newthinker.interfaceimp.CameraHandler.getInstance(getApplication()).reset();
        // Undoes the registration made in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(screenReceiver);
        if (iotcCamera != null) {
            // Removes this listener so the camera stops calling into a destroyed activity.
            iotcCamera.unregisterIOTCListener(this);
        }
    }

    /**
     * Ends the live view when the screen turns off; screen-on is only logged.
     */
    private final class ScreenStateReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_OFF:
                    Log.e("CameraLiveViewActivity", "onMyReceive: 锁屏");
                    finish();
                    break;
                case Intent.ACTION_SCREEN_ON:
                    Log.e("CameraLiveViewActivity", "onMyReceive: 亮屏");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Owns the auto-hide of the controls: showing them schedules hideRunnable five seconds later,
     * and every interaction resets that delay.
     */
    public final class ControlsHider {

        private Runnable hideRunnable;

        ControlsHider() {
            // The task is built around this hider; HideHandler hides the controls only for message
            // what 1.
            this.hideRunnable = new CameraLiveViewMessageTask(this);
            // Created during onCreate on the main thread, so the no-argument Handler runs its
            // messages on the main looper.
            hideHandler = new HideHandler();
        }

        HideHandler hideHandler;

        public final void showControls() {
            // Removes any pending hide first, so repeated touches never leave more than one hide
            // scheduled.
            hideHandler.removeCallbacks(this.hideRunnable);
            controlContainer.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);

            //delay-load joystick
            if (joystickViewStub == null) {
                // A null stub means the joystick is not inflated yet; it is inflated once, with
                // move callbacks and eight directions reporting to this activity.
                joystickViewStub = (ViewStub) findViewById(R.id.joystick_view);
                joystickViewStub.inflate();
                rockerView = (RockerView) findViewById(R.id.rockerView);
                rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);
                rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, CameraLiveViewActivity.this);
            }
            rockerView.setVisibility(View.VISIBLE);

            // Schedules the hide 5000 ms after the last show.
            hideHandler.postDelayed(hideRunnable, 5000);
        }

        public final void cancelHide() {
            hideHandler.removeCallbacks(hideRunnable);
        }

        /**
         * Called after each button or joystick action so the controls stay up while they are in
         * use.
         */
        public final void resetHideTimer() {
            hideHandler.removeCallbacks(hideRunnable);
            hideHandler.postDelayed(hideRunnable, 5000);
        }

        public final class HideHandler extends Handler {

            @Override
            public final void handleMessage(Message message) {
                super.handleMessage(message);
                // Only message 1 hides the controls; any other message is ignored.
                if (message.what == 1) {
                    controlContainer.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);

                    //delay-load joystick
                    if (joystickViewStub == null) {
                        // Inflates the joystick here too, so rockerView is never null when it is
                        // hidden before any showControls call.
                        joystickViewStub = (ViewStub) findViewById(R.id.joystick_view);
                        joystickViewStub.inflate();
                        rockerView = (RockerView) findViewById(R.id.rockerView);
                        rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);
                        rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, CameraLiveViewActivity.this);
                    }
                    rockerView.setVisibility(View.GONE);
                }
            }
        }

    }

}
