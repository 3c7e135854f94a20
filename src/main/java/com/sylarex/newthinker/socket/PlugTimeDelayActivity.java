/*
 * Shows the countdown delay of the plug in GlobalData.editHost as a single row and lets it be
 * started through a dialog. initView seeds one idle row and sends a PLUG_DELAY_CHECK. onStart, the
 * PlugDelayTimeChooseDialog callback, sends a PLUG_DELAY_SET. Both replies arrive as
 * "onPlugDelayResponse", are read from GlobalData.plugDelayBack, and replace the row.
 * DelayListAdapter starts one CountDownTimer per active row and keeps it by position in its timers
 * list; onDestroy cancels them all.
 */
package com.sylarex.newthinker.socket;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.PlugDelayTimeChooseDialog;
import com.gl.GlDevType;
import com.gl.PlugDelayAction;
import com.gl.PlugDelayInfo;

import java.util.ArrayList;
import java.util.List;

public class PlugTimeDelayActivity extends BaseActivity implements PlugDelayTimeChooseDialog.OnStartListener {

    SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private DelayListAdapter adapter;
    private List<PlugDelayInfo> delayInfos;

    /**
     * Set in onCreate; it gates the start-delay button in onClick.
     */
    private boolean isAdmin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plug_time_delay_layout);

        //广播过滤器
        IntentFilter filter = new IntentFilter();
        filter.addAction("onPlugDelayResponse");
        setBroadcastRegister(filter);

        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        initView();
    }


    @Override
    public void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshable_view);
        recyclerView = (RecyclerView) findViewById(R.id.delay_list);

        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        delayInfos = new ArrayList<>();
        // The loop runs only for i = 1, so exactly one idle placeholder row is shown before the
        // device answers.
        int plugCount = 2;
        for (int i = 1; i < plugCount; i++) {
            PlugDelayInfo info = new PlugDelayInfo((byte) 1, false, 0, false);
            delayInfos.add(info);
        }
        adapter = new DelayListAdapter(context, delayInfos);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new PlugTimeDelayRefreshListener(this));

        // mSubType is an ordinal index into GlDevType; only PLUG_POWER shows the start-delay
        // button and sends its clicks to this activity.
        switch (GlDevType.values()[GlobalData.editHost.mSubType]) {
            case PLUG_POWER:
                findViewById(R.id.start_delay).setVisibility(View.VISIBLE);
                findViewById(R.id.start_delay).setOnClickListener(this);
                break;
            default:
                break;
        }
        // With false, the first query schedules no stop-refresh callback.
        queryDelay(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_delay:
                // Users who are not home admin get a toast instead of the start-delay screen.
                if (isAdmin) {
                    startActivity(new Intent(context, DoubleClickStartDelayAty.class));
                } else {
                    ToastUtils.show(context, getString(R.string.text_no_authority));
                }
                break;
            default:
                break;
        }
    }

    final class DelayListAdapter extends CommonAdapter {
        final PlugTimeDelayActivity activity = PlugTimeDelayActivity.this;

        /**
         * Countdown timers indexed by row position; the list is created on the first active row.
         */
        private List<CountDownTimer> timers;

        DelayListAdapter(Context context, List<PlugDelayInfo> delayInfos) {
            super(context, R.layout.plug_time_delay_item, delayInfos);

        }

        @SuppressWarnings("deprecation")
        @Override
        public void convert(final ViewHolder helper, Object item, final int position) {
            final PlugDelayInfo delayInfo = (PlugDelayInfo) item;
            helper.setText(R.id.plug_name, GlobalData.editHost.mName);
            if (delayInfo.mPlugDelayOnOff) {
                // Any timer already running for this position is cancelled and removed before a
                // new one starts, so rebinding the same row never leaves two countdowns ticking.
                if (timers == null) {
                    timers = new ArrayList<>();
                } else {
                    if (position < timers.size()) {
                        timers.get(position).cancel();
                        timers.remove(position);
                    }
                }

                helper.getView(R.id.add_delay_btn).setVisibility(View.GONE);
                helper.getView(R.id.btn_cancel).setVisibility(View.VISIBLE);

                // mPlugDelay is in seconds: 3725 gives 1 hour, (3725 - 3600) / 60 = 2 minutes and
                // 125 - 120 = 5 seconds, shown as "01:02:05".
                int delay_hour = delayInfo.mPlugDelay / 3600;
                int delay_minute = (delayInfo.mPlugDelay - delay_hour * 3600) / 60;
                int delay_second = (delayInfo.mPlugDelay - delay_hour * 3600) - delay_minute * 60;
                String st_hour = String.format("%02d", delay_hour);
                String st_minute = String.format("%02d", delay_minute);
                String st_second = String.format("%02d", delay_second);

                TextView textView = (TextView) helper.getView(R.id.delay_time);

                textView.setText(st_hour + ":" + st_minute + ":" + st_second);
                textView.setTextColor(getResources().getColor(R.color.plug_add_delay_noraml_color));
                TextView stateText = ((TextView) helper.getView(R.id.exe_state));
                if (delayInfo.mPlugStateAfterDelay) {
                    stateText.setText(R.string.action_on);
                } else {
                    stateText.setText(R.string.action_off);
                }

                // The countdown length is mPlugDelay converted to milliseconds. add(position, …)
                // needs position to be no greater than the list size, which holds because the list
                // never has more than one row.
                CountDownTimer downTimer = new PlugDelayCountDownTimer(this, delayInfo.mPlugDelay * 1000, helper);
                downTimer.start();
                timers.add(position, downTimer);


            } else {
                //无需延时
                if (timers != null) {
                    // An inactive row also stops any countdown left over from when it was active.
                    if (position < timers.size()) {
                        timers.get(position).cancel();
                        timers.remove(position);
                    }
                }
                helper.getView(R.id.add_delay_btn).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_cancel).setVisibility(View.GONE);
                TextView textView = (TextView) helper.getView(R.id.delay_time);
                textView.setText(R.string.text_no_delay);
                textView.setTextColor(getResources().getColor(R.color.item_line_color));
                helper.setText(R.id.exe_state, "");
            }

            // Both click listeners are built again on every bind and receive the adapter.
            helper.getView(R.id.add_delay_btn).setOnClickListener(new PlugDelayAddClickListener(this));
            helper.getView(R.id.btn_cancel).setOnClickListener(new PlugDelaySetClickListener(this));
        }
    }

    /**
     * Sends a PLUG_DELAY_CHECK with a blank delay info, and the answer comes back through
     * onPlugDelayResponse. With showTip true, PlugTimeDelayStopRefresh runs on the handler two
     * seconds later.
     */
    final void queryDelay(boolean showTip) {
        PlugDelayInfo info;
        info = new PlugDelayInfo((byte) 1, false, 0, false);
        GlobalData.soLib.plugHandle.plugDelayAct(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, PlugDelayAction.PLUG_DELAY_CHECK, info);
        if (showTip) {
            handler.postDelayed(new PlugTimeDelayStopRefresh(this), 2000L);
        }

    }


    @Override
    public void onStart(int hour, int minute, int second, int stateAfterEndTime) {
        PlugDelayInfo info;
        // Total seconds from the dialog: 1 h 30 min 15 s gives 3600 + 1800 + 15 = 5415; any
        // non-zero stateAfterEndTime becomes true.
        info = new PlugDelayInfo((byte) 1, true, hour * 3600 + minute * 60 + second, stateAfterEndTime != 0);
        GlobalData.soLib.plugHandle.plugDelayAct(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, PlugDelayAction.PLUG_DELAY_SET, info);

    }

    @Override
    protected void onDestroy() {
        // A CountDownTimer keeps ticking until it finishes or is cancelled, so all of them are
        // stopped here before the activity goes away.
        if (adapter != null && adapter.timers != null) {
            for (CountDownTimer timer : adapter.timers) {
                timer.cancel();
            }
            adapter.timers.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "onPlugDelayResponse":
                switch (GlobalData.plugDelayBack.mPlugAction) {
                    case PLUG_DELAY_SET:
                    case PLUG_DELAY_CHECK:
                        // Both set and check replies replace the row with the first returned
                        // state; an empty reply leaves the current row as it is.
                        if (GlobalData.plugDelayBack.mPlugAllState.size() > 0) {
                            delayInfos.clear();
                            delayInfos.add(GlobalData.plugDelayBack.mPlugAllState.get(0));
                            adapter.notifyDataSetChanged();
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


}
