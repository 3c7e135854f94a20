/*
 * Shows a doorbell camera's live video on a SurfaceView through an integer TOCOPlayer handle, with
 * intercom, snapshot, recording, scene-mode, mute and volume controls. onResume creates the handle
 * once and starts a DoorBellConfigTask. The task's observer first stores the connection status,
 * then passes the config JSON to refreshView, which attaches the surface and starts playback once
 * connected. onPause stops playback and disconnects, and onDestroy stops intercom and recording
 * before the handle is released. Recording start and stop go out as local broadcasts that this
 * activity also receives; they drive a one-second timer, which updates the elapsed time through
 * the main-thread handler and ends recording when the configured limit is reached.
 */
package com.ixretro.play;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chiding.home.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.AudioVolumeUtil;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.DoorBellConfigTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gyf.barlibrary.ImmersionBar;
import com.ixretro.entity.ConnectStatus;
import com.ixretro.playlibrary.TOCOPlayer;
import com.videogo.exception.InnerException;
import com.videogo.ui.util.EZUtils;
import com.videogo.util.MediaScanner;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DoorBellPlayHDActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener, View.OnTouchListener {
    /**
     * Message code that the recording timer posts once per tick; messageDeal handles it on the
     * main thread to redraw the elapsed time.
     */
    public final static int MSG_PLAY_UI_UPDATE = 200;

    private ProgressBar progressBar;
    private LinearLayout topLayout;
    private ImageView muteImgv;
    private LinearLayout controlLayout;
    private RelativeLayout liveLayout;
    private ImageView intercomImgv;
    private Button reconnectBtn;
    private ImageView sceneImgv;
    private ProgressBar volumnBar;
    private LinearLayout volumeLayout;
    private CommonToolbar toolbar;
    private LinearLayout recordlayout;
    private TextView recordTv;

    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver mBroadcastReceiver;

    private static final String TAG = "DoorBellPlayHDActivity";

    private DoorBellConfigTask getConfigTask;

    private SurfaceView mSurfaceView;

    /**
     * Mirrors whether the last refreshState reported CONNECTED; refreshView reads it to choose
     * between the reconnect button and starting playback.
     */
    private boolean isOnLine = false;
    /**
     * Set only after startPlay returns 0. It keeps refreshView from starting playback twice and
     * tells onPause whether stopPlay is needed.
     */
    private boolean isPlay = false;
    /**
     * The capture thread keeps looping while this is true, so clearing it from the UI or onDestroy
     * ends the microphone stream after the current read.
     */
    boolean isIntercome = false;
    /**
     * Guards against starting a second recording and is cleared by the stop button, the timer
     * limit or onDestroy.
     */
    boolean isRecording = false;
    private boolean isMute = false;
    private boolean isPreView = false;

    /**
     * Read from the config key "intercom_volume"; zero selects the mute icon in refreshView.
     */
    private int intercomVolume = 0;
    /**
     * Tracks the stream volume set through AudioVolumeUtil and moves in steps of one between 0 and
     * its maximum.
     */
    private int mediaVolume = 0;
    private int screenW;
    private int screenH;
    private int liveViewHeight;
    private int sceneMode = 0;

    /**
     * Recording limit in seconds from the config key "rec_on"; when it is nonzero the update timer
     * stops recording once mRecordSecond reaches it, and zero means this code never stops it on
     * time.
     */
    int recordTime = 0;

    private SurfaceHolder mHolder = null;
    private List<String> actionTypes = new ArrayList<>();
    private HideControl hideControl;
    /**
     * Set in setupView to the screen width and a 16:9 height. They give the bitmap size for
     * captured frames, so they must match what captureFrame returns.
     */
    private int liveWindowWidth;
    private int liveWindowHeight;
    /**
     * Starts disconnected, is replaced by each refreshState call and is reset in onPause. Most
     * buttons refuse to act unless it is CONNECTED.
     */
    private ConnectStatus mConStatus = ConnectStatus.DIS_CONNECTED;

    /**
     * Path of the current or most recent recording. The STOP_RECORD receiver reads it to scan the
     * file and to show it in the success toast.
     */
    private String recordPath = "";
    /**
     * Ticks counted by the update timer since recording began; it is reset to zero each time the
     * timer starts.
     */
    int mRecordSecond = 0;
    private Timer mUpdateTimer = null;
    private TimerTask mUpdateTimerTask = null;

    /**
     * Remembers which action asked for storage permission, because the grant result arrives later
     * in onRequestPermissionsResult.
     */
    private boolean isGetSnap = false;
    private String mDid = "";

    int mPlayerHandler;//播放句柄

    /**
     * Built on the main thread as a field, so messages sent from the Timer thread are handled
     * where recordTv may be changed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            messageDeal(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doorbell_play_hd);
        // Keeps the display awake for as long as the live view is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Both extras are read before initView, because initView branches on isPreView.
        mDid = getIntent().getStringExtra("did");
        isPreView = getIntent().getBooleanExtra("isPreView", false);

        // START_RECORD and STOP_RECORD are sent by this activity itself; deviceInfoChange comes
        // from elsewhere and carries an optional "isDevDel" flag.
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("START_RECORD");
        actionFilter.addAction("STOP_RECORD");
        actionFilter.addAction("deviceInfoChange");
        setBroadcastRegister(actionFilter);

        //获取屏幕信息
        DisplayMetrics dm = new DisplayMetrics();
        // The width must be known before setupView derives the live window size from it.
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;

        initView();
        setupView();

        // Must exist before onResume runs, since onResume and the volume buttons call
        // startHideTimer on it.
        hideControl = new HideControl();
        hideControl.startHideTimer();
    }

    /**
     * The anonymous receiver only forwards to onMyReceive. onDestroy unregisters it through the
     * same manager.
     */
    private void setBroadcastRegister(IntentFilter intentFilter){
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onMyReceive(intent);
            }
        };

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(mBroadcastReceiver,intentFilter);
    }

    /**
     * In preview mode the toolbar's right icon is hidden and no property screen can be opened.
     * Otherwise the title comes from GlobalData.editHost, and the icon opens the property screen
     * with request code 10, which onActivityResult handles.
     */
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        ImmersionBar.with(this).titleBar(toolbar).init();
        if (isPreView) {
            toolbar.setRightImgVisible(false);
        } else {
            if (GlobalData.editHost != null) {
                toolbar.setMainTitle(GlobalData.editHost.mName);
            }
            toolbar.setRightClick(new CommonToolbar.RightListener() {
                @Override
                public void rightClick() {
                    startActivityForResult(new Intent(DoorBellPlayHDActivity.this, DoorBellPropertyActivity.class), 10);
                }
            });

        }
        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        progressBar = (ProgressBar) findViewById(R.id.load_bar);
        sceneImgv = (ImageView) findViewById(R.id.iv_scene);
        muteImgv = (ImageView) findViewById(R.id.iv_mute);
        liveLayout = (RelativeLayout) findViewById(R.id.liveLayout);
        topLayout = (LinearLayout) findViewById(R.id.topLayout);
        controlLayout = (LinearLayout) findViewById(R.id.controlLayout);
        recordlayout = (LinearLayout) findViewById(R.id.realplay_record_ly);
        recordTv = (TextView) findViewById(R.id.realplay_record_tv);
        intercomImgv = (ImageView) findViewById(R.id.iv_intercom);
        reconnectBtn = (Button) findViewById(R.id.reconnect_btn);
        volumeLayout = (LinearLayout) findViewById(R.id.volumn_view);
        volumnBar = (ProgressBar) findViewById(R.id.volumn_bar);


        findViewById(R.id.iv_intercom).setOnClickListener(this);
        findViewById(R.id.iv_shot).setOnClickListener(this);
        findViewById(R.id.iv_record).setOnClickListener(this);
        findViewById(R.id.iv_scene).setOnClickListener(this);
        findViewById(R.id.iv_mute).setOnClickListener(this);
        findViewById(R.id.iv_vol_up).setOnClickListener(this);
        findViewById(R.id.iv_vol_down).setOnClickListener(this);
        reconnectBtn.setOnClickListener(this);
        liveLayout.setOnTouchListener(this);


        // The bar's range and starting point come from the current stream volume, so the +/-
        // buttons start from the real value.
        mediaVolume = AudioVolumeUtil.getInstance(this).getVolume();
        volumnBar.setMax(AudioVolumeUtil.getInstance(this).getMaxVolume());
        volumnBar.setProgress(mediaVolume);
    }

    private void setupView() {
        mHolder = mSurfaceView.getHolder();
        // Registering the callback lets surfaceChanged reattach the player when the surface
        // changes.
        mHolder.addCallback(this);

        liveWindowWidth = screenW;
        // Integer division rounds down. For a 1080-pixel-wide screen, 1080 * 9 / 16 = 9720 / 16 =
        // 607.
        liveWindowHeight = liveWindowWidth * 9 / 16;
    }

    /**
     * Applies a config JSON string. If the device is offline it hides the spinner and shows
     * reconnect. It then reads the intercom volume and recording limit; a JSONException leaves the
     * earlier values in place. Playback starts only when the device is online, connected and not
     * already playing. If startPlay returns nonzero, isPlay stays false and the spinner stays
     * visible, so a later refresh tries again.
     */
    private void refreshView(boolean isOnLine, String input) {
        Log.e(TAG, "refreshView: ");

        if (!isOnLine) {
            progressBar.setVisibility(View.GONE);
            reconnectBtn.setVisibility(View.VISIBLE);
        }

        try {
            JSONObject json = new JSONObject(input);
            intercomVolume = json.optInt("intercom_volume");
            recordTime = json.optInt("rec_on");

            // Zero intercom volume shows the mute icon; any other value shows the unmuted one.
            if (intercomVolume == 0) {
                muteImgv.setImageResource(R.drawable.totc_mute_selector);
            } else {
                muteImgv.setImageResource(R.drawable.totc_mute_off_selector);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        //开始播放视频
        if (isOnLine && (mConStatus == ConnectStatus.CONNECTED) && !isPlay) {
            // The surface is attached before each startPlay so decoded frames have a target.
            TOCOPlayer.setSurface(mPlayerHandler, mHolder.getSurface());
            int nRet = TOCOPlayer.startPlay(mPlayerHandler);
            if (nRet == 0) {
                isPlay = true;
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e(TAG, "surfaceCreated: ");
    }

    /**
     * When the surface is rebuilt, for example after returning from the background, it is handed
     * to the player again, but only while connected.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.e(TAG, "surfaceChanged: ");
        if (mConStatus == ConnectStatus.CONNECTED) {
            TOCOPlayer.setSurface(mPlayerHandler,mHolder.getSurface());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e(TAG, "surfaceDestroyed: ");
    }

    /**
     * The intercom, snapshot, record, scene and mute buttons all need a CONNECTED status;
     * otherwise they show an offline toast and return. The volume and reconnect buttons work in
     * any state.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_intercom:
                if (mConStatus != ConnectStatus.CONNECTED) {
                    ToastUtils.show(this, R.string.text_dev_offline, 500);
                    return;
                }

                // Starting the intercom tells the player first, then sets the flag the capture
                // thread loops on; a second press reverses both.
                if (!isIntercome) {
                    TOCOPlayer.startIntercom(mPlayerHandler);
                    isIntercome = true;
                    intercomImgv.setSelected(true);

                    //开始对讲线程
                    new Thread() {

                        // Runs on its own thread because AudioRecord.read blocks until a buffer is
                        // filled.
                        @Override
                        public void run() {
                            super.run();
                            AudioRecord audioRecord = null;
                            try {
                                // The minimum size is rounded up to 640, 1280 or 1920 bytes,
                                // whichever is the first one above it; sizes of 1920 or more are
                                // kept. For example, a minimum of 1024 becomes 1280.
                                int minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
                                if (minBufferSize < 640) {
                                    minBufferSize = 640;
                                } else if (minBufferSize < 1280) {
                                    minBufferSize = 1280;
                                } else if (minBufferSize < 1920) {
                                    minBufferSize = 1920;
                                }

                                if (Build.VERSION.SDK_INT >= 16) {
                                    // The VOICE_COMMUNICATION source is chosen when the device
                                    // reports an echo canceler, so speaker output is less likely
                                    // to be sent back; otherwise it falls back to CAMCORDER.
                                    if (AcousticEchoCanceler.isAvailable()) {
                                        audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                                                8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
                                    } else {
                                        audioRecord = new AudioRecord(MediaRecorder.AudioSource.CAMCORDER,
                                                8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
                                    }
                                }

                                byte[] readBuff = new byte[minBufferSize];
                                audioRecord.startRecording();
                                // Each chunk is passed on with the length that read returned, not
                                // the buffer size.
                                while (isIntercome) {
                                    int lenth = audioRecord.read(readBuff, 0, minBufferSize);
                                    TOCOPlayer.sendAudioData(mPlayerHandler,readBuff,lenth);
                                }

                            } catch (Exception e) {
                                // On any failure the flag is cleared and the player is told to
                                // stop. The icon is reset through runOnUiThread because this block
                                // runs on the worker thread.
                                isIntercome = false;
                                TOCOPlayer.stopIntercom(mPlayerHandler);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        intercomImgv.setSelected(false);
                                    }
                                });
                            } finally {
                                // Runs whether the loop ended normally or by exception, so the
                                // microphone is always released; errors from stop or release are
                                // ignored.
                                if (audioRecord != null) {
                                    try {
                                        audioRecord.stop();
                                        audioRecord.release();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }.start();
                } else {
                    // Clearing the flag makes the capture thread leave its loop after its current
                    // read, and its finally block releases the recorder.
                    TOCOPlayer.stopIntercom(mPlayerHandler);
                    isIntercome = false;
                    intercomImgv.setSelected(false);
                }
                break;
            case R.id.iv_shot:
                if (mConStatus != ConnectStatus.CONNECTED) {
                    ToastUtils.show(this, R.string.text_dev_offline, 500);
                    return;
                }
                // Both snapshot and recording go through the storage permission check; true
                // selects the snapshot.
                applyWritePermission(true);
                break;
            case R.id.iv_record:
                if (mConStatus != ConnectStatus.CONNECTED) {
                    ToastUtils.show(this, R.string.text_dev_offline, 500);
                    return;
                }
                if (!isRecording) {
                    applyWritePermission(false);
                } else {
                    // Stopping goes through the STOP_RECORD broadcast, whose receiver cancels the
                    // timer, scans the file and hides the recording indicator.
                    TOCOPlayer.stopRecord(mPlayerHandler);

                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("STOP_RECORD"));

                    isRecording = false;
                }
                break;
            case R.id.iv_scene:
                if (mConStatus != ConnectStatus.CONNECTED) {
                    ToastUtils.show(this, R.string.text_dev_offline, 500);
                    return;
                }
                showActionDialog();
                break;
            case R.id.iv_mute:
                if (mConStatus != ConnectStatus.CONNECTED) {
                    ToastUtils.show(this, R.string.text_dev_offline, 500);
                    return;
                }

                if (isMute) {
                    // 0 unmutes and 1 mutes. The flag and icon change only when the player returns
                    // 0.
                    int nRet = TOCOPlayer.setMute(mPlayerHandler,0);
                    if (nRet == 0) {
                        isMute = false;
                        muteImgv.setImageResource(R.drawable.totc_mute_off_selector);
                    }
                } else {
                    int nRet = TOCOPlayer.setMute(mPlayerHandler,1);
                    if (nRet == 0) {
                        isMute = true;
                        muteImgv.setImageResource(R.drawable.totc_mute_on_selector);
                    }
                }
                break;
            case R.id.iv_vol_up:
                // Each press restarts the three-second countdown, so the controls stay visible
                // while the user adjusts the volume.
                hideControl.startHideTimer();

                // The upper bound is the stream maximum. For example, with a maximum of 15 and
                // mediaVolume at 15, the press only shows a toast.
                if (mediaVolume == AudioVolumeUtil.getInstance(this).getMaxVolume()) {
                    ToastUtils.show(this, R.string.totc_vol_max);
                    return;
                }
                mediaVolume++;
                AudioVolumeUtil.getInstance(this).setVolume(mediaVolume);
                volumnBar.setProgress(mediaVolume);
                break;
            case R.id.iv_vol_down:
                hideControl.startHideTimer();

                if (mediaVolume == 0) {
                    ToastUtils.show(this, R.string.totc_vol_minimute);
                    return;
                }
                mediaVolume--;
                AudioVolumeUtil.getInstance(this).setVolume(mediaVolume);
                volumnBar.setProgress(mediaVolume);
                break;
            case R.id.reconnect_btn:
                // Shows the spinner and runs the config task again, passing the current connection
                // status.
                progressBar.setVisibility(View.VISIBLE);
                reconnectBtn.setVisibility(View.GONE);
                getConfigs();
                break;
            default:
                break;
        }
    }

    /**
     * Takes a raw frame from the player and converts it with Bytes2Bmp. It saves the JPEG under
     * NewThinker/ToSEE/images on external storage and asks the media scanner to index it. A null
     * frame, a failed conversion or an InnerException from saving shows the failure toast. If
     * storage is not mounted, nothing is saved and no toast is shown.
     */
    private void startSnap() {
        byte[] imgByte = TOCOPlayer.captureFrame(mPlayerHandler);

        Log.e(TAG, "startSnap: ");

        Bitmap bmp = null;
        if (imgByte != null) {
            bmp = Bytes2Bmp(imgByte);

            if (bmp != null) {
                try {
                    Log.e(TAG, "startSnap: 确认sdcard的存在");
                    // 确认sdcard的存在
                    String sDStateString = Environment
                            .getExternalStorageState();
                    if (sDStateString.equals(Environment.MEDIA_MOUNTED)) {
                        File localFile = new File(Environment
                                .getExternalStorageDirectory()
                                .getPath()
                                + File.separator
                                + "NewThinker"
                                + File.separator
                                + "ToSEE"
                                + File.separator
                                + "images");
                        if (!localFile.exists()) {
                            localFile.mkdirs();
                        }

                        // The name is a 14-digit timestamp followed by a random number from 0 to
                        // 99, so two snapshots in the same second usually get different names; for
                        // example, a suffix of 7 gives a name ending in "7.jpg".
                        String picName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + new Random().nextInt(100) + ".jpg";
                        String savePath = localFile + File.separator + picName;

                        Log.e(TAG, "startSnap: savePath = " + savePath);

                        EZUtils.saveCapturePictrue(savePath, bmp);

                        // 刷新相册
                        new MediaScanner(this).scanFile(savePath, "jpg");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(DoorBellPlayHDActivity.this, R.string.video_monitor_image_capture_success);
                            }
                        });
                    }
                } catch (InnerException e) {
                    e.printStackTrace();
                    ToastUtils.show(this, R.string.video_monitor_image_capture_failed);
                }
            } else {
                ToastUtils.show(this, R.string.video_monitor_image_capture_failed);
            }
        } else {
            ToastUtils.show(this, R.string.video_monitor_image_capture_failed);
        }
    }

    /**
     * Interprets the bytes as RGB_565 pixels, two bytes per pixel, at the live window size. An
     * empty array returns null. copyPixelsFromBuffer throws if the buffer is shorter than width *
     * height * 2; at 1080 x 607 that is 1,311,120 bytes.
     */
    private Bitmap Bytes2Bmp(byte[] input) {
        Log.e(TAG, "Bytes2Bmp:  liveWindowWidth = " + liveWindowWidth + " ; liveWindowHeight = " + liveWindowHeight);

        if (input.length != 0) {
            Bitmap bmp;
            bmp = Bitmap.createBitmap(liveWindowWidth, liveWindowHeight, Bitmap.Config.RGB_565);
            ByteBuffer buffer = ByteBuffer.wrap(input);
            ((Buffer) buffer).rewind();
            bmp.copyPixelsFromBuffer(buffer);
            return bmp;
        } else {
            return null;
        }
    }

    /**
     * @param isSnap 用来区分是截屏还是录像
     */
    public void applyWritePermission(boolean isSnap) {
        // Stored first because, when permission must be requested, the choice is only used later
        // in onRequestPermissionsResult.
        this.isGetSnap = isSnap;
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Before Android 6.0 the permission is granted at install time, so the action runs at
        // once. From 6.0 on, the action runs at once only if the permission is already granted.
        // Otherwise either the rationale dialog is shown or a request with code 1 is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //6.0才用动态权限
            if ((ContextCompat.checkSelfPermission(this, permission[0])) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionTipDialog();
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } else {
                if (isSnap) {
                    startSnap();
                } else {
                    startRecordVideo();
                }
            }
        } else {
            if (isSnap) {
                startSnap();
            } else {
                startRecordVideo();
            }
        }
    }

    /**
     * Confirming asks for permission again with the same request code 1; the cancel button has no
     * listener and does nothing.
     */
    private void showPermissionTipDialog() {
        DialogUtils.showAlertDialog(this, R.string.text_need_permissiom_tip, DialogType.Common,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    }
                }, null, true, R.string.text_confirm, R.string.text_cancel);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with a first result of GRANTED resumes the stored action. Any other
        // code, a denial or an empty result shows the settings tip.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (isGetSnap) {
                startSnap();
            } else {
                startRecordVideo();
            }
        } else {
            ToastUtils.show(this, R.string.text_set_permissiom_tip);
        }
    }

    /**
     * Enabling sets FLAG_FULLSCREEN through the window attributes and lets the layout extend past
     * the screen limits; disabling clears both.
     */
    private void fullScreen(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Needs a surface and returns at once if already recording. It builds a folder per device id
     * under NewThinker/ToSEE and deletes any file with the same name. isRecording is set before
     * startRecord and rolled back if the player returns nonzero. Only a successful start sends
     * START_RECORD, which starts the elapsed-time timer.
     */
    private void startRecordVideo() {
        boolean isStart = false;

        if (mHolder.getSurface() != null) {
            if (isRecording) {
                return;
            }
            // 确认sdcard的存在
            String sDStateString = Environment
                    .getExternalStorageState();
            if (sDStateString.equals(Environment.MEDIA_MOUNTED)) {
                File localFile = new File(Environment
                        .getExternalStorageDirectory().getPath()
                        + File.separator
                        + "NewThinker"
                        + File.separator
                        + "ToSEE"
                        + File.separator
                        + mDid);
                if (!localFile.exists()) {
                    localFile.mkdirs();
                }

                // The name uses the same timestamp plus 0–99 suffix as snapshots, with an .mp4
                // extension.
                String recordName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + new Random().nextInt(100) + ".mp4";
                recordPath = localFile + File.separator + recordName;

                Log.e(TAG, "startRecordVideo: recordPath = " + recordPath);

                File record = new File(recordPath);
                if (record.exists()) {
                    record.delete();
                }
                isStart = true;
            }

            // Storage that is not mounted leaves isStart false, so nothing is recorded and no
            // message is shown.
            if (!isStart) {
                return;
            }
            isRecording = true;

            int nRet =TOCOPlayer.startRecord(mPlayerHandler, recordPath);
            if (nRet != 0) {
                isRecording = false;
                ToastUtils.show(this, R.string.video_monitor_video_record_failed);
                return;
            }

            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("START_RECORD"));
        }
    }

    /**
     * The list is rebuilt on each open. The chosen position is sent one-based as the scene value,
     * so the third entry (position 2) sends "3". The result is only reported by a toast.
     */
    private void showActionDialog() {
        actionTypes.clear();
        actionTypes.add(getResources().getString(R.string.totc_scene_off));
        actionTypes.add(getResources().getString(R.string.totc_backlight_compensation));
        actionTypes.add(getResources().getString(R.string.totc_infrared_night_vision));
        actionTypes.add(getResources().getString(R.string.totc_strong_light_suppression));
        actionTypes.add(getResources().getString(R.string.totc_rapid_movement));
        actionTypes.add(getResources().getString(R.string.totc_digital_wide_dynamic));
        DialogUtils.showItemDialog(this, actionTypes, new OnItemClickListenerImp() {
            @Override
            public void onItemClick(View v, int position) {
                super.onItemClick(v, position);
                int nRet = TOCOPlayer.setConfig(mPlayerHandler, String.valueOf(position +1), TOCOPlayer.DEVICETYPE.DeviceType_scene.ordinal());
                if (nRet == 0) {
                    ToastUtils.show(DoorBellPlayHDActivity.this, R.string.text_operate_success);
                } else {
                    ToastUtils.show(DoorBellPlayHDActivity.this, R.string.text_operate_fail);
                }
            }
        });
    }

    /**
     * Hides the top and control layouts three seconds after the most recent start or reset.
     * startHideTimer and resetHideTimer behave the same, and endHideTimer only cancels the
     * countdown.
     */
    public class HideControl {
        public static final int MSG_HIDE_VOLUMR_BAR = 1;
        public static final int DELAY_TIME_MILLINS = 3000;

        private Runnable hideRunable = new Runnable() {
            @Override
            public void run() {
                // Posts a message instead of changing views here, so HideHandler does the hiding
                // in its handleMessage.
                mHideHandler.obtainMessage(MSG_HIDE_VOLUMR_BAR).sendToTarget();
            }
        };

        public void startHideTimer() {
            // Removing the pending runnable first makes repeated calls restart the countdown
            // instead of stacking several hides.
            mHideHandler.removeCallbacks(hideRunable);
            mHideHandler.postDelayed(hideRunable, DELAY_TIME_MILLINS);
        }

        public void endHideTimer() {
            mHideHandler.removeCallbacks(hideRunable);
        }

        public void resetHideTimer() {
            mHideHandler.removeCallbacks(hideRunable);
            mHideHandler.postDelayed(hideRunable, DELAY_TIME_MILLINS);
        }

        /**
         * Created when HideControl is built in onCreate on the main thread, so the hide runs on
         * the UI thread.
         */
        HideHandler mHideHandler = new HideHandler();

        public class HideHandler extends android.os.Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case MSG_HIDE_VOLUMR_BAR:
                        topLayout.setVisibility(View.GONE);
                        controlLayout.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * Cancels any existing timer first so only one counts at a time. Ticks start at once and
     * repeat every 1000 ms on a Timer thread. With recordTime 30, the tick that finds
     * mRecordSecond equal to 30 stops the player and sends STOP_RECORD, whose receiver cancels
     * this timer.
     */
    private void startUpdateTimer() {
        stopUpdateTimer();

        mRecordSecond = 0;
        mUpdateTimer = new Timer();
        mUpdateTimerTask = new TimerTask() {
            public void run() {
                if (recordTime != 0) {
                    if (mRecordSecond == recordTime) {
                        TOCOPlayer.stopRecord(mPlayerHandler);

                        LocalBroadcastManager.getInstance(DoorBellPlayHDActivity.this).sendBroadcast(new Intent("STOP_RECORD"));

                        isRecording = false;
                    }
                }
                // The counter advances before the redraw is posted, so the first tick, at zero
                // delay, already shows 00:00:01.
                mRecordSecond++;
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_PLAY_UI_UPDATE);
                }
            }
        };
        mUpdateTimer.schedule(mUpdateTimerTask, 0, 1000);
    }

    private void stopUpdateTimer() {
        // Removing queued redraws keeps a late tick from overwriting the indicator after recording
        // ends. Both fields are null-checked, so the method also works when no timer exists.
        handler.removeMessages(MSG_PLAY_UI_UPDATE);
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
        if (mUpdateTimerTask != null) {
            mUpdateTimerTask.cancel();
            mUpdateTimerTask = null;
        }
    }

    private void updateRecordTime() {

        // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05".
        int hour = mRecordSecond / 3600;
        int minute = (mRecordSecond % 3600) / 60;
        int second = (mRecordSecond % 3600) % 60;

        String text = String.format("%02d:%02d:%02d", hour, minute, second);
        recordTv.setText(text);
    }

    /**
     * Only the redraw code is handled; other message codes are ignored.
     */
    public void messageDeal(Message msg) {
        switch (msg.what) {
            case MSG_PLAY_UI_UPDATE:
                updateRecordTime();
                break;
        }
    }

    /**
     * START_RECORD starts the timer and shows the indicator with a placeholder until the first
     * tick. STOP_RECORD stops the timer, has the media scanner index recordPath and toasts that
     * path. deviceInfoChange either closes the screen when "isDevDel" is true or reloads the title
     * from GlobalData.editHost.
     */
    public void onMyReceive(Intent intent){
        switch (intent.getAction()){
            case "START_RECORD":
                startUpdateTimer();
                recordTv.setText("00:00");
                recordlayout.setVisibility(View.VISIBLE);
                break;
            case "STOP_RECORD":
                stopUpdateTimer();

                MediaScannerConnection.scanFile(DoorBellPlayHDActivity.this,
                        new String[]{recordPath}, null, null);

                ToastUtils.show(this,String.format(getString(R.string.text_record_success),recordPath));
                recordlayout.setVisibility(View.GONE);
                break;
            case "deviceInfoChange":
                if (intent.getBooleanExtra("isDevDel", false)){
                    finish();
                }else {
                    toolbar.setMainTitle(GlobalData.editHost.mName);
                }
                break;
        }
    }

    /**
     * 收到图像时的回调
     */
    public void gotIFrameCallback() {
        // Posting through the handler makes hiding the spinner happen on the main thread,
        // whichever thread makes this call.
        Log.e(TAG, "gotIFrameCallback: ");
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 播放异常的回调
     */
    public void playAbnormalCallback() {

    }

    public void recPlayOverCallback() {

    }

    @Override
    protected void onPause() {
        Log.e(TAG, "onPause: ");
        super.onPause();

        // A connected session stops playback only if it was started before disconnecting; a
        // pending connection is cancelled. Both cases end DIS_CONNECTED. The player handle itself
        // stays alive.
        if (mConStatus == ConnectStatus.CONNECTED) {
            if (isPlay) {
                TOCOPlayer.stopPlay(mPlayerHandler);
            }
            TOCOPlayer.disconnect(mPlayerHandler);
            mConStatus = ConnectStatus.DIS_CONNECTED;
        } else if (mConStatus == ConnectStatus.CONNECTING) {
            TOCOPlayer.stopConnect(mPlayerHandler);
            mConStatus = ConnectStatus.DIS_CONNECTED;
        }

        // Cleared in every case so the next config result after onResume starts playback again.
        isPlay = false;
    }

    @Override
    protected void onResume() {
        Log.e(TAG, "onResume: ");
        super.onResume();
        // The player handle is made on the first resume and kept until onDestroy releases it.
        if (mPlayerHandler == 0) {
            mPlayerHandler = TOCOPlayer.createPlayer(this);
        }
        // Each resume shows the spinner and runs the config task again to reconnect. It also shows
        // the controls and arms the auto-hide countdown.
        progressBar.setVisibility(View.VISIBLE);
        reconnectBtn.setVisibility(View.GONE);
        getConfigs();
        topLayout.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.VISIBLE);
        hideControl.startHideTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Intercom and recording are stopped through the handle and the timer is cancelled before
        // the handle can be released.
        localBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        if (isIntercome) {
            TOCOPlayer.stopIntercom(mPlayerHandler);
            isIntercome = false;
        }
        if (isRecording) {
            TOCOPlayer.stopRecord(mPlayerHandler);
            isRecording = false;
        }
        stopUpdateTimer();

        // While the config task is still running, the handle is not released here; the task is
        // marked destroyed instead.
        if (getConfigTask != null && getConfigTask.isRunning()) {
            getConfigTask.setDestroyed(true);
        } else {
            TOCOPlayer.releasePlayer(mPlayerHandler);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN brings back the controls and restarts the hide countdown. Returning
        // false leaves the event unconsumed.
        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            topLayout.setVisibility(View.VISIBLE);
            controlLayout.setVisibility(View.VISIBLE);
            hideControl.startHideTimer();
        }
        return false;
    }

    /**
     * Any previous task has its destroyed flag reset to false before being replaced. The new task
     * receives the handle, the current status ordinal as text, the device id and
     * GlobalData.editHome.mAdmin.
     */
    private void getConfigs() {
        if (getConfigTask != null) {
            getConfigTask.setDestroyed(false);
        }
        getConfigTask = new DoorBellConfigTask(mPlayerHandler, TAG, new GetConfigObserver());
        getConfigTask.execute(String.valueOf(mConStatus.ordinal()), mDid, GlobalData.editHome.mAdmin);
    }

    /**
     * refreshState stores the status and sets isOnLine from it. onResult hands a non-empty result
     * to refreshView and ignores null or empty results. Because refreshView reads isOnLine, the
     * status has to arrive before the result for the current state to be used.
     */
    class GetConfigObserver implements DoorBellConfigTask.DoorBellConfigListener {
        @Override
        public void onResult(String result) {
            if (!TextUtils.isEmpty(result)) {
                refreshView(isOnLine, result);
            }
        }

        @Override
        public void refreshState(ConnectStatus status) {
            mConStatus = status;
            if (mConStatus == ConnectStatus.CONNECTED) {
                isOnLine = true;
            } else {
                isOnLine = false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 10 is the property screen. Result code 12 makes this screen read the config
        // from the player into a 2049-byte buffer; trim strips the trailing NUL bytes and
        // whitespace before the text is parsed as JSON.
        if (requestCode == 10) {
            if (resultCode == 12) {
                byte info[] = new byte[2049];
                TOCOPlayer.getConfig(mPlayerHandler,info);
                refreshView(isOnLine, new String(info).trim());
            }
        }
    }
}
