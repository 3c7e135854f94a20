/*
 * Lists the camera's recorded videos and plays the chosen one in an embedded SurfaceView. onCreate
 * checks storage permission, then a background LoadVideosTask queries MediaStore for videos under
 * recordDir, newest first, and refills the shared videos list shown by VideoListAdapter. Tapping a
 * row sets videoPath and calls play, which either resumes a paused player or resets it and
 * prepares asynchronously; onPrepared then starts playback and schedules PlaybackHandler's
 * progress and hide messages. The paused, pausedBySurface and playbackCompleted flags coordinate
 * the play button, surface loss and completion. Rotation switches between a 220dp portrait player
 * and a full-screen landscape one.
 */
package com.ixretro.ui;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chiding.home.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DensityUtil;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.SDCardUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.ixretro.entity.VideoInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecordVideoListActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener,
        SurfaceHolder.Callback, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Prefix for the LoadVideosTask query: any video whose stored path lies under this directory,
     * at any depth, is listed.
     */
    private static String recordDir;
    /**
     * File path of the selected video, taken from VideoInfo.getName, which holds the MediaStore
     * DATA column; null until a row is tapped, and play returns at once while it is null.
     */
    String videoPath;
    LinearLayout controlLayout;
    SeekBar progressSeekBar;
    TextView startTimeText;
    MediaPlayer mediaPlayer;
    /**
     * Shared by reference with the adapter and the item click listener; only onPostExecute, on the
     * main thread, changes its contents, so click positions line up with adapter rows.
     */
    List<VideoInfo> videos = new ArrayList<>();
    /**
     * Set true when a tap on the player shows the controls and false when message 2 hides them.
     */
    boolean controlsVisible = false;
    /**
     * Created with the activity on the main thread, so PlaybackHandler's messages update views on
     * that thread.
     */
    Handler uiHandler = new PlaybackHandler(this);
    private CommonToolbar toolbar;
    private RecyclerView recyclerView;
    private CommonAdapter adapter;
    private LinearLayout searchingView;
    private ImageView playPauseButton;
    private SurfaceView surfaceView;
    private RelativeLayout rootLayout;
    private TextView endTimeText;
    private ImageView backgroundView;
    private ImageView fullScreenButton;
    /**
     * True from the player's completion until the next onPrepared; lets the play button restart a
     * finished video through play().
     */
    private boolean playbackCompleted;
    /**
     * True while the user or surface loss has paused playback; play() then resumes with start()
     * instead of reloading the file.
     */
    private boolean paused = false;
    /**
     * Set only when losing the surface paused a playing video, so surfaceCreated resumes only that.
     */
    private boolean pausedBySurface = false;

    static {
        // Built first when the class is loaded, from the camera uid current at that moment.
        // onCreate rebuilds it from the camera uid current then.
        recordDir = Environment.getExternalStorageDirectory().getPath()
                + File.separator
                + "NewThinker"
                + File.separator + "ToSEE"
                + File.separator + GlobalData.editHost.mCamUid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video_list);
        // Must be set before any LoadVideosTask below starts, because the task builds its query
        // from this value.
        recordDir = Environment.getExternalStorageDirectory().getPath()
                + File.separator
                + "NewThinker"
                + File.separator + "ToSEE"
                + File.separator + GlobalData.editHost.mCamUid;
        // Keeps the display awake while this activity is in front, so the screen does not time out
        // during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        toolbar = (CommonToolbar) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        searchingView = (LinearLayout) findViewById(R.id.searching_view);
        playPauseButton = (ImageView) findViewById(R.id.playOrPause);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);
        progressSeekBar = (SeekBar) findViewById(R.id.pb_progress);
        rootLayout = (RelativeLayout) findViewById(R.id.root_rl);
        controlLayout = (LinearLayout) findViewById(R.id.control_ll);
        backgroundView = (ImageView) findViewById(R.id.backgrouneView);
        fullScreenButton = (ImageView) findViewById(R.id.fullScreen);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable
                (this, R.drawable.divider));
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter gets the same list object that LoadVideosTask later refills, so
        // notifyDataSetChanged is enough to show new results.
        adapter = new VideoListAdapter(this, this, videos);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, recyclerView, new VideoItemClickListener(this)));
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Below API 23 storage permission is granted at install time, so the list loads
        // immediately.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                // shouldShowRequestPermissionRationale 如果全選不再提醒, return false
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // When a rationale is due, a dialog explains the need first and its confirm
                    // button makes the request through PermissionRequestClickListener.
                    DialogUtils.showAlertDialog(this, R.string.text_need_permissiom_tip, DialogType.Common,
                            new PermissionRequestClickListener(this), null, true,
                            R.string.text_confirm, R.string.text_cancel);
                } else {
                    // Request code 1 is the one onRequestPermissionsResult checks; no load starts
                    // here, only after a grant.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } else {
                new LoadVideosTask().execute();
            }
        } else {
            new LoadVideosTask().execute();
        }

        // SurfaceView
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        surfaceView.setZOrderOnTop(false);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The activity receives the surface lifecycle calls, which attach the display and pause or
        // resume around surface loss.
        surfaceView.getHolder().addCallback(this);
        // One player serves every video for the activity's lifetime, reused through reset in play
        // and released in onDestroy.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        // The single onClick tells play/pause, full screen and taps on the player area apart by
        // view id.
        playPauseButton.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        progressSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Called from row taps and the play button. While paused it resumes the prepared player and
     * rearms the timers; otherwise it loads videoPath afresh, and playback begins only in
     * onPrepared.
     */
    final void play() {
        if (videoPath == null) {
            return;
        }
        if (paused) {
            paused = false;
            mediaPlayer.start();
            // Restarts the 500 ms progress loop and schedules the controls to hide 5 s later, as
            // onPrepared does on a fresh start.
            uiHandler.sendEmptyMessageDelayed(1, 500L);
            uiHandler.sendEmptyMessageDelayed(2, 5000L);
            playPauseButton.setImageResource(android.R.drawable.ic_media_pause);
            return;
        } else {
            try {
                // reset below returns the player to its idle state from any state, which
                // setDataSource requires; stop is only called if it is playing.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                Log.e("RecordVideoListActivity", "play: path = " + videoPath);
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoPath);
                // The display is attached before preparing so decoded frames go to the
                // SurfaceView.
                mediaPlayer.setDisplay(surfaceView.getHolder());
                // Returns at once; the listener set in onCreate gets onPrepared when the file is
                // ready and starts it there.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets or clears FLAG_FULLSCREEN, which hides the status bar, together with
     * FLAG_LAYOUT_NO_LIMITS so the layout can extend past the screen decorations; both flags
     * always change together.
     */
    private void setFullScreen(boolean isFullScreen) {
        WindowManager.LayoutParams attr;
        if (isFullScreen) {
            attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Turns milliseconds into mm:ss, dropping partial seconds. Example: 125900 ms gives 125 s, so
     * 2 minutes and 5 seconds, returned as "02:05".
     */
    static String formatDuration(int duration) {
        int sec = duration / 1000;
        int m = sec / 60;
        String minuteStr = String.valueOf(m).length() == 2
                ? String.valueOf(m) + ":"
                : "0" + m + ":";
        // Seconds within the minute, padded like the minutes: 5 becomes "05", 42 stays "42".
        sec = sec % 60;
        return minuteStr
                + (String.valueOf(sec).length() == 2 ? String.valueOf(sec) : ("0" + sec));
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false leaves the error unhandled, so MediaPlayer then calls onCompletion,
        // which resets the button and marks playback complete.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        // paused stays false here, so the next play-button press takes play()'s reload branch and
        // starts the video from the beginning.
        playbackCompleted = true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    /**
     * Starts playback as soon as preparation finishes and clears both state flags. It also hides
     * the placeholder image, fills in the start and end times, and starts the 500 ms progress loop
     * and 5 s hide timer.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.e("RecordVideoListActivity", "onPrepared: ");
        mp.start();
        playbackCompleted = false;
        paused = false;
        backgroundView.setVisibility(View.GONE);
        startTimeText.setText(formatDuration(mp.getCurrentPosition()));
        endTimeText.setText(formatDuration(mp.getDuration()));
        // The maximum is in milliseconds, matching the positions message 1 writes as progress.
        progressSeekBar.setMax(mp.getDuration());
        progressSeekBar.setProgress(mp.getCurrentPosition());
        uiHandler.sendEmptyMessageDelayed(1, 500L);
        uiHandler.sendEmptyMessageDelayed(2, 5000L);
        playPauseButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    /**
     * Reattaches the new holder to the player and seeks to the current position so the frame at
     * that point is drawn again.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            // Only a video paused by losing the surface starts again here.
            if (paused && pausedBySurface) {
                mediaPlayer.start();
                paused = false;
                pausedBySurface = false;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Only a playing video is paused and flagged; one the user already paused keeps
     * pausedBySurface false, so it stays paused when the surface returns.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            pausedBySurface = true;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeks once when the drag ends, passing the bar's value straight through as a millisecond
     * position because onPrepared set its maximum to the duration.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mediaPlayer.seekTo(seekBar.getProgress());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fullScreen:
                // Landscape goes back to portrait, whose branch in onConfigurationChanged also
                // leaves full screen; portrait enters full screen before locking landscape.
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setFullScreen(true);
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.playOrPause:
                if (mediaPlayer == null) {
                    return;
                }
                // A finished video restarts through play()'s reload branch, and a paused one
                // resumes through its start branch.
                if (paused || playbackCompleted) {
                    play();
                } else {
                    // A user pause clears pausedBySurface so a later surfaceCreated does not
                    // restart it.
                    paused = true;
                    pausedBySurface = false;
                    playPauseButton.setImageResource(android.R.drawable.ic_media_play);
                    mediaPlayer.pause();
                }
                break;
            case R.id.root_rl:
                controlsVisible = true;
                // Any pending hide is cancelled and rearmed for 5 s from this tap, and an
                // immediate message 1 refreshes the progress display.
                uiHandler.removeMessages(2);
                uiHandler.sendEmptyMessage(1);
                uiHandler.sendEmptyMessageDelayed(2, 5000L);
                // Slides the bar back to its laid-out position, undoing the offset message 2
                // applied.
                controlLayout.animate().setDuration(300L).translationY(0F);
                break;
        }
    }

    /**
     * Resizes the player for the new orientation: landscape fills the screen and hides the
     * toolbar, while portrait leaves full screen and shows the toolbar again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams rl_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(rl_Params);
            fullScreenButton.setImageResource(R.drawable.icon_small_screen);
            toolbar.setVisibility(View.GONE);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(false);
            // 220dp converted to pixels for this display's density, giving the portrait player
            // height.
            int screenHeight = DensityUtil.dip2px(this, 220);
            LinearLayout.LayoutParams rl_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);
            rootLayout.setLayoutParams(rl_Params);
            toolbar.setVisibility(View.VISIBLE);
            fullScreenButton.setImageResource(R.drawable.icon_full_screen);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Loads the list only when request 1 comes back with the single requested permission granted;
     * an empty grantResults, as when the request is interrupted, loads nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new LoadVideosTask().execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        int orientation = this.getResources().getConfiguration().orientation;
    }

    /**
     * Back first leaves landscape by returning to portrait and finishes only from portrait. The
     * key is consumed in both cases, so the default back handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped first so a queued message 1 does not read the player's
        // position after it is released and nulled below.
        uiHandler.removeMessages(1);
        uiHandler.removeMessages(2);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Untyped AsyncTask: doInBackground builds the list off the main thread, and onPostExecute,
     * back on the main thread, swaps it into videos and reveals the list.
     */
    private final class LoadVideosTask extends AsyncTask {
        private LoadVideosTask() {
        }

        @Override
        protected final void onPostExecute(Object object) {
            List<VideoInfo> list = (List) object;
            Log.e("RecordVideoListActivity", "onPostExecute: " + " list.size() = " + list.size());
            // Clearing before adding replaces the contents, so each load shows only its own
            // result.
            videos.clear();
            videos.addAll(list);
            adapter.notifyDataSetChanged();
            searchingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            super.onPostExecute(list);
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            Log.e("RecordVideoListActivity", "doInBackground: ");
            List vList = new ArrayList();

            String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
            // Matches rows whose path starts with recordDir plus a separator, newest modification
            // first; the trailing % also matches files in subfolders.
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_data like ?", new String[]{recordDir + File.separator + "%"}, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            // moveToFirst is false for an empty result, so no rows gives an empty list and the
            // list still becomes visible.
            if (cursor.moveToFirst()) {
                do {
                    VideoInfo videoInfo = new VideoInfo();
                    // Each column goes into the setter its readers use: name holds the file path
                    // for VideoItemClickListener; the adapter reads the title from url, formatted
                    // size from date and formatted duration from desc.
                    videoInfo.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                    videoInfo.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)));
                    videoInfo.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)));
                    videoInfo.setDesc(formatDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))));
                    videoInfo.setDate(SDCardUtils.formatFileSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))));
                    int videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    videoInfo.setIndex(videoId);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inDither = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    options.outHeight = DensityUtil.dip2px(RecordVideoListActivity.this, 45);
                    options.outWidth = DensityUtil.dip2px(RecordVideoListActivity.this, 80);
                    // Fetches the smallest thumbnail kind by the row's id; done here because it
                    // runs once per row and would otherwise block the UI.
                    Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(
                            getContentResolver(), videoId,
                            MediaStore.Video.Thumbnails.MICRO_KIND, options);
                    videoInfo.setThumbnail(bitmap);
                    vList.add(videoInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
            Log.e("RecordVideoListActivity", "doInBackground: vList.size() = " + vList.size());
            return vList;
        }
    }

}
