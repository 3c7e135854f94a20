/*
 * Shows one category of playback content above a small play-control bar. The "Type" intent extra
 * selects a JdPlayType, which sets the toolbar title. For MIGU and TISHU, the toolbar is hidden
 * and a dedicated fragment is added at once. For the other types, the activity waits for the
 * music-resource presenter's category list and then opens a CategoryFragment for the matching
 * category. The shared play-control presenter pushes song name, album art and play state into the
 * bar while this activity is registered with it, from initView until onDestroy.
 */
package com.sylarex.newthinker.jdplay;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.enumdata.JdPlayType;
import com.sylarex.newthinker.jdplay.fragment.CategoryFragment;
import com.sylarex.newthinker.jdplay.fragment.LrtsFragment;
import com.sylarex.newthinker.jdplay.fragment.MiguWebviewFragment;
import com.sylarex.newthinker.utils.JdPlayImageUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.garrafen.support.jdplay.api.data.JdSong;
import com.garrafen.support.jdplay.api.data.resource.BCategory;
import com.garrafen.support.jdplay.api.data.resource.SongListType;
import com.garrafen.support.jdplay.sdk.JdMusicResourceContract;
import com.garrafen.support.jdplay.sdk.JdMusicResourcePresenter;
import com.garrafen.support.jdplay.sdk.JdPlayControlContract;
import com.garrafen.support.jdplay.sdk.JdPlayControlPresenter;

import java.util.ArrayList;
import java.util.List;

public class JdPlayMusicResourseActivity extends BaseActivity implements JdMusicResourceContract.View,
        JdPlayControlContract.View {

    private static final String TAG = "JdPlayMusicResourseActi";

    protected JdMusicResourcePresenter musicResourcePresenter;
    private JdPlayControlPresenter playControlPresenter;
    private JdPlayType playType;

    /**
     * Holds the latest non-empty list from setMusicResource; it is cleared and refilled on each
     * delivery.
     */
    private List<Object> categories = new ArrayList<Object>();

    private CommonToolbar toolbar;

    private TextView songNameView;
    private ImageView albumImageView;
    private View playControlBar;
    private ImageView playButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdplay_music_resourse);
        // initView must run before the resource request, so playType is already set when
        // setMusicResource matches categories.
        initView();

        musicResourcePresenter = new JdMusicResourcePresenter(getApplicationContext(), this);
        // The reply arrives in setMusicResource, or in onOperationFail if the request fails.
        musicResourcePresenter.getMusicResource(null);
    }

    @Override
    public void initView() {
        songNameView = (TextView) findViewById(R.id.song_name);
        albumImageView = (ImageView) findViewById(R.id.song_img);
        playButton = (ImageView) findViewById(R.id.play_btn);
        playControlBar = findViewById(R.id.play_control_bar);
        toolbar = (CommonToolbar) findViewById(R.id.title);
        playControlBar.setOnClickListener(this);
        playButton.setOnClickListener(this);

        // A shared instance, registered with this view so the playback callbacks below update this
        // screen's bar.
        playControlPresenter = JdPlayControlPresenter.getInstance(getApplication());
        playControlPresenter.addJdPlayControlContractView(this);

        // The extra is an ordinal into JdPlayType and defaults to 0 when absent; a value outside
        // the enum's range throws.
        playType = JdPlayType.values()[getIntent().getIntExtra("Type", 0)];
        // Stays as the unknown-title text for any type the switch does not list.
        String title = context.getString(R.string.text_unknown);
        switch (playType) {
            case BROADCAST:
                title = context.getString(R.string.jdplay_guangbo);
                break;
            case FM:
                title = context.getString(R.string.jdplay_diantai);
                break;
            case CHILD:
                title = context.getString(R.string.jdplay_child);
                break;
            case MUSIC:
                title = context.getString(R.string.jdplay_music);
                break;
            case LOCAL:
                title = context.getString(R.string.jdplay_local);
                break;
            case TISHU:
                title = context.getString(R.string.jdplay_tingshu);
                break;
            case MIGU:
                title = context.getString(R.string.jdplay_migu);
                break;
        }
        toolbar.setMainTitle(title);
        toolbar.setLeftClick(new MusicResourceLeftListener(this));
        Log.e(TAG, "JdPlayType =  " + playType.name());
        // These two types fill the container with their own fragment and hide the toolbar; the
        // other types get their fragment later from setMusicResource.
        if(playType == JdPlayType.MIGU){//咪咕
            toolbar.setVisibility(View.GONE);
            MiguWebviewFragment fragment = new MiguWebviewFragment();
            FragmentManager fm = getSupportFragmentManager();
            // The four animations are enter, exit, pop-enter and pop-exit, in that order.
            fm.beginTransaction().setCustomAnimations(R.anim.jdplay_left_in,
                    R.anim.jdplay_left_in, R.anim.jdplay_left_in, R.anim.jdplay_rigth_out)
                    .add(R.id.fragment_container, fragment).commit();
        }else if(playType == JdPlayType.TISHU){//懒人听书
            toolbar.setVisibility(View.GONE);
            LrtsFragment fragment = new LrtsFragment();
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().setCustomAnimations(R.anim.jdplay_left_in,
                    R.anim.jdplay_left_in, R.anim.jdplay_left_in, R.anim.jdplay_rigth_out)
                    .add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.play_btn:
                playControlPresenter.togglePlay();
                break;
        }
    }

    @Override
    public void onOperationFail(int errorCode, String errMsg) {
        // Every failure is logged with its code and message and shows the same load-failure toast.
        Log.e(TAG, "onOperationFail: erroCode = " + errorCode + " ; errMsg = " + errMsg);
        ToastUtils.show(context, R.string.text_load_data_failed);
    }

    @Override
    public void setSeekProgress(int progress) {

    }

    @Override
    public void setPlayOrPause(boolean status) {
        // true shows the pause icon and false shows the play icon.
        playButton.setImageResource(status ? R.drawable.jdplay_pasue : R.drawable.jdplay_play);
    }

    @Override
    public void setVolume(int volume) {

    }

    @Override
    public void setSongName(String songName) {
        songNameView.setText(songName);
    }

    @Override
    public void setSingerName(String singerName) {

    }

    @Override
    public void setAlbumPic(String url) {
        // The literal "airplay" selects a bundled logo instead of loading the value as an image
        // URL.
        if ("airplay".equals(url)) {
            albumImageView.setImageResource(R.drawable.jdplay_logo_apple);
        } else {
            JdPlayImageUtils.getInstance().displayImage(url, albumImageView);
        }
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public void setDuration(int duration) {

    }

    @Override
    public void setPlayMode(String playMode) {

    }

    @Override
    public void setPlaylist(List<JdSong> songlist) {

    }

    @Override
    public void setPlaylistPosition(int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared presenter and unregisters this view, so it gets no further playback
        // callbacks.
        playControlPresenter.destroy();
        playControlPresenter.removeJdPlayControlContractView(this);
    }

    @Override
    public void setMusicResource(List<?> dataSet, boolean hasPre, boolean hasMoreMore) {
        Log.e(TAG, "setMusicResource: ");
        // Null or empty data only shows a toast and leaves the stored categories unchanged.
        if (dataSet != null && dataSet.size() != 0) {
            categories.clear();
            categories.addAll(dataSet);
            BCategory mCategory = null;
            // Every element is cast to BCategory, and the first one whose song-list type matches
            // playType wins; later matches are ignored. MUSIC is compared with the literal id 3072
            // rather than a SongListType constant.
            for (BCategory category : (List<BCategory>) (Object) categories) {
                Log.e(TAG, "category.getSongListType(): " + category.getSongListType());
                //广播频道 SongListType.RadioXiMaLaYaLive.getId()
                //点播电台 SongListType.RadioXiMaLaYaOrdemand.getId()
                //本地音乐 SongListType.Local.getId()
                //儿童屋 SongListType.GongChengShiBaba.getId();
                //音乐 3072
                if ((playType == JdPlayType.LOCAL && category.getSongListType() == SongListType.Local.getId())
                        || (playType == JdPlayType.CHILD && category.getSongListType() == SongListType.GongChengShiBaba.getId())
                        || (playType == JdPlayType.BROADCAST && category.getSongListType() == SongListType.RadioXiMaLaYaLive.getId())
                        || (playType == JdPlayType.FM && category.getSongListType() == SongListType.RadioXiMaLaYaOrdemand.getId())
                        || (playType == JdPlayType.MUSIC && category.getSongListType() == 3072)) {
                    mCategory = category;
                    break;
                }
            }
            // With no match, no fragment is added; this always happens for MIGU and TISHU, since
            // no condition tests those types.
            if (mCategory != null) {
                CategoryFragment fragment = new CategoryFragment();
                Bundle bundle = new Bundle();
                // The matched category is passed to the fragment as a Parcelable under the key
                // "BCategory".
                bundle.putParcelable("BCategory", mCategory);
                fragment.setArguments(bundle);
                FragmentManager fm = getSupportFragmentManager();
                fm.beginTransaction().setCustomAnimations(R.anim.jdplay_left_in,
                        R.anim.jdplay_left_in, R.anim.jdplay_left_in, R.anim.jdplay_rigth_out)
                        .add(R.id.fragment_container, fragment).commit();
            }
        } else {
            ToastUtils.show(context, R.string.data_empty);
        }
    }
}
