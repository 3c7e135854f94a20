/*
 * Shows the cycle alarm for the plug held in GlobalData.editHost as a single-row list and keeps
 * that row in step with broadcasts. initView builds the list and asks the plug handle for the
 * cycle alarm list. The answer arrives as the "onPlugCycleArmListGet" broadcast, and its data is
 * read from GlobalData.cycleArmInfos rather than from the intent. A "onPlugCycleArmSet" broadcast
 * reports a set result through GlobalData.cycleArmSetAck; on success it sends the same list
 * request again. CycleArmAdapter turns each PlugCycleArmInfo into start and end times, repeat days
 * and an on/off switch image.
 */
package com.sylarex.newthinker.socket;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.GestureTouchListener;
import com.sylarex.newthinker.utils.TimeUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.GlDevType;
import com.gl.PlugCycleArmInfo;

import java.util.ArrayList;
import java.util.List;

public class PlugCycleAlarmActivity extends BaseActivity {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private CycleArmAdapter adapter;
    /**
     * Backing list handed to the adapter; onMyReceive clears and refills this same instance, so it
     * must not be replaced after initView.
     */
    List<PlugCycleArmInfo> armInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plug_cycle_list_layout);
        //广播过滤器
        IntentFilter filter = new IntentFilter();
        // Both action names must match the cases in onMyReceive, or the broadcast is never
        // handled.
        filter.addAction("onPlugCycleArmSet");
        filter.addAction("onPlugCycleArmListGet");
        setBroadcastRegister(filter);

        initView();
    }

    @Override
    public void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshable_view);
        recyclerView = (RecyclerView) findViewById(R.id.cycle_list);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        armInfos = new ArrayList<>();
        adapter = new CycleArmAdapter(context, armInfos);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new PlugCycleAlarmRefreshListener(this));
        // The request is asynchronous, so no rows appear until the list broadcast comes back.
        GlobalData.soLib.plugHandle.plugCycleArmListGet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        recyclerView.addOnItemTouchListener(new GestureTouchListener(new GestureDetector(context, new PlugCycleAlarmGestureListener(this))));
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "onPlugCycleArmSet":
                switch (GlobalData.cycleArmSetAck) {
                    case CYCLE_ARM_SET_SUCCEED:
                        ToastUtils.show(context, R.string.text_cyc_set_ok);
                        // Fetches the list again so the row reflects what the device now stores.
                        GlobalData.soLib.plugHandle.plugCycleArmListGet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                        break;
                    case CYCLE_ARM_SET_FAIL:
                        ToastUtils.show(context, R.string.text_cyc_set_fial);
                        break;
                    case CYCLE_ARM_SET_FULL:
                        ToastUtils.show(context, R.string.text_cyc_set_full);
                        break;
                    default:
                        break;
                }
                break;
            case "onPlugCycleArmListGet":
                armInfos.clear();
                // mSubType is used as an ordinal index into GlDevType, so it must lie within the
                // enum's range; for any subtype other than PLUG and PLUG_POWER the list is left
                // empty.
                switch (GlDevType.values()[GlobalData.editHost.mSubType]) {
                    case PLUG:
                    case PLUG_POWER:
                        // With no stored alarm, a placeholder built from fixed values and the "no
                        // setting" text keeps the row visible; otherwise only the first stored
                        // entry is shown, even if more came back.
                        if (GlobalData.cycleArmInfos.size() == 0) {
                            PlugCycleArmInfo cycIitem = new PlugCycleArmInfo(
                                    (byte) 1, (byte) 0, (short) 0, (short) 0, (byte) 0, (byte) 0, 0, 0, getString(R.string.text_no_setting));
                            armInfos.add(cycIitem);
                        } else {
                            armInfos.add(GlobalData.cycleArmInfos.get(0));
                        }
                        break;
                    default:
                        break;
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    final class CycleArmAdapter extends CommonAdapter {

        public CycleArmAdapter(Context context, List<PlugCycleArmInfo> datas) {
            super(context, R.layout.plug_cycle_list_item, datas);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void convert(ViewHolder helper, Object item, int positon) {
            final PlugCycleArmInfo item1 = (PlugCycleArmInfo) item;
            final byte schId = item1.getSwitchId();
            final byte onoff = item1.getOnOff();
            byte week = item1.getWeek();

            // An empty result from formatWeek falls back to the today/tomorrow label.
            String translateWeek = TimeUtils.formatWeek(week, PlugCycleAlarmActivity.this.context);
            if (!translateWeek.equals("")) {
                helper.setText(R.id.text_repeat, translateWeek);
            } else {
                helper.setText(R.id.text_repeat, getString(R.string.timer_today_tomorrow));
            }

            String st_start;
            // Times are minutes since midnight: 570 gives hour 9 and minute 570 - 540 = 30, shown
            // as "09 : 30".
            int startTime = item1.getStartTime();
            int startHour = startTime / 60;
            int startMinute = startTime - startHour * 60;
            st_start = String.format("%02d", startHour) + " : " + String.format("%02d", startMinute);
            int endTime = item1.getEndTime();
            int endHour = endTime / 60;
            int endMinute = endTime - endHour * 60;
            String st_end = String.format("%02d", endHour) + " : " + String.format("%02d", endMinute);
            switch (GlDevType.values()[GlobalData.editHost.mSubType]) {
                case PLUG:
                case PLUG_POWER:
                    // The plug name is written only when the switch id is 1 on PLUG or PLUG_POWER
                    // devices; otherwise the text view keeps whatever it already held.
                    if (schId == 1) {
                        helper.setText(R.id.text_plug_name, GlobalData.editHost.mName);
                    }
                    break;
                default:
                    break;
            }

            helper.setText(R.id.start_time, st_start);
            helper.setText(R.id.stop_time, st_end);
            // Values other than 0 and 1 leave the switch background unchanged.
            switch (onoff) {
                case 0:
                    helper.getView(R.id.cb_switch).setBackgroundResource(R.drawable.sence_kaiguan_off);
                    break;
                case 1:
                    helper.getView(R.id.cb_switch).setBackgroundResource(R.drawable.sence_kaiguan_on);
                    break;
                default:
                    break;
            }

        }
    }
}
