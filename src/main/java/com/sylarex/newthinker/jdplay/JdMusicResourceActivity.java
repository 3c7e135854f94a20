/*
 * Menu of music source categories with a mini play bar underneath. Tapping a category row opens
 * JdPlayMusicResourseActivity with that category's JdPlayType and a title. The play button toggles
 * playback through the shared JdPlayControlPresenter instance. The activity registers itself as a
 * view of that presenter in initView and unregisters in onDestroy. While registered, only the play
 * state, song name and album picture callbacks update the bar; the other callbacks leave it
 * unchanged.
 */
package com.sylarex.newthinker.jdplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.enumdata.JdPlayType;
import com.sylarex.newthinker.utils.JdPlayImageUtils;
import com.garrafen.support.jdplay.api.data.JdSong;
import com.garrafen.support.jdplay.sdk.JdPlayControlContract;
import com.garrafen.support.jdplay.sdk.JdPlayControlPresenter;

import java.util.List;

public class JdMusicResourceActivity extends BaseActivity implements View.OnClickListener, JdPlayControlContract.View {
    private LinearLayout childLayout;
    private LinearLayout broadcastLayout;
    private LinearLayout fmLayout;
    private LinearLayout localLayout;
    private LinearLayout musicLayout;
    private LinearLayout miguLayout;
    private LinearLayout audiobookLayout;
    private JdPlayControlPresenter playPresenter;

    private View playControlBar;
    private TextView songNameText;
    private ImageView songImage;
    private ImageView playButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdplay_music_resourse_list);
        initView();
    }

    @Override
    public void initView() {
        childLayout = (LinearLayout) findViewById(R.id.ll_child);
        broadcastLayout = (LinearLayout) findViewById(R.id.ll_guangbo);//广播电台
        fmLayout = (LinearLayout) findViewById(R.id.ll_diantai);
        localLayout = (LinearLayout) findViewById(R.id.ll_local);
        musicLayout = (LinearLayout) findViewById(R.id.ll_music);
        miguLayout = (LinearLayout) findViewById(R.id.ll_migu);
        audiobookLayout = (LinearLayout) findViewById(R.id.ll_tingshu);

        //播放音乐栏片
        songNameText = (TextView) findViewById(R.id.song_name);
        songImage = (ImageView) findViewById(R.id.song_img);
        playButton = (ImageView) findViewById(R.id.play_btn);
        playControlBar = findViewById(R.id.play_control_bar);
        playControlBar.setOnClickListener(this);

        playButton.setOnClickListener(this);

        childLayout.setOnClickListener(this);
        broadcastLayout.setOnClickListener(this);
        fmLayout.setOnClickListener(this);
        localLayout.setOnClickListener(this);
        musicLayout.setOnClickListener(this);
        miguLayout.setOnClickListener(this);
        audiobookLayout.setOnClickListener(this);

        // getInstance with the application object gives a presenter shared across screens, so this
        // activity must add and later remove itself rather than own it.
        playPresenter = JdPlayControlPresenter.getInstance(getApplication());
        // From here on the presenter calls the set* methods below; the matching removal in
        // onDestroy stops calls reaching a destroyed activity.
        playPresenter.addJdPlayControlContractView(this);
    }


    @Override
    public void onClick(View v) {
        // Each category row maps to one JdPlayType and its title string; the play button is the
        // only id that acts on playback.
        switch (v.getId()) {
            case R.id.ll_child:
                openResourceList(JdPlayType.CHILD, getString(R.string.jdplay_child));
                break;
            case R.id.ll_guangbo:
                openResourceList(JdPlayType.BROADCAST, getString(R.string.jdplay_guangbo));
                break;
            case R.id.ll_diantai:
                openResourceList(JdPlayType.FM, getString(R.string.jdplay_diantai));
                break;
            case R.id.ll_local:
                openResourceList(JdPlayType.LOCAL, getString(R.string.jdplay_local));
                break;
            case R.id.ll_music:
                openResourceList(JdPlayType.MUSIC, getString(R.string.jdplay_music));
                break;
            case R.id.ll_migu:
                openResourceList(JdPlayType.MIGU, getString(R.string.jdplay_migu));
                break;
            case R.id.ll_tingshu:
                openResourceList(JdPlayType.TISHU, getString(R.string.jdplay_tingshu));
                break;
            case R.id.play_btn:
                playPresenter.togglePlay();
                break;
        }
    }

    /**
     * The type travels as its ordinal int under "Type", so the receiving screen must map it back
     * with the same enum order, and reordering JdPlayType changes which category opens.
     */
    private void openResourceList(JdPlayType playType, String title) {
        Intent intent = new Intent(context, JdPlayMusicResourseActivity.class);
        intent.putExtra("Type", playType.ordinal());
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void setPlayOrPause(boolean play) {
        // While playing the button shows the pause image, since a tap would pause; otherwise it
        // shows the play image.
        playButton.setImageResource(play ? R.drawable.jdplay_pasue : R.drawable.jdplay_play);
    }

    @Override
    public void setSeekProgress(int progress) {

    }

    @Override
    public void setVolume(int progress) {

    }

    @Override
    public void setSongName(String name) {
        songNameText.setText(name);
    }

    @Override
    public void setSingerName(String singerName) {

    }

    @Override
    public void setAlbumPic(String url) {
        // The literal "airplay" is treated as a marker rather than a URL and shows a fixed logo;
        // any other value is loaded as an image address.
        if ("airplay".equals(url)) {
            songImage.setImageResource(R.drawable.jdplay_logo_apple);
        } else {
            JdPlayImageUtils.getInstance().displayImage(url, songImage);
        }
    }

    @Override
    public void setDuration(int duration) {

    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public void setPlayMode(String playMode) {

    }

    @Override
    public void setPlaylist(List<JdSong> jdSongs) {

    }

    @Override
    public void setPlaylistPosition(int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both calls run on the shared presenter after the activity's own teardown, so it stops
        // sending updates to this view.
        playPresenter.destroy();
        playPresenter.removeJdPlayControlContractView(this);
    }
}
