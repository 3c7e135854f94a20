/*
 * Lists a device's recorded video clips, grouped by folder, and plays a chosen clip on a
 * SurfaceView through a TOCOPlayer handle. onCreate builds the views, creates the handle and
 * starts GetVideoTask, which fetches the folder and file JSON in the background and hands the
 * groups to the sticky adapter. Tapping a child starts playback, and after gotIFrameCallback a
 * once-per-second UPDATE_TIME message advances the clock and seek bar. HIDE_CONTROL slides the
 * control bar away five seconds after it was last shown. The full-screen button and the back key
 * switch orientation, and onDestroy stops, disconnects and releases the player.
 */
package com.ixretro.play;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DensityUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.google.gson.Gson;
import com.timehop.stickyheadersrecyclerview.adapter.GroupedRecyclerViewAdapter;
import com.timehop.stickyheadersrecyclerview.holder.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.widget.StickyHeaderLayout;
import com.ixretro.adapter.VideoGroupAdapter;
import com.ixretro.entity.VideoChildEntity;
import com.ixretro.entity.VideoGroupEntity;
import com.ixretro.playlibrary.TOCOPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayBackActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener {

    private static final String TAG = "PlayBackActivity";
    private SurfaceHolder mHolder = null;

    private String did = "";
    private RecyclerView recyclerView;
    private VideoGroupAdapter adapter;
    private LinearLayout searchingLayout;
    private StickyHeaderLayout stickyLayout;

    List<VideoGroupEntity> videoGroups = new ArrayList<>();
    /**
     * Handle returned by TOCOPlayer.createPlayer; every later TOCOPlayer call takes it, so it must
     * exist before GetVideoTask runs.
     */
    int mPlayerHandler;
    private SurfaceView mSurfaceView;
    ImageView playOrPauseIv;
    /**
     * True from a successful playRecord until a stop or the end of the clip; it decides whether
     * the play button stops the clip or replays it.
     */
    boolean isPlaying = false;
    TextView startTime;
    TextView endTime;
    SeekBar mProgressBar;
    ImageView backgrouneView;
    private RelativeLayout rootViewRl;
    private LinearLayout controlLl;
    private ImageView fullScreen;
    private boolean isShowControl = false;

    /**
     * Clip length in seconds, parsed from the child's last field; used as the seek bar maximum and
     * as the tick count at which the clock stops.
     */
    int duraction = 0;
    /**
     * Seconds elapsed in the current clip, advanced by one per UPDATE_TIME tick and reset to zero
     * in gotIFrameCallback.
     */
    int countUpTime = 0;
    /**
     * Folder and file of the last chosen clip, kept so the play button can restart it; while
     * either is empty the play button does nothing.
     */
    String selectedVideoDate = "";
    String selectedVideoTime = "";
    private CommonToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback_video_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        did = getIntent().getStringExtra("did");

        initView();
        initEvent();

        // Created after initView but before the task starts, because doInBackground reads
        // mPlayerHandler.
        mPlayerHandler = TOCOPlayer.createPlayer(this);
        new GetVideoTask().execute();
    }

    public void initView() {
        toolbar = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recyclerview);
        searchingLayout = findViewById(R.id.searching_view);
        playOrPauseIv = findViewById(R.id.playOrPause);
        startTime = findViewById(R.id.tv_start_time);
        endTime = findViewById(R.id.tv_end_time);
        mProgressBar = findViewById(R.id.pb_progress);
        rootViewRl = findViewById(R.id.root_rl);
        controlLl = findViewById(R.id.control_ll);
        backgrouneView = findViewById(R.id.backgrouneView);
        fullScreen = findViewById(R.id.fullScreen);

        stickyLayout = findViewById(R.id.sticky_layout);
        mSurfaceView = findViewById(R.id.surfaceView);
        mHolder = mSurfaceView.getHolder();
        // Registering the callback lets surfaceChanged pass the surface to the player once the
        // holder reports a size.
        mHolder.addCallback(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(decoration);
        adapter = new VideoGroupAdapter(this, videoGroups);

        adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter groupAdapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // Stops any running clip and its clock before switching, so ticks left over from
                // the old clip cannot advance the new one.
                if (isPlaying) {
                    TOCOPlayer.stopPlay(mPlayerHandler);
                    isPlaying = false;
                    mHandler.removeMessages(UPDATE_TIME);
                }

                // Integer.valueOf throws NumberFormatException if last is not a plain integer; a
                // value of "30" gives a 30-second clip.
                duraction = Integer.valueOf(videoGroups.get(groupPosition).children.get(childPosition).last);
                selectedVideoDate = videoGroups.get(groupPosition).folder;
                selectedVideoTime = videoGroups.get(groupPosition).children.get(childPosition).file;
                Log.e(TAG, "onChildClick: duraction = " + duraction);

                // Zero means the start was accepted; the clock itself only starts when
                // gotIFrameCallback arrives.
                int videoRet = TOCOPlayer.playRecord(mPlayerHandler, videoGroups.get(groupPosition).folder, videoGroups.get(groupPosition).children.get(childPosition).file);
                if (videoRet == 0) {
                    isPlaying = true;
                    // The literal 1 here is the same code as UPDATE_TIME.
                    mHandler.removeMessages(1);
                    showControl();
                } else {
                    Log.e(TAG, "onChildClick: \u64ad\u653e\u5931\u8d25 videoRet = " + videoRet);
                    // Result 3 is only logged; any other failure also shows the play-error toast.
                    if (videoRet != 3) {
                        ToastUtils.show(PlayBackActivity.this, R.string.video_monitor_record_play_error);
                    }
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        playOrPauseIv.setOnClickListener(this);
        rootViewRl.setOnClickListener(this);
        fullScreen.setOnClickListener(this);
    }

    /**
     * 消息处理
     */
    Handler mHandler = new Handler() {
        // The handler is built during field initialisation on the main thread, so its messages and
        // posted runnables run there and may touch views.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TIME:
                    updateTime();
                    break;
                case HIDE_CONTROL:
                    hideControl();
                    break;
            }
        }
    };
    /**
     * Message codes for mHandler: UPDATE_TIME reschedules itself each second, and HIDE_CONTROL is
     * sent with a five-second delay.
     */
    public static final int UPDATE_TIME = 1;
    public static final int HIDE_CONTROL = 2;


    /**
     * One clock tick. With duraction 3, ticks at 1, 2 and 3 seconds set countUpTime to 1, 2 and 3.
     * The third tick reaches duraction, so no further tick is scheduled and the button shows play
     * again. With duraction 0 the first tick stops at once.
     */
    final void updateTime() {
        countUpTime++;
        startTime.setText(formatLongToTimeStr(countUpTime * 1000));
        mProgressBar.setProgress(countUpTime);
        if (countUpTime >= duraction) {
            mHandler.removeMessages(UPDATE_TIME);
            playOrPauseIv.setImageResource(android.R.drawable.ic_media_play);
            isPlaying = false;
        } else {
            mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
        }
    }

    final void hideControl() {
        isShowControl = false;
        // Slides the bar down by its own height, moving it out of view; showControl brings
        // translationY back to 0.
        controlLl.animate().setDuration(300).translationY(controlLl.getHeight());
    }


    final void showControl() {
        isShowControl = true;
        // Dropping the pending hide first means each call restarts the five-second countdown, so
        // repeated taps keep the bar visible.
        mHandler.removeMessages(HIDE_CONTROL);
        mHandler.sendEmptyMessageDelayed(HIDE_CONTROL, 5000);
        controlLl.animate().setDuration(300).translationY(0);
    }

    /**
     * 全屏显示与恢复
     * @param enable true是全屏，false是恢复
     */
    private void fullScreen(boolean enable) {
        // Adds FLAG_FULLSCREEN and lets the window lay out beyond the screen limits; the else
        // branch clears both flags again.
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();

            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 把毫秒时间变成 mm:ss 格式的字符串
     */
    final String formatLongToTimeStr(int millis) {
        // Example: 125000 ms is 125 s, which gives minute 2 and second 5 and the string "02:05".
        // Single-digit values get a leading zero.
        int second = millis / 1000;
        String mMinute;
        String mSecond;

        int mTime = second;
        int minute = mTime / 60;
        mTime = mTime % 60;
        int second1 = mTime;
        mMinute = ((String.valueOf(minute).length()) == 2 ? String.valueOf(minute) : ("0" + minute)) + ":";
        mSecond = (String.valueOf(second1).length()) == 2 ? String.valueOf(second1) : ("0" + second1);
        return mMinute + mSecond;
    }

    /**
     * Builds the group list off the main thread: one group per folder, each filled with its files'
     * file, type and last values.
     */
    class GetVideoTask extends AsyncTask<String, Integer, List<VideoGroupEntity>> {
        @Override
        protected List<VideoGroupEntity> doInBackground(String... params) {
            Log.e(TAG, "doInBackground: ");
            List<VideoGroupEntity> videoGroupList = new ArrayList<>();
            // On any nonzero connect result the list stays empty, and onPostExecute then shows an
            // empty list.
            int conRet = TOCOPlayer.connectDevice(mPlayerHandler, did, GlobalData.editHome.mAdmin, "1.0.0");
            if (conRet == 0) {
                // The folder JSON is read into a 60 KiB buffer. trim strips the zero bytes after
                // the text, since String.trim removes characters at or below space.
                byte[] resp = new byte[60 * 1024];
                int rec = TOCOPlayer.getRecordFolders(mPlayerHandler, resp);
                if (rec == 0) {
                    String s = new String(resp);
                    String result = s.trim();
                    Log.e(TAG, "initData: result = " + result);

                    try {
                        // 获取日历列表信息
                        JSONArray arr = new JSONArray(result);
                        // Walks the folder array backwards, so the groups appear in the reverse of
                        // the device's order.
                        for (int i = arr.length() - 1; i >= 0; i--) {
                            JSONObject jsonObject = arr.getJSONObject(i);
                            String date = jsonObject.getString("folder");
                            VideoGroupEntity videoGroupEntity = new VideoGroupEntity();
                            videoGroupEntity.folder = date;
                            videoGroupList.add(videoGroupEntity);
                        }

                        // 获取日历下面的录像片段详情列表信息
                        for (int i = 0; i < videoGroupList.size(); i++) {
                            // A fresh buffer for each folder, so text from the previous folder's
                            // reply cannot remain after a shorter new reply.
                            resp = new byte[60 * 1024];
                            Log.e(TAG, "doInBackground: folder = " + videoGroupList.get(i).folder);
                            int dRet = TOCOPlayer.getRecordFiles(mPlayerHandler, videoGroupList.get(i).folder, resp);
                            // A folder whose file query fails, or whose reply is not valid JSON,
                            // keeps its group but gets no children from this loop.
                            if (dRet == 0) {
                                try {
                                s = new String(resp);
                                String dResult = s.trim();
                                Log.e(TAG, "resp: dResult = " + dResult);
                                JSONArray dArr = new JSONArray(dResult);

                                int length = dArr.length();
                                List<VideoChildEntity> videoDetailEntityDetailList = new ArrayList<>();
                                for (int j = 0; j < length; j++) {
                                    JSONObject jo = dArr.getJSONObject(j);
                                    VideoChildEntity videoChildEntity = new VideoChildEntity();
                                    videoChildEntity.file = jo.getString("file");
                                    videoChildEntity.type = jo.getString("type");
                                    videoChildEntity.last = jo.getString("last");
                                    videoDetailEntityDetailList.add(videoChildEntity);
                                }
                                videoGroupList.get(i).children = videoDetailEntityDetailList;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } catch (JSONException e) {
                        // A malformed folder reply ends parsing; any groups added before the error
                        // are still returned.
                        e.printStackTrace();
                    }
                } else {
                    Log.e(TAG, "doInBackground: rec =" + rec);
                }
            } else {
                Log.e(TAG, "doInBackground: conRet =" + conRet);
            }

            return videoGroupList;
        }

        @Override
        protected void onPostExecute(List<VideoGroupEntity> list) {
            super.onPostExecute(list);
            Log.e(TAG, "onPostExecute: " + new Gson().toJson(list));
            // Runs on the main thread. It replaces the contents of the list the adapter already
            // holds, rather than the list itself, and then refreshes.
            searchingLayout.setVisibility(View.GONE);
            stickyLayout.setVisibility(View.VISIBLE);
            videoGroups.clear();
            videoGroups.addAll(list);
            adapter.notifyDataChanged();
        }
    }


    /**
     * Marks the clip as playing and posts the UI setup through mHandler, so the work runs on the
     * main thread whichever thread calls this. The clock, seek bar maximum and both timers start
     * here.
     */
    public void gotIFrameCallback() {
        Log.e(TAG, "gotIFrameCallback: ");
        isPlaying = true;
        // 在主线程中更新界面
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                backgrouneView.setVisibility(View.GONE);
                endTime.setText(formatLongToTimeStr(duraction * 1000));
                startTime.setText("00:00");
                mProgressBar.setMax(duraction);
                countUpTime = 0;
                playOrPauseIv.setImageResource(android.R.drawable.ic_media_pause);
                // 更新进度条
                mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
                // 5秒后隐藏控制面板
                mHandler.sendEmptyMessageDelayed(HIDE_CONTROL, 5000);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Gives the player the current surface on every size or format change.
        TOCOPlayer.setSurface(mPlayerHandler, mHolder.getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    public void recPlayOverCallback() {
    }

    public void playAbnormalCallback() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playOrPause:
                // Only a successful stop clears the playing state and the clock; otherwise the
                // button keeps showing pause.
                if (isPlaying) {
                    int videoRet = TOCOPlayer.stopPlay(mPlayerHandler);
                    if (videoRet == 0) {
                        isPlaying = false;
                        mHandler.removeMessages(UPDATE_TIME);
                        playOrPauseIv.setImageResource(android.R.drawable.ic_media_play);
                    }
                } else {
                    // There is nothing to replay until a clip has been chosen.
                    if (TextUtils.isEmpty(selectedVideoDate) || TextUtils.isEmpty(selectedVideoTime)) {
                        return;
                    }
                    // 重新播放
                    int videoRet = TOCOPlayer.playRecord(mPlayerHandler, selectedVideoDate, selectedVideoTime);
                    // Replays the saved clip; gotIFrameCallback later resets the clock to zero.
                    if (videoRet == 0) {
                        mHandler.removeMessages(UPDATE_TIME);
                        showControl();
                        isPlaying = true;
                    } else {
                        Log.e(TAG, "onChildClick: \u64ad\u653e\u5931\u8d25 videoRet = " + videoRet);
                        if (videoRet != 3) {
                            ToastUtils.show(PlayBackActivity.this, R.string.video_monitor_record_play_error);
                        }
                    }

                }
                break;
            case R.id.root_rl:
                showControl();
                break;
            case R.id.fullScreen:
                // Landscape goes back to portrait; otherwise the window is made full screen first
                // and then rotated to landscape.
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏时设置竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else { //否则设置横屏
                    fullScreen(true);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reads the orientation from the current resources before passing the change on. Landscape
        // makes the video area fill the screen and hides the toolbar. Portrait leaves full screen,
        // restores a 220 dp area and shows the toolbar again.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏的状态下做的动作
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rootViewRl.setLayoutParams(lp);
            fullScreen.setImageResource(R.drawable.icon_small_screen);
            toolbar.setVisibility(View.GONE);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏的状态下做的动作
            fullScreen(false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(this, 220));
            rootViewRl.setLayoutParams(lp);
            toolbar.setVisibility(View.VISIBLE);
            fullScreen.setImageResource(R.drawable.icon_full_screen);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int orientation = getResources().getConfiguration().orientation;
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape only rotates to portrait, while in portrait it closes the screen; the
        // key is consumed in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏的状态下做的动作
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏的状态下做的动作
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks and hides are removed so no delayed message touches views after
        // destruction. The handle is released last, after stop and disconnect have used it.
        mHandler.removeMessages(UPDATE_TIME);
        mHandler.removeMessages(HIDE_CONTROL);
        TOCOPlayer.stopPlay(mPlayerHandler);
        TOCOPlayer.disconnect(mPlayerHandler);
        TOCOPlayer.releasePlayer(mPlayerHandler);
    }
}
