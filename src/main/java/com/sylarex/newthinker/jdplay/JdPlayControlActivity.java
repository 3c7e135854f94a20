/*
 * Drives playback on the speaker chosen by GlobalData.editHost.mCamUid through the
 * JdPlayControlPresenter returned by getInstance(getApplication()). onCreate wires the controls to
 * this click listener and to seek, volume and playlist listeners. It then selects the device if
 * the device manager knows the uuid, or otherwise runs JdPlayOfflineDialogTask, and registers this
 * activity with the presenter. The presenter pushes state back through the setters for volume,
 * position, duration, song, singer, artwork, play mode and playlist, which update views and the
 * playlist popup. Clicks send transport commands to the presenter or open other screens. A
 * "deviceInfoChange" broadcast flagged isDevDel closes the screen, and onDestroy detaches from the
 * presenter.
 */
package com.sylarex.newthinker.jdplay;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.JdPlayType;
import com.sylarex.newthinker.utils.JdPlayImageUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.garrafen.support.jdplay.api.JdDeviceManager;
import com.garrafen.support.jdplay.api.data.JdSong;
import com.garrafen.support.jdplay.sdk.JdPlayControlContract;
import com.garrafen.support.jdplay.sdk.JdPlayControlPresenter;

import java.util.ArrayList;
import java.util.List;

public class JdPlayControlActivity extends BaseActivity implements View.OnClickListener, JdPlayControlContract.View {

    private RelativeLayout mainview;
    private ImageView activityBack;
    private ImageView playlist;
    private SeekBar seekBar;
    private SeekBar volumeBar;
    private TextView currentTime;
    private TextView totalTime;
    private ImageView playMode;
    private ImageView prev;
    private ImageView playPause;
    private ImageView next;
    private ImageView deviceList;
    private TextView songName;
    private TextView singerName;
    private ImageView albumPic;
    private TextView tvChild;
    private TextView tvGuangbo;
    private TextView tvDiantai;
    private ImageView ivChild;
    private ImageView ivGuangbo;
    private ImageView ivDiantai;
    View decorView;
    JdPlayControlPresenter presenter;
    /**
     * The popup that lists the queue; setPlaylist and setPlaylistPosition feed it.
     */
    PlaylistPopupWindow playlistAdapter;
    /**
     * Holds the songs last pushed by the presenter; this same list is given to the popup.
     */
    private List<JdSong> playlist1 = new ArrayList<>();

    private TextView tvLocal;
    private ImageView ivLocal;
    private TextView tvMusic;
    private ImageView ivMusic;
    private TextView tvMigu;
    private ImageView ivMigu;
    private TextView tvTingshu;
    private ImageView ivTingshu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jdplay_control_view);

        // Subscribes, through BaseActivity, to the one action that onMyReceive handles.
        IntentFilter filter = new IntentFilter();
        filter.addAction("deviceInfoChange");
        this.setBroadcastRegister(filter);

        decorView = getWindow().getDecorView();
        mainview = (RelativeLayout) findViewById(R.id.mainview);
        initTitleBar(mainview);

        activityBack = (ImageView) findViewById(R.id.activity_back);
        playlist = (ImageView) findViewById(R.id.playlist);
        currentTime = (TextView) findViewById(R.id.current_time);
        totalTime = (TextView) findViewById(R.id.total_time);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        volumeBar = (SeekBar) findViewById(R.id.volume_bar);
        prev = (ImageView) findViewById(R.id.prev);
        playPause = (ImageView) findViewById(R.id.play_pause);
        next = (ImageView) findViewById(R.id.next);
        songName = (TextView) findViewById(R.id.song_name);
        singerName = (TextView) findViewById(R.id.singer_name);
        albumPic = (ImageView) findViewById(R.id.album_pic);
        playMode = (ImageView) findViewById(R.id.play_mode);
        deviceList = (ImageView) findViewById(R.id.device_list);
        tvChild = (TextView) findViewById(R.id.tv_child);
        tvGuangbo = (TextView) findViewById(R.id.tv_guangbo);
        tvDiantai = (TextView) findViewById(R.id.tv_diantai);
        tvLocal = findViewById(R.id.tv_local);
        tvMusic = findViewById(R.id.tv_music);
        tvMigu = findViewById(R.id.tv_migu);
        tvTingshu = findViewById(R.id.tv_tingshu);

        ivChild = (ImageView) findViewById(R.id.iv_child);
        ivGuangbo = (ImageView) findViewById(R.id.iv_guangbo);
        ivDiantai = (ImageView) findViewById(R.id.iv_diantai);
        ivLocal = findViewById(R.id.iv_local);
        ivMusic = findViewById(R.id.iv_music);
        ivMigu = findViewById(R.id.iv_migu);
        ivTingshu = findViewById(R.id.iv_tingshu);

        tvChild.setOnClickListener(this);
        tvGuangbo.setOnClickListener(this);
        tvDiantai.setOnClickListener(this);
        tvLocal.setOnClickListener(this);
        tvMusic.setOnClickListener(this);
        tvMigu.setOnClickListener(this);
        tvTingshu.setOnClickListener(this);

        ivChild.setOnClickListener(this);
        ivGuangbo.setOnClickListener(this);
        ivDiantai.setOnClickListener(this);
        ivLocal.setOnClickListener(this);
        ivMusic.setOnClickListener(this);
        ivMigu.setOnClickListener(this);
        ivTingshu.setOnClickListener(this);
        playMode.setOnClickListener(this);
        activityBack.setOnClickListener(this);
        playlist.setOnClickListener(this);
        prev.setOnClickListener(this);
        next.setOnClickListener(this);
        playPause.setOnClickListener(this);
        deviceList.setOnClickListener(this);
        findViewById(R.id.jdplay_music_resource).setOnClickListener(this);
        findViewById(R.id.setting_btn).setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(new JdPlaySeekListener(this));
        volumeBar.setOnSeekBarChangeListener(new JdPlayVolumeListener(this));

        playlistAdapter = new PlaylistPopupWindow(context, new JdPlayPlaylistListener(this));

        // If the device manager has no device for this uuid, the offline dialog task runs instead
        // of selecting it. Either way, the presenter below is still obtained and registered.
        if (JdDeviceManager.getInstance(getApplication()).queryDeviceByUuid(GlobalData.editHost.mCamUid) == null) {
            runOnUiThread(new JdPlayOfflineDialogTask(this));
        } else {
            JdDeviceManager.getInstance(getApplication()).selectDevice(GlobalData.editHost.mCamUid);
        }

        // The presenter comes from getInstance with the application rather than being built for
        // this activity, so the registration here is paired with the removal in onDestroy.
        presenter = JdPlayControlPresenter.getInstance(getApplication());
        presenter.addJdPlayControlContractView(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, including the first start. LocalBroadcastManager delivers it only
        // to receivers inside this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("JdPlaySubStateOk"));
    }

    @Override
    public void setVolume(int volume) {
        volumeBar.setProgress(volume);
    }

    @Override
    public void setPosition(int p) {
        // The value is read as milliseconds, so 65000 shows "01:05". The seek bar is moved
        // separately through setSeekProgress.
        currentTime.setText(formatTime(p));
    }

    @Override
    public void setSeekProgress(int progress) {
        seekBar.setProgress(progress);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setDuration(int d) {
        totalTime.setText(formatTime(d));
    }

    @Override
    public void setPlayOrPause(boolean isPlay) {
        // Playing shows the pause icon and paused shows the play icon, so the button always shows
        // what a tap would do.
        playPause.setImageResource(isPlay ? R.drawable.jdplay_pasue : R.drawable.jdplay_play);
    }

    @Override
    public void setSongName(String s) {
        songName.setText(s);
    }

    @Override
    public void setSingerName(String s) {
        singerName.setText(s);
    }

    @Override
    public void setAlbumPic(String s) {
        Log.v("JdPlayControlActivity", "setAlbumPic:" + s);
        // TextUtils.isEmpty covers both null and "", which fall back to the default artwork. The
        // literal "airplay" picks the Apple logo, and any other value is handed to
        // JdPlayImageUtils to load into the view.
        if (TextUtils.isEmpty(s)) {
            albumPic.setImageResource(R.drawable.jdplay_music_default);
        } else if ("airplay".equals(s)) {
            albumPic.setImageResource(R.drawable.jdplay_logo_apple);
        } else {
            JdPlayImageUtils.getInstance().displayImage(s, albumPic);
        }
    }

    @Override
    public void setPlayMode(String modeStr) {
        // Calling equals on the constant tolerates a null mode, and an unrecognised mode leaves
        // the previous icon in place.
        if ("REPEAT_ONE".equals(modeStr)) {
            playMode.setImageResource(R.drawable.jdplay_repeat_one);
        } else if ("SHUFFLE".equals(modeStr)) {
            playMode.setImageResource(R.drawable.jdplay_shuffle);
        } else if ("REPEAT_ALL".equals(modeStr)) {
            playMode.setImageResource(R.drawable.jdplay_repeat_all);
        }
    }

    @Override
    public void setPlaylist(List<JdSong> songs) {
        // Cleared before adding, so the popup never keeps songs from an earlier list.
        playlist1.clear();
        playlist1.addAll(songs);
        playlistAdapter.setSongs(playlist1);
    }

    @Override
    public void setPlaylistPosition(int selectedPos) {
        playlistAdapter.setSelectedIndex(selectedPos);
    }

    @Override
    public void onClick(View view) {
        // Each category has an icon and a label that share one case, so tapping either opens the
        // same resource screen.
        switch (view.getId()) {
            case R.id.next:
                presenter.next();
                break;
            case R.id.playlist:
                // The loading HUD goes up before getPlayList, which is given a
                // JdPlayControlCallback built on this activity.
                SimpleHUD.showLoadingMessage(context, "正在获取播放列表，请稍后...", true);
                presenter.getPlayList(new JdPlayControlCallback(this));
                break;
            case R.id.prev:
                presenter.prev();
                break;
            case R.id.play_pause:
                presenter.togglePlay();
                break;
            case R.id.play_mode:
                presenter.changePlayMode();
                break;
            case R.id.iv_child:
            case R.id.tv_child:
                openResource(JdPlayType.CHILD, getString(R.string.jdplay_child));
                break;
            case R.id.iv_guangbo:
            case R.id.tv_guangbo:
                openResource(JdPlayType.BROADCAST, getString(R.string.jdplay_guangbo));
                break;
            case R.id.iv_diantai:
            case R.id.tv_diantai:
                openResource(JdPlayType.FM, getString(R.string.jdplay_diantai));
                break;
            case R.id.activity_back:
                finish();
                break;
            case R.id.iv_local:
            case R.id.tv_local:
                openResource(JdPlayType.LOCAL, getString(R.string.jdplay_local));
                break;
            case R.id.iv_music:
            case R.id.tv_music:
                openResource(JdPlayType.MUSIC, getString(R.string.jdplay_music));
                break;
            case R.id.iv_migu:
            case R.id.tv_migu:
                openResource(JdPlayType.MIGU, getString(R.string.jdplay_migu));
                break;
            case R.id.iv_tingshu:
            case R.id.tv_tingshu:
                openResource(JdPlayType.TISHU, getString(R.string.jdplay_tingshu));
                break;
            case R.id.jdplay_music_resource: {
                Intent intent = new Intent();
                intent.setClass(JdPlayControlActivity.this, JdMusicResourceActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.setting_btn:
                startActivity(new Intent(context, JdPlayPropertyActivity.class));
                break;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        String action = intent.getAction();
        // Switching on a String throws NullPointerException when the action is null, so each
        // delivered intent must carry an action; only deviceInfoChange is acted on.
        switch (action) {
            case "deviceInfoChange":
                // The extra defaults to false, so a change broadcast without isDevDel leaves the
                // screen open.
                boolean isDevDel = intent.getBooleanExtra("isDevDel", false);
                if (isDevDel) {
                    finish();
                }
                break;
        }
    }

    private void openResource(JdPlayType type, String name) {
        Intent intent = new Intent(context, JdPlayMusicResourseActivity.class);
        // The type is sent as its ordinal, so the receiving screen depends on the declaration
        // order of JdPlayType; reordering the constants changes what each number means.
        intent.putExtra("Type", type.ordinal());
        intent.putExtra("title", name);
        startActivity(intent);
    }

    private static String formatTime(long millis) {
        // The cast applies to millis before the division. For example, 125000 ms is 125 s, which
        // is 2 minutes and 5 seconds, giving "02:05". Minutes are not carried into hours, so
        // 3725000 ms gives "62:05".
        int second = (int) millis / 1000;
        int mZ = second / 60;
        int sZ = second % 60;
        return String.format("%02d", mZ) +
                ":" +
                String.format("%02d", sZ);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy is called before this view is removed from the presenter it was added to in
        // onCreate.
        presenter.destroy();
        presenter.removeJdPlayControlContractView(this);
    }
}
