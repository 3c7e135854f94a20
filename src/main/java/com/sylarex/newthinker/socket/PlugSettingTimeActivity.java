/*
 * Lists the timers of the plug in GlobalData.editHost, with an add footer after the last row, and
 * keeps the list in step with the device through broadcasts. initView and onRefresh ask the plug
 * handle for the timer list. The "onGetPlugTimerListResponse" broadcast then copies
 * GlobalData.timerList into timerInfos. The "onPlugTimerActionResponseOk" broadcast reads
 * GlobalData.timerActionAckInfo: a successful add or change fetches the whole list again, while a
 * delete removes the row locally. startTimerEdit passes the chosen timer to EditTimerFourActivity
 * through GlobalData.editPlugTimerInfo, and finish clears the shared timer data.
 */
package com.sylarex.newthinker.socket;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.GestureTouchListener;
import com.sylarex.newthinker.utils.TimeUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.PlugTimerActionStateAck;
import com.gl.PlugTimerInfo;

import java.util.ArrayList;
import java.util.List;

public class PlugSettingTimeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private CommonToolbar toolbar;

    SwipeRefreshLayout refreshLayout;

    RecyclerView recyclerView;


    private TimerListAdapter adapter;
    private HeaderAndFooterWrapper wrapper;
    /**
     * This is the instance the adapter was built with; responses clear and refill it in place
     * rather than reassigning it.
     */
    List<PlugTimerInfo> timerInfos = new ArrayList<>();


    /**
     * Set in onCreate from whether the current user is admin of the current home.
     */
    boolean isAdmin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plug_timer_list_layout);

        //广播过滤器
        IntentFilter filter = new IntentFilter();
        filter.addAction("onGetPlugTimerListResponse");
        filter.addAction("onPlugTimerActionResponseOk");
        setBroadcastRegister(filter);

        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);

        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title_bar);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshable_view);
        recyclerView = (RecyclerView) findViewById(R.id.timer_list);
        toolbar.setRightImgVisible(false);
        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        adapter = new TimerListAdapter(context, timerInfos);
        // The RecyclerView shows the wrapper, so change notifications go to the wrapper rather
        // than to the inner adapter.
        wrapper = new HeaderAndFooterWrapper(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(wrapper);

        // Inflated without attaching to the RecyclerView; the wrapper places it as a footer after
        // the timer rows.
        View foot = LayoutInflater.from(context).inflate(R.layout.plug_timer_add_footer, recyclerView, false);
        wrapper.addFootView(foot);


        refreshLayout.setOnRefreshListener(this);
        recyclerView.addOnItemTouchListener(new GestureTouchListener(new GestureDetector(context, new PlugSettingTimeGestureListener(this))));
        toolbar.setRightClick(new PlugSettingTimeRightListener(this));
        // The request is asynchronous; the list fills only when the response broadcast arrives.
        GlobalData.soLib.plugHandle.getPlugTimerList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }


    @Override
    public void onMyReceive(Intent intent) {
        Log.e("PlugSettingTimeActivity", "onMyReceive: " + intent.getAction());
        switch (intent.getAction()) {
            case "onGetPlugTimerListResponse":
                // The response ends a pull-to-refresh spinner as well as the first load.
                refreshLayout.setRefreshing(false);
                timerInfos.clear();
                // Copies the entries from the shared GlobalData.timerList into this screen's own
                // list.
                timerInfos.addAll(GlobalData.timerList);
                wrapper.notifyDataSetChanged();
                break;
            case "onPlugTimerActionResponseOk":
                PlugTimerActionStateAck timerActionStateAck = GlobalData.timerActionAckInfo.getStateAck();
                // The timer id is read before the switch because a delete needs it to find the
                // row.
                byte id = GlobalData.timerActionAckInfo.getTimerId();
                switch (timerActionStateAck) {
                    case TIMER_STATE_OK:
                        switch (GlobalData.timerActionAckInfo.getAction()) {
                            case PLUG_TIMER_ACTION_ADD:
                            case PLUG_TIMER_ACTION_CHANGE:
                                // Add and change results are not applied locally; the whole list
                                // is fetched again and rebuilt when its response broadcast
                                // arrives.
                                GlobalData.soLib.plugHandle.getPlugTimerList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                                break;
                            case PLUG_TIMER_ACTION_DEL:
                                // Removes only the first row with a matching timer id, then stops;
                                // if no row matches, the list is unchanged but still redrawn.
                                for (int index = 0; index < timerInfos.size(); index++) {
                                    if (timerInfos.get(index).getTimerId() == id) {
                                        timerInfos.remove(index);
                                        break;
                                    }
                                }
                                wrapper.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                        break;
                    case TIMER_STATE_FULL:
                        // Shown when the device reports no room for another timer; nothing else
                        // changes.
                        ToastUtils.show(context, R.string.text_timer_full);
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Clears the shared timer list and the last ack before closing, so this plug's timers and
        // ack are not left in GlobalData.
        GlobalData.timerList.clear();
        GlobalData.timerActionAckInfo = null;
        super.finish();
    }

    // Opens the timer editor; when editing, the selected timer is handed over through GlobalData
    final void startTimerEdit(int position, boolean isEdit) {
        Intent intent = new Intent(context, EditTimerFourActivity.class);
        if (isEdit) {
            intent.putExtra("isEdit", true);
            // The timer is handed over by reference in GlobalData rather than in the intent;
            // position must be a valid index into timerInfos.
            GlobalData.editPlugTimerInfo = timerInfos.get(position);
        }
        startActivity(intent);
    }

    final class TimerListAdapter extends CommonAdapter {

        TimerListAdapter(Context context, List<PlugTimerInfo> timerInfos) {
            super(context, R.layout.plug_timer_list_item, timerInfos);

        }

        @SuppressWarnings("deprecation")
        @Override
        public void convert(ViewHolder helper, Object item, int position) {
            PlugTimerInfo timerInfo = (PlugTimerInfo) item;

            String week = TimeUtils.formatWeek(timerInfo.getTimerWeek(), PlugSettingTimeActivity.this.context);
            if (!week.equals("")) {
                helper.setText(R.id.text_repeat, week);
            } else {
                helper.setText(R.id.text_repeat, getString(R.string.timer_today_tomorrow));
            }
            Boolean isOpen = false;
            // Only the first controlled outlet, checked from one to four, decides the shown state;
            // if no outlet is controlled, the row shows off.
            if (timerInfo.getTimerState().getPlugCtrlOne()) {
                isOpen = timerInfo.getTimerState().getPlugOneState();
            } else if (timerInfo.getTimerState().getPlugCtrlTwo()) {
                isOpen = timerInfo.getTimerState().getPlugTwoState();
            } else if (timerInfo.getTimerState().getPlugCtrlThree()) {
                isOpen = timerInfo.getTimerState().getPlugThreeState();
            } else if (timerInfo.getTimerState().getPlugCtrlFour()) {
                isOpen = timerInfo.getTimerState().getPlugFourState();
            }
            String state = isOpen ? getResources().getString(R.string.action_on) : getResources().getString(R.string.action_off);
            // Timer time is minutes since midnight: 1325 gives 22 and 5, shown as "22:05" followed
            // directly by the on/off text.
            int timerTime = timerInfo.getTimerTime();
            int hour = timerTime / 60;
            int minute = timerTime - hour * 60;
            String st_hour = String.format("%02d", hour);
            String st_minute = String.format("%02d", minute);


            int delayTime = timerInfo.getTimerDelayTime();

            helper.setText(R.id.text_timer_name, timerInfo.getTimerName());
            helper.setText(R.id.text_timer, st_hour + ":" + st_minute + state);
            // A zero delay clears the text so a recycled row does not keep an earlier delay.
            if (delayTime == 0) {
                helper.setText(R.id.text_keep_state_time, "");
            } else {
                // The delay is in seconds: 3725 gives 1 hour, 3725 % 3600 = 125 gives 2 minutes,
                // and 125 % 60 = 5 gives 5 seconds. The text is the state followed by each
                // non-zero part with its unit; zero parts are skipped.
                int dHour = delayTime / 3600;
                int dMinute = delayTime % 3600 / 60;
                int dSecond = delayTime % 3600 % 60;

                StringBuffer delayStr = new StringBuffer();
                delayStr.append(state);
                if (dHour != 0) {
                    delayStr.append(dHour);
                    delayStr.append(getResources().getString(R.string.text_hour));
                }
                if (dMinute != 0) {
                    delayStr.append(dMinute);
                    delayStr.append(getResources().getString(R.string.text_minute));
                }
                if (dSecond != 0) {
                    delayStr.append(dSecond);
                    delayStr.append(getResources().getString(R.string.text_second));
                }
                TextView textView = (TextView) helper.getView(R.id.text_keep_state_time);
                textView.setText(delayStr.toString());
                // Padding is in pixels; both branches set it so a recycled view never keeps the
                // indent from another row.
                if (dHour > 0) {
                    textView.setPadding(30, 0, 0, 0);
                } else {
                    textView.setPadding(0, 0, 0, 0);
                }
            }
            // Any non-zero mTimerOnoff shows the on image.
            if (timerInfo.mTimerOnoff == 0) {
                helper.getView(R.id.timer_switch).setBackgroundResource(R.drawable.sence_kaiguan_off);
            } else {
                helper.getView(R.id.timer_switch).setBackgroundResource(R.drawable.sence_kaiguan_on);
            }
        }
    }

    @Override
    public void onRefresh() {
        GlobalData.soLib.plugHandle.getPlugTimerList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        // Schedules PlugSettingTimeStopRefresh on the handler three seconds later, whether or not
        // the list response has arrived.
        handler.postDelayed(new PlugSettingTimeStopRefresh(this), 3000L);
    }


}
