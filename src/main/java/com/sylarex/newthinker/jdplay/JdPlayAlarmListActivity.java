/*
 * Shows a speaker's alarms in a pull-to-refresh list and keeps the list in step with a
 * JdAlarmPresenter. onCreate builds the list, shows a loading HUD and asks the presenter for
 * alarms. Results come back through the JdAlarmContract.View callbacks. A successful load copies
 * the alarms into loadedAlarms and runs JdPlayAlarmReloadTask on the UI thread, while the adapter
 * renders displayedAlarms. A new presenter is built and a fresh load started on each successful
 * set, update or delete, each pull to refresh and each RESULT_OK from a started activity. A
 * failure starts at most one reload until a load succeeds again.
 */
package com.sylarex.newthinker.jdplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.GestureTouchListener;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.garrafen.support.jdplay.entity.AlarmEntity;
import com.garrafen.support.jdplay.sdk.JdAlarmContract;
import com.garrafen.support.jdplay.sdk.JdAlarmPresenter;

import java.util.ArrayList;
import java.util.List;

public class JdPlayAlarmListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, JdAlarmContract.View{

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private CommonToolbar titleBar;
    private AlarmListAdapter adapter;
    HeaderAndFooterWrapper wrapper;

    JdAlarmContract.Presenter presenter;

    List<AlarmEntity> alarmList = new ArrayList<>();
    List<AlarmEntity> tempList = new ArrayList<>();
    /**
     * The list handed to AlarmListAdapter in initView as its data, so it is what the rows render.
     */
    List<AlarmEntity> displayedAlarms = new ArrayList<>();
    /**
     * Holds the latest result from the presenter. It is cleared and refilled on each successful
     * load, so repeated loads do not pile up duplicates.
     */
    List<AlarmEntity> loadedAlarms = new ArrayList<>();

    /**
     * Whether the current user administers the current home, read once in onCreate.
     */
    boolean isAdmin = false;

    /**
     * Set once a failure has started a reload, so a load that keeps failing is not repeated.
     */
    private boolean reloadedAfterFail = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.jdplay_alarm_list_layout);

        // Read before initView and before any load, from the current home held in GlobalData.
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);

        initView();

        // onLoadAlarmsSuccess or onOperationFail dismisses this HUD.
        SimpleHUD.showLoadingMessage(context, getResources().getString(R.string.text_querying_alarm), true);

        presenter = new JdAlarmPresenter(this, this);
        presenter.loadAlarms();

    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        refreshLayout = findViewById(R.id.refreshable_view);
        recyclerView = findViewById(R.id.timer_list);


        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);

        // The adapter renders displayedAlarms, and the wrapper around it adds the footer row, so
        // the RecyclerView is given the wrapper rather than the adapter.
        adapter = new AlarmListAdapter(context, displayedAlarms);
        wrapper = new HeaderAndFooterWrapper(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(decoration);

        recyclerView.setAdapter(wrapper);

        // Inflated with the RecyclerView as parent but not attached, so it gets list layout
        // params; the wrapper then shows it as a row after the last alarm.
        View headerView = LayoutInflater.from(context).inflate(R.layout.jdplay_alarm_add_footer, recyclerView, false);
        wrapper.addFootView(headerView);

        refreshLayout.setOnRefreshListener(this);

        // Taps on rows are read through a GestureDetector whose listener is given this activity.
        recyclerView.addOnItemTouchListener(new GestureTouchListener(new GestureDetector(context, new JdPlayAlarmGestureListener(this))));
    }


    @Override
    public void onRefresh() {

        // Each refresh drops the old presenter and loads through a new one.
        presenter = null;
        presenter = new JdAlarmPresenter(this, this);
        presenter.loadAlarms();
        // JdPlayAlarmStopRefreshTask is posted to the inherited handler to run 3000 ms later,
        // whether or not the load has returned by then.
        handler.postDelayed(new JdPlayAlarmStopRefreshTask(this), 3000);

    }

    @Override
    public void onLoadAlarmsSuccess(List<AlarmEntity> alarms) {
        // Reset on success so that a later failure may start one reload again.
        reloadedAfterFail = false;
        SimpleHUD.dismiss();
        refreshLayout.setRefreshing(false);

        loadedAlarms.clear();
        loadedAlarms.addAll(alarms);

        // runOnUiThread runs the task at once when already on the UI thread and otherwise posts it
        // there.
        runOnUiThread(new JdPlayAlarmReloadTask(this));
    }

    @Override
    public void onOperationFail(int errorCode, String msg) {

        // The HUD and the refresh spinner are both stopped, whether or not a reload follows.
        SimpleHUD.dismiss();
        refreshLayout.setRefreshing(false);
        // A failed switch leaves its alarm flipped here, so the speaker's alarms are loaded again,
        // once.
        if (!reloadedAfterFail) {
            reloadedAfterFail = true;
            presenter = new JdAlarmPresenter(this, this);
            presenter.loadAlarms();
        }

    }

    @Override
    public void onSetAlarmSuccess(AlarmEntity alarmEntity) {

        // The returned entity is not inserted; the whole list is loaded again from the speaker,
        // and the update and delete callbacks below do the same.
        presenter = null;
        presenter = new JdAlarmPresenter(this, this);
        presenter.loadAlarms();
    }

    @Override
    public void onUpdateAlarmSuccess(AlarmEntity alarmEntity) {

        presenter = null;
        presenter = new JdAlarmPresenter(this, this);
        presenter.loadAlarms();

    }

    @Override
    public void onDeleteAlarmSuccess(String alarmId) {

        presenter = null;
        presenter = new JdAlarmPresenter(this, this);
        presenter.loadAlarms();

    }

    final class AlarmListAdapter extends CommonAdapter {

        public AlarmListAdapter(Context context, List<AlarmEntity> data) {
            super(context, R.layout.jdplay_alarm_list_item, data);
        }

        @Override
        public final void convert(ViewHolder holder, Object item, int position) {
            // Items arrive as Object because CommonAdapter is used raw, so each one must be an
            // AlarmEntity or the cast throws ClassCastException.
            AlarmEntity alarmEntity = (AlarmEntity) item;

            Log.e("JdPlayAlarmListActivity", "convert: item.getEffect() = " + alarmEntity.getEffect());

            // Keeps the first five characters, so "07:30:00" becomes "07:30". A time shorter than
            // five characters throws StringIndexOutOfBoundsException.
            holder.setText(R.id.alarm_time, alarmEntity.getTime().substring(0,5));
            StringBuffer stringBuffer = new StringBuffer();

            boolean[] weeks = new boolean[7];
            Log.e("JdPlayAlarmListActivity", "setRepeat: " + alarmEntity.getRepeat() );
            // Repeat is a 7-digit binary string, highest bit is Monday, lowest bit is Sunday
            if (!TextUtils.isEmpty(alarmEntity.getRepeat())){
                // Parsed in base 2, so the string may hold only 0 and 1 or parseInt throws
                // NumberFormatException. For example, "1111100" gives 124, bits 6 to 2 are set,
                // and weeks[0] to weeks[4] become true, which selects the work-day label.
                int day = Integer.parseInt(alarmEntity.getRepeat(), 2);
                weeks = new boolean[7];
                if ((day & (1 << 6)) > 0) {
                    weeks[0] = true;
                }
                if ((day & (1 << 5)) > 0) {
                    weeks[1] = true;
                }
                if ((day & (1 << 4)) > 0) {
                    weeks[2] = true;
                }
                if ((day & (1 << 3)) > 0) {
                    weeks[3] = true;
                }
                if ((day & (1 << 2)) > 0) {
                    weeks[4] = true;
                }
                if ((day & (1 << 1)) > 0) {
                    weeks[5] = true;
                }
                if ((day & (1 << 0)) > 0) {
                    weeks[6] = true;
                }
            }
            // Checked in order: no days, which includes an empty repeat, gives the today/tomorrow
            // text; then all seven days, then Monday to Friday only, then Saturday and Sunday
            // only. Any other mix lists the days one by one.
            if (!weeks[0] && !weeks[1] && !weeks[2] && !weeks[3] && !weeks[4] && !weeks[5] && !weeks[6]) {
                stringBuffer.append(JdPlayAlarmListActivity.this.context.getString(R.string.timer_today_tomorrow));
            }
            else if (weeks[0] && weeks[1] && weeks[2] && weeks[3] && weeks[4] && weeks[5] && weeks[6]) {
                stringBuffer.append(JdPlayAlarmListActivity.this.context.getString(R.string.text_every_day));
            }
            else if (weeks[0] && weeks[1] && weeks[2] && weeks[3] && weeks[4] && !weeks[5] && !weeks[6]) {
                stringBuffer.append(JdPlayAlarmListActivity.this.context.getString(R.string.text_work_day));
            }
            else if (!weeks[0] && !weeks[1] && !weeks[2] && !weeks[3] && !weeks[4] && weeks[5] && weeks[6]) {
                stringBuffer.append(JdPlayAlarmListActivity.this.context.getString(R.string.text_weekend));
            }
            else if (!weeks[0] && !weeks[1] && !weeks[2] && !weeks[3] && !weeks[4] && !weeks[5] && !weeks[6]) {
                stringBuffer.append(JdPlayAlarmListActivity.this.context.getString(R.string.text_one_time));
            }
            else
            {
                // For example, "1010000" is 80, which sets weeks[0] and weeks[2], so the Monday
                // and Wednesday labels are joined with a comma.
                if (weeks[0]) {
                    stringBuffer.append(JdPlayAlarmListActivity.this.context.getResources().getString(R.string.text_dot_mon));
                    stringBuffer.append(",");
                }
                if (weeks[1]) {
                    stringBuffer.append(JdPlayAlarmListActivity.this.context.getResources().getString(R.string.text_dot_tues));
                    stringBuffer.append(",");
                }
                if (weeks[2]) {
                    stringBuffer.append(JdPlayAlarmListActivity.this.context.getResources().getString(R.string.text_dot_wed));
                    stringBuffer.append(",");
                }
                if (weeks[3]) {
                    stringBuffer.append(JdPlayAlarmListActivity.this.context.getResources().getString(R.string.text_dot_thur));
                    stringBuffer.append(",");
                }
                if (weeks[4]) {
                    stringBuffer.append(JdPlayAlarmListActivity.this.context.getResources().getString(R.string.text_dot_fri));
                    stringBuffer.append(",");
                }
                if (weeks[5]) {
                    stringBuffer.append(JdPlayAlarmListActivity.this.context.getResources().getString(R.string.text_dot_sat));
                    stringBuffer.append(",");
                }
                if (weeks[6]) {
                    stringBuffer.append(JdPlayAlarmListActivity.this.context.getResources().getString(R.string.text_dot_sun));
                }
                // Removes the comma left after the last day appended. Sunday is appended without a
                // comma, so this only matters when Sunday is not set.
                if (stringBuffer.length() > 0 && stringBuffer.charAt(stringBuffer.length() - 1) == ',') {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
            }

            holder.setText(R.id.alarm_cycle, stringBuffer.toString());
            holder.setText(R.id.alarm_name, alarmEntity.getEvent());

            // Only an effect of exactly 1 shows the switch as on; any other value shows it as off.
            holder.getView(R.id.timer_switch).setBackgroundResource((alarmEntity.getEffect() == 1) ? R.drawable.sence_kaiguan_on : R.drawable.sence_kaiguan_off);

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked; only RESULT_OK decides whether the list reloads.
        if (resultCode == Activity.RESULT_OK){
            presenter = null;
            presenter = new JdAlarmPresenter(JdPlayAlarmListActivity.this, this);
            presenter.loadAlarms();
        }
    }
}
