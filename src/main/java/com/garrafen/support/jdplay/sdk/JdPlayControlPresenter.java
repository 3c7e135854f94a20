/*
 * Keeps one shared presenter that mirrors a remote player's state onto every registered view and
 * forwards user commands to the device. Commands go either straight to JdPlayMediaPlayer or
 * through JdPlayRequest with callbacks that map timeout, disconnect and failure to string
 * resources. Messages from JdPlay arrive in onMessageArrived and are posted to a Handler. There
 * they update the cached playing flag, mode, position, duration and playlist, then push the change
 * to each view. A device switch resets that cache and reloads the playlist, and getInstance must
 * run on a thread with a Looper because the Handler is built during construction.
 */
package com.garrafen.support.jdplay.sdk;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.garrafen.support.jdplay.R;
import com.garrafen.support.jdplay.api.IJdPlayMessageListener;
import com.garrafen.support.jdplay.api.JdDeviceManager;
import com.garrafen.support.jdplay.api.JdPlay;
import com.garrafen.support.jdplay.api.JdPlayMediaPlayer;
import com.garrafen.support.jdplay.api.data.JdPlayList;
import com.garrafen.support.jdplay.api.data.JdSong;
import com.garrafen.support.jdplay.api.data.JdSongId;
import com.garrafen.support.jdplay.api.data.JdplayEvent;
import com.garrafen.support.jdplay.api.data.MediaMetadata;
import com.garrafen.support.jdplay.api.data.MediaStates;
import com.garrafen.support.jdplay.api.data.resource.BCategory;
import com.garrafen.support.jdplay.api.data.resource.EglSong;
import com.garrafen.support.jdplay.api.data.resource.SongListType;
import com.garrafen.support.jdplay.internal.JsonUtils;
import com.garrafen.support.jdplay.request.JdPlayRequest;
import com.garrafen.support.jdplay.request.JdplayCallback;
import com.garrafen.support.jdplay.request.JdplayStringCallback;
import com.garrafen.support.jdplay.resource.PlayListController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class JdPlayControlPresenter implements IJdPlayMessageListener,
        JdDeviceManager.OnSelectedDeviceChangeListener, JdPlayControlContract.Presenter {
    /**
     * Reassigned on every getInstance call, so the last caller's Application wins; used for
     * failure strings and by the constructor to reach the device manager.
     */
    static Application mContext;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile JdPlayControlPresenter mJdPlayControlPresenter;

    private static final String TAG = "JdPlayControlPresenter";

    /**
     * Set from state snapshots and action 32; togglePlay reads it to choose between pause and
     * play.
     */
    AtomicBoolean mIsPlaying = new AtomicBoolean(false);
    /**
     * Null until the first state arrives and again after a device switch; getNextPlayMode turns
     * null into REPEAT_ALL.
     */
    String mCurrPlayMode;
    int mPosition;
    /**
     * Divisor for every seek-percentage calculation, so each use guards against zero.
     */
    int mDuration;
    private JdPlayControlContract.View mView;
    /**
     * Every state update fans out to all views here; addJdPlayControlContractView keeps entries
     * unique.
     */
    List<JdPlayControlContract.View> mViews = new ArrayList<>();
    /**
     * Null until a playlist is parsed, after a full clear, or after a device switch;
     * deletePlayListByPos and addNextPlay branch on this.
     */
    JdPlayList mJdPlayList;
    /**
     * Replaced by type 1 action 92 messages and reset to this default by onChange.
     */
    String mCurrDeviceMode = "switchmode_online";
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the singleton, and
     * all message handling runs there.
     */
    private Handler mHandler = new Handler();

    /**
     * Registering here means the singleton hears messages and device changes for its whole life;
     * it relies on mContext already being set by getInstance.
     */
    private JdPlayControlPresenter() {
        JdPlay.getInstance().addMessageListener(this);
        JdDeviceManager.getInstance(mContext).addOnSelectDeviceChangeListener(this);
    }

    /**
     * The context is stored before the null check, so the constructor always sees a non-null
     * mContext on first creation.
     */
    public static JdPlayControlPresenter getInstance(Application context) {
        mContext = context;
        if (mJdPlayControlPresenter == null) {
            synchronized (JdPlayControlPresenter.class) {
                if (mJdPlayControlPresenter == null) {
                    mJdPlayControlPresenter = new JdPlayControlPresenter();
                }
            }

        }
        return mJdPlayControlPresenter;
    }

    /**
     * A new view is replayed the current state at once if JdPlay holds a snapshot, but the replay
     * pushes to every registered view, not only this one.
     */
    public void addJdPlayControlContractView(JdPlayControlContract.View view) {
        if (!mViews.contains(view))
            mViews.add(view);

        MediaStates mediaStates = JdPlay.getInstance().getMediaStates();
        if (mediaStates != null) {
            onMediaStatesChanged(mediaStates);
        }
    }

    public void removeJdPlayControlContractView(JdPlayControlContract.View view) {
        if (mViews.contains(view))
            mViews.remove(view);
    }

    @Override
    public void destroy() {

    }

    /**
     * Decides from the last reported play state rather than asking the device.
     */
    @Override
    public void togglePlay() {
        if (mIsPlaying.get()) {
            JdPlayMediaPlayer.pause();
        } else {
            JdPlayMediaPlayer.play();
        }
    }

    @Override
    public void next() {
        JdPlayMediaPlayer.next();
    }

    @Override
    public void prev() {
        JdPlayMediaPlayer.prev();
    }

    /**
     * Cycles SINGLE to SHUFFLE to REPEAT_ALL to REPEAT_ONE and back to SINGLE; null or any other
     * string yields REPEAT_ALL.
     */
    private String getNextPlayMode(String playmode) {
        if (PlayMode.SINGLE.equals(playmode)) {
            return PlayMode.SHUFFLE;
        } else if (PlayMode.SHUFFLE.equals(playmode)) {
            return PlayMode.REPEAT_ALL;
        } else if (PlayMode.REPEAT_ALL.equals(playmode)) {
            return PlayMode.REPEAT_ONE;
        } else if (PlayMode.REPEAT_ONE.equals(playmode)) {
            return PlayMode.SINGLE;
        }
        return PlayMode.REPEAT_ALL;
    }

    /**
     * Only sends the request; mCurrPlayMode changes when the device reports back, so two quick
     * calls compute from the same current mode.
     */
    @Override
    public void changePlayMode() {
        JdPlayMediaPlayer.setPlayMode(getNextPlayMode(mCurrPlayMode));
    }

    @Override
    public String getPlayMode() {
        return mCurrPlayMode;
    }

    @Override
    public void setVolume(int value) {
        JdPlayMediaPlayer.setVolume(value);
    }

    /**
     * seekpos is a percentage; with mDuration 240 and seekpos 50 the device seeks to 240*50/100 =
     * 120, and nothing is sent while the duration is still 0.
     */
    @Override
    public void seekTo(int seekpos) {
        if (mDuration > 0) {
            JdPlayMediaPlayer.seek(mDuration * seekpos / 100);
        }
    }

    @Override
    public void getPlayList() {
        // Same request with no callback, so outcomes only affect views.
        getPlayList(null);
    }

    @Override
    public void getPlayList(final JdPlayControlContract.JdCallBack back) {
        Log.d(TAG, "getPlayList 0:" + "mJdPlayList:" + mJdPlayList);
        // Sends request 2/24 with an empty payload; action 24 messages carry the same playlist
        // JSON to parsePlayListInfor.
        new JdPlayRequest(2, 24, "", new JdplayStringCallback() {

            @Override
            public void onSuccess(String data) {
                Log.d(TAG, "getPlayList onSuccess:" + data);

                // An empty reply is reported as a generic failure.
                if (!TextUtils.isEmpty(data)) {

                    // Any other payload is parsed into the cache and views; a "304" reply counts
                    // as success but resets the views while leaving mJdPlayList as it is.
                    if (!data.equals("304")) {
                        parsePlayListInfor(data);

                        if (back != null)
                            back.onSuccess();
                    } else if ("304".equals(data)) {
                        Log.d(TAG, "getPlayList onSuccess 1");
                        if (back != null)
                            back.onSuccess();
                        clearMediaData();
                    } else {
                        if (back != null)
                            back.onFail(mContext.getString(R.string.onoperation_fail));
                    }


                } else {
                    if (back != null)
                        back.onFail(mContext.getString(R.string.onoperation_fail));
                }

            }

            @Override
            public void onTimeOut() {
                // Each failure path is null-checked because the no-argument getPlayList passes no
                // callback.
                if (back != null)
                    back.onFail(mContext.getString(R.string.ontime_out));
            }

            @Override
            public void onDeviceDisConnected() {
                if (back != null)
                    back.onFail(mContext.getString(R.string.on_device_off));
            }

            @Override
            public void onFail() {
                if (back != null)
                    back.onFail(mContext.getString(R.string.onoperation_fail));
            }
        }).doRequest();
    }

    /**
     * Plays the entry at this index in the device's current playlist.
     */
    @Override
    public void playPlaylistWithPos(int pos) {
        JdPlayMediaPlayer.setDatasourceIndex(pos);
    }

    /**
     * back is used without a null check, so callers must pass one; on success it is notified
     * before the views are reset.
     */
    @Override
    public void clearPlayList(final JdPlayControlContract.JdCallBack back) {
        editPlaylist("all", new JdPlayControlContract.JdCallBack() {
            @Override
            public void onSuccess() {
                back.onSuccess();
                clearMediaData();
            }

            @Override
            public void onFail(String msg) {
                back.onFail(msg);
            }
        });
    }

    @Override
    public void deletePlayListByPos(int pos, JdPlayControlContract.JdCallBack back) {

        // With no cached playlist the caller gets the timeout message.
        if (mJdPlayList == null) {
            back.onFail(mContext.getString(R.string.ontime_out));
            return;
        }
        int type = mJdPlayList.getSong_list_type();
        boolean singleSong = false;
        // Radio-type lists (Baidu resources or DoubanHZ) are shown as one synthetic entry, so
        // deleting any position clears the whole list.
        if (SongListType.isBaiDuResource(SongListType.valueOf(type))
                || type == SongListType.DoubanHZ.getId()) {
            singleSong = true;
        }

        if (singleSong) {
            clearPlayList(back);
        } else {
            editPlaylist(String.valueOf(pos), back);
        }
    }

    @Override
    public void searchMusic(String keyword, final JdPlayControlContract.JdSearchCallBack back) {
        // Sends request 2/33 with the raw keyword; only code 0 with a non-empty parsed song list
        // counts as success.
        new JdPlayRequest(2, 33, keyword, new JdplayCallback() {
            @Override
            public void onSuccess(JdplayEvent event) {
                if (event.getCode() == 0) {
                    if (!TextUtils.isEmpty(event.getData())) {
                        List<EglSong> list = JsonUtils.jsonToArrayList(event.getData(), EglSong.class);
                        if (list != null && list.size() != 0) {
                            back.onSuccess(list);
                            return;
                        }
                    }

                }
                back.onFail(mContext.getString(R.string.onoperation_fail));
            }

            @Override
            public void onTimeOut() {
                back.onFail(mContext.getString(R.string.ontime_out));
            }

            @Override
            public void onDeviceDisConnected() {
                back.onFail(mContext.getString(R.string.on_device_off));
            }

            @Override
            public void onFail() {
                back.onFail(mContext.getString(R.string.onoperation_fail));
            }
        }).doRequest();

    }

    @Override
    public void addNextPlay(EglSong song, final JdPlayControlContract.JdCallBack back) {
        // With no cached playlist a new one is started from this single song at index 0, and
        // success is reported without waiting for the device.
        if (mJdPlayList == null) {
            List<EglSong> list = new ArrayList<>();
            list.add(song);
            PlayListController.getInstance().play(list, "OpenSdk", "-1",
                    "-1", "", "", 0);
            back.onSuccess();
            return;

        }
        int type = mJdPlayList.getSong_list_type();
        boolean dianTaiType = false;
        if (SongListType.isBaiDuResource(SongListType.valueOf(type))
                || type == SongListType.DoubanHZ.getId()) {
            dianTaiType = true;
        }

        // Radio-type lists reject insertion with a fixed message and send nothing.
        if (dianTaiType) {
            back.onFail("电台歌单不支持插入操作");
            return;
        }
        // Request 26 carries the song as JSON; editPlaylist uses the same code with a "remove:"
        // payload.
        new JdPlayRequest(2, 26, JsonUtils.objectToJson(song), new JdplayCallback() {
            @Override
            public void onSuccess(JdplayEvent event) {
                if (event.getCode() == 0) {
                    back.onSuccess();
                } else {
                    back.onFail(mContext.getString(R.string.onoperation_fail));
                }
            }

            @Override
            public void onTimeOut() {
                back.onFail(mContext.getString(R.string.ontime_out));
            }

            @Override
            public void onDeviceDisConnected() {
                back.onFail(mContext.getString(R.string.on_device_off));
            }

            @Override
            public void onFail() {
                back.onFail(mContext.getString(R.string.onoperation_fail));
            }
        }).doRequest();
    }

    @Override
    public void play(List<EglSong> songList, int pos) {
        // Starts a new playlist at index pos through PlayListController.
        PlayListController.getInstance().play(songList, "OpenSdk", "-1",
                "-1", "", "", pos);
    }

    @Override
    public void play(BCategory category) {
        PlayListController.getInstance().play(category);
    }


    /**
     * pos is either "all" or a decimal index into the cached songs, sent as "remove:" plus pos.
     */
    private void editPlaylist(final String pos, final JdPlayControlContract.JdCallBack back) {
        new JdPlayRequest(2, 26,
                "remove:" + pos, new JdplayCallback() {
            @Override
            public void onSuccess(JdplayEvent event) {
                if (event.getCode() == 0) {
                    if(mJdPlayList != null){
                        // On code 0 the reply data becomes the cached list's md5 before the local
                        // copy is edited to match.
                        mJdPlayList.setMd5(event.getData());

                        if("all".equals(pos)) {
                            mJdPlayList = null;
                        } else {
                            List<JdSong> songs = mJdPlayList.getSongs();
                            // intValue forces the index overload of List.remove rather than
                            // remove(Object); pos must be a valid index or this throws.
                            JdSong song = songs.remove(Integer.valueOf(pos).intValue());

                            if(song != null) {
                                mJdPlayList.setSongs(songs);
                            }
                        }

                    }
                    back.onSuccess();

                } else {
                    back.onFail(mContext.getString(R.string.onoperation_fail));
                }
            }

            @Override
            public void onTimeOut() {
                back.onFail(mContext.getString(R.string.ontime_out));
            }

            @Override
            public void onDeviceDisConnected() {
                back.onFail(mContext.getString(R.string.on_device_off));
            }

            @Override
            public void onFail() {
                back.onFail(mContext.getString(R.string.onoperation_fail));
            }
        }).doRequest();
    }

    /**
     * Parses the metadata id as JdSongId JSON and finds the matching song by linear search; with
     * songs a, b, c and id b the position is 1.
     */
    private void updatePlaylistPosition(MediaMetadata metadata) {
        if (metadata != null && !TextUtils.isEmpty(metadata.getId())) {
            // Stays -1 when the song id is empty, no playlist is cached, or nothing matches, and
            // views are then told -1.
            int position = -1;
            JdSongId songId = JsonUtils.jsonToObject(metadata.getId(), JdSongId.class);
            if (!TextUtils.isEmpty(songId.getSongId()) && mJdPlayList != null) {
                int pos = 0;
                for (JdSong song : mJdPlayList.getSongs()) {
                    if (songId.getSongId().equals(song.getSong_id())) {
                        position = pos;
                        break;
                    }

                    pos += 1;
                }
            }

            for (JdPlayControlContract.View view : mViews) {
                view.setPlaylistPosition(position);
            }
        }
    }

    /**
     * Null metadata resets every view through clearMediaData.
     */
    final void updateMetadata(MediaMetadata metadata) {
        if (metadata != null) {
            for (JdPlayControlContract.View view : mViews) {
                view.setSongName(metadata.getTitle());
                // A null creator is shown as the literal "unkown".
                view.setSingerName(metadata.getCreator() == null ? "unkown" : metadata.getCreator());

                if (!TextUtils.isEmpty(metadata.getUri())) {
                    // AirPlay URIs get the "airplay" marker instead of an album URL; an empty URI
                    // leaves the picture unchanged.
                    if (metadata.getUri().startsWith("airplay://")) {
                        view.setAlbumPic("airplay");
                    } else {
                        view.setAlbumPic(metadata.getAlbumurl());
                    }
                }
                // Runs inside the loop, so with several views the playlist position is pushed to
                // all of them once per view.
                updatePlaylistPosition(metadata);
            }
        } else {
            clearMediaData();
        }
    }

    /**
     * Caches duration, position, play state and mode before pushing them, so later commands and
     * progress messages use these values.
     */
    final void onMediaStatesChanged(MediaStates mediaState) {
        Log.d(TAG, "onMediaStatesChanged:" + mediaState);
        mDuration = mediaState.getDuration();
        mPosition = mediaState.getPosition();
        mIsPlaying.set(mediaState.getPlaystate() == 1);
        mCurrPlayMode = mediaState.getPlaymode();

        for (JdPlayControlContract.View view : mViews) {
            view.setPlayOrPause(mediaState.getPlaystate() == 1);
            view.setPlayMode(mediaState.getPlaymode());
            view.setVolume(mediaState.getVolume());
            view.setDuration(mediaState.getDuration());
            view.setPosition(mediaState.getPosition());
            // Progress is an integer percentage: position 30 and duration 120 give 30*100/120 =
            // 25, and zero duration gives 0.
            view.setSeekProgress(mDuration > 0 ? mPosition * 100 / mDuration : 0);
        }
        updateMetadata(mediaState.getMetadata());
    }

    /**
     * Resets only the views; cached fields such as mJdPlayList and mDuration keep their values.
     */
    final void clearMediaData() {
        for (JdPlayControlContract.View view : mViews) {
            view.setPlayOrPause(false);
            view.setPlayMode(PlayMode.REPEAT_ALL);
            view.setDuration(0);
            view.setPosition(0);
            view.setSeekProgress(0);
            view.setSongName("未知");
            view.setSingerName("未知");
            view.setAlbumPic(null);
            view.setPlaylist(new ArrayList<JdSong>());
            view.setPlaylistPosition(-1);
        }
    }

    @Override
    public void onMessageArrived(int remote, long timestamp, short msgId,
                                 final int type, final int action, final String value) {

        Log.d(TAG, "onMessageArrived: remote=" + remote + " type=" + type + " action" + action + " value:" + value + "   msg_id:" + msgId);
        // Posting moves all cache and view updates onto the Handler's thread, whichever thread
        // delivered the message.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (type == 2) {
                    switch (action) {
                        case 7:// 歌曲进度更新
                            if (value == null) {
                                return;
                            }
                            // value must be a decimal integer; progress is recomputed against the
                            // cached duration.
                            mPosition = Integer.parseInt(value);
                            for (JdPlayControlContract.View view : mViews) {
                                view.setPosition(mPosition);
                                view.setSeekProgress(mDuration > 0 ? (mPosition * 100 / mDuration) : 0);
                            }
                            break;

                        case 8:// 歌曲时长更新
                            if (value == null) break;
                            mDuration = Integer.parseInt(value);
                            for (JdPlayControlContract.View view : mViews) {
                                view.setDuration(mDuration);
                            }
                            break;

                        case 9:
                            // A full state snapshot as JSON; if parsing gives null the message is
                            // ignored.
                            MediaStates mediaState = JsonUtils.jsonToObject(value, MediaStates.class);
                            if (mediaState != null) onMediaStatesChanged(mediaState);
                            break;

                        case 10:// 播放停止
                            // Views are reset, but the cached position and duration are left as
                            // they were.
                            for (JdPlayControlContract.View view : mViews) {
                                view.setPlayOrPause(false);
                                view.setPosition(0);
                                view.setDuration(0);
                            }
                            break;

                        case 21:// 当前音量
                            if (value == null) break;
                            for (JdPlayControlContract.View view : mViews) {
                                view.setVolume(Integer.parseInt(value));
                            }
                            break;

                        case 23:
                            // Stored even when null, which later makes changePlayMode send
                            // REPEAT_ALL.
                            mCurrPlayMode = value;
                            for (JdPlayControlContract.View view : mViews) {
                                view.setPlayMode(mCurrPlayMode);
                            }
                            break;

                        case 24:
                            // Same handling as a getPlayList reply; parsePlayListInfor ignores
                            // "304".
                            parsePlayListInfor(value);
                            break;

                        case 31:
                            // Metadata JSON; an empty value is skipped instead of clearing the
                            // views.
                            if (!TextUtils.isEmpty(value)) {
                                MediaMetadata data = JsonUtils.jsonToObject(value, MediaMetadata.class);
                                updateMetadata(data);
                            }
                            break;
                        case 32:// 播放状态更新
                            if (value == null) break;
                            // Only the exact string "1" means playing; any other non-null value
                            // shows paused.
                            mIsPlaying.set(value.equals("1"));
                            for (JdPlayControlContract.View view : mViews) {
                                view.setPlayOrPause(value.equals("1"));
                            }
                            break;

                        default:
                            break;
                    }
                } else if (type == 1) {
                    if (action == 92) {
                        // Device mode string exposed through getCurrentDeviceMode.
                        mCurrDeviceMode = value;
                    }
                }
            }
        });
    }

    public String getCurrentDeviceMode() {
        return mCurrDeviceMode;
    }

    /**
     * Synchronized because it is reached from both request callbacks and posted messages; the
     * first parse only checks validity, and the cached list is a second parse of the same JSON.
     */
    final synchronized void parsePlayListInfor(String strJson) {
        if ("304".equals(strJson)) {
            return;
        }
        Log.d(TAG, "parsePlayListInfor:" + strJson);
        JdPlayList playlist = JsonUtils.jsonToObject(strJson, JdPlayList.class);

        if (playlist != null) {
            mJdPlayList = JsonUtils.jsonToObject(strJson, JdPlayList.class);
            refreshListAndPos(mJdPlayList);
        }
    }

    /**
     * Replaces the cache and pushes either a synthetic radio entry or the real song list to the
     * views.
     */
    private void refreshListAndPos(JdPlayList playList) {
        if (playList != null) {
            mJdPlayList = playList;
            int type = mJdPlayList.getSong_list_type();
            boolean dianTaiType = false;
            if (SongListType.isBaiDuResource(SongListType.valueOf(type))
                    || type == SongListType.DoubanHZ.getId()) {
                dianTaiType = true;
            }

            if (dianTaiType) {
                List<JdSong> temp = new ArrayList<>();
                // Id "0" with name "私人电台" gets an empty list and no position; other radio lists
                // get one entry built from the list's id, name and type.
                if ("0".equals(mJdPlayList.getSong_list_id()) && "私人电台".equals(mJdPlayList.getSong_list_name())) {
                    for (JdPlayControlContract.View view : mViews) {
                        view.setPlaylist(temp);
                        view.setPlaylistPosition(-1);
                    }
                } else {
                    JdSong song = new JdSong();
                    song.setSong_id(mJdPlayList.getSong_list_id());
                    song.setSong_name(mJdPlayList.getSong_list_name());
                    song.setSource(mJdPlayList.getSong_list_type());
                    song.setSingers("电台类型");

                    temp.add(song);

                    for (JdPlayControlContract.View view : mViews) {
                        view.setPlaylist(temp);

                        // Position 0 is marked only when JdPlay already holds a state snapshot.
                        if (JdPlay.getInstance().getMediaStates() != null) {
                            view.setPlaylistPosition(0);
                        }
                    }
                }

            } else {
                for (JdPlayControlContract.View view : mViews) {
                    view.setPlaylist(mJdPlayList.getSongs());
                }

                // For normal lists the highlighted position is recomputed from the current
                // metadata, if any.
                if (JdPlay.getInstance().getMediaStates() != null)
                    updatePlaylistPosition(JdPlay.getInstance().getMediaStates().getMetadata());
            }
        }
    }

    /**
     * Drops all cached state and reloads the playlist without a callback; views are not cleared
     * here and are refilled by the reload.
     */
    @Override
    public void onChange() {//设备切换
        Log.d(TAG, "onChange");
        mJdPlayList = null;
        mCurrPlayMode = null;
        mDuration = 0;
        mPosition = 0;
        mCurrDeviceMode = "switchmode_online";


        getPlayList();
    }

    /**
     * No action is needed on publish failure.
     */
    @Override
    public void onPublishFailed(String topic, int msgId) {

    }

    /**
     * No action is needed on publish success.
     */
    @Override
    public void onPublished(String topic, int msgId) {

    }

    /**
     * Player events are ignored by this presenter.
     */
    @Override
    public void onMMPlayEvent(int event, int value) {

    }

    /**
     * Mode strings compared against the device-reported mode and cycled by getNextPlayMode.
     */
    public interface PlayMode {
        String SINGLE = "SINGLE";
        String SHUFFLE = "SHUFFLE";
        String REPEAT_ALL = "REPEAT_ALL";
        String REPEAT_ONE = "REPEAT_ONE";
    }
}
