/*
 * Lists the timers of the device being edited and opens the editor to add one. The timers live in
 * GlobalData.piTimerList, which initView resets to an empty list and this screen's adapter wraps.
 * A list request goes to the device at startup, on pull-to-refresh and after each timer save, and
 * the smartPiTimerListGetOk broadcast then rebinds the adapter. Only the home's admin gets the add
 * footer, and finish clears the shared list.
 */
package com.sylarex.newthinker.ykbmini;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.ColorLineDecoration;
import com.sylarex.newthinker.interfaceimp.GestureTouchListener;
import com.sylarex.newthinker.utils.TimeUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.SmartPiTimerSimple;

import java.util.ArrayList;
import java.util.List;

public class YKBMiniTimerListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CommonToolbar.RightListener {
    private CommonToolbar toolbar;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    private TimerListAdapter adapter;
    private HeaderAndFooterWrapper headerWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plug_timer_list_layout);
        // These three actions are the ones onMyReceive switches on.
        IntentFilter filter = new IntentFilter();
        filter.addAction("smartPiTimerListGetOk");
        filter.addAction("smartPiTimerListGetFail");
        filter.addAction("smartPiTimerSetOk");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title_bar);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshable_view);
        recyclerView = (RecyclerView) findViewById(R.id.timer_list);
        // A fresh empty list is set before the adapter is built, so the screen starts empty until
        // a list reply arrives.
        GlobalData.piTimerList = new ArrayList<>();
        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        adapter = new TimerListAdapter(context, GlobalData.piTimerList);
        // TimerListAdapter binds the items, but the RecyclerView holds headerWrapper, so refreshes
        // must notify the wrapper, as onMyReceive does.
        headerWrapper = new HeaderAndFooterWrapper(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ColorLineDecoration(context, 2));
        recyclerView.setAdapter(headerWrapper);
        toolbar.setMainTitle(R.string.text_smart_timer);
        toolbar.setRightImgVisible(false);
        // The add footer is appended only when this user is the admin of the current home; other
        // users see the list without it.
        if (GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId)) {
            View footView = LayoutInflater.from(context).inflate(R.layout.plug_timer_add_footer, recyclerView, false);
            headerWrapper.addFootView(footView);
        }
        GlobalData.soLib.smartPiHandle.toDeviceSmartPiTimerList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        // Taps reach TimerListTapListener through a GestureDetector wrapped as an item touch
        // listener.
        recyclerView.addOnItemTouchListener(new GestureTouchListener(new GestureDetector(context, new TimerListTapListener(this))));
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Both arguments travel as extras to YKBMiniAddTimerActivity; rightClick passes true and 0 for
     * a new timer.
     */
    final void openTimer(boolean isAdd, int timerId) {
        Intent intent = new Intent(context, YKBMiniAddTimerActivity.class);
        intent.putExtra("isAdd", isAdd);
        intent.putExtra("timerId", timerId);
        startActivity(intent);
    }

    @Override
    public void rightClick() {
        openTimer(true, 0);
    }

    @Override
    public void onRefresh() {
        GlobalData.soLib.smartPiHandle.toDeviceSmartPiTimerList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        // StopRefreshTask is posted to run 3000 ms later, whether or not the list reply has
        // arrived by then.
        handler.postDelayed(new StopRefreshTask(this), 3000);
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "smartPiTimerListGetOk":
                SimpleHUD.dismiss();
                // The adapter is rebound to the current GlobalData.piTimerList, which covers the
                // case where that field now holds a different list object than the one given at
                // construction.
                adapter.setDatas(GlobalData.piTimerList);
                headerWrapper.notifyDataSetChanged();
                break;
            case "smartPiTimerListGetFail":
                SimpleHUD.dismiss();
                ToastUtils.show(context, R.string.text_operate_fail);
                break;
            case "smartPiTimerSetOk":
                // A successful save triggers a fresh list request, so the change appears with the
                // next smartPiTimerListGetOk.
                GlobalData.soLib.smartPiHandle.toDeviceSmartPiTimerList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The shared list is set to null when this screen leaves, so any code that reads
        // piTimerList afterward must handle null.
        GlobalData.piTimerList = null;
    }

    /**
     * Binds one SmartPiTimerSimple to a row with its name, its repeat days from mWeek, its
     * formatted time, and an on or off switch image.
     */
    final class TimerListAdapter extends CommonAdapter {

        public TimerListAdapter(Context context, List<SmartPiTimerSimple> datas) {
            super(context, R.layout.ykbmini_timer_list_item, datas);
        }

        @Override
        public final void convert(ViewHolder holder, Object item, int position) {
            SmartPiTimerSimple timer = (SmartPiTimerSimple) item;
            holder.setText(R.id.timer_name, timer.mName);
            // mWeek is narrowed to a byte for getRepeatText, so only its low 8 bits are used.
            holder.setText(R.id.timer_repeat, TimeUtils.getRepeatText((byte) timer.mWeek, YKBMiniTimerListActivity.this.context));
            holder.setText(R.id.timer_time, TimeUtils.formatTime(timer.mTime));
            // mOnOff selects the switch background: the on drawable when it is true, the off
            // drawable otherwise.
            if (timer.mOnOff) {
                holder.setBackgroundRes(R.id.timer_switch, R.drawable.sence_kaiguan_on);
            } else {
                holder.setBackgroundRes(R.id.timer_switch, R.drawable.sence_kaiguan_off);
            }
        }
    }
}
