/*
 * Lists the duration notifications set on the slave device being edited (GlobalData.editHost) and
 * keeps the list in step with the device through broadcasts. Each onResume, pull-to-refresh or
 * successful save asks slaveHandle for the list. The answer arrives as a
 * "SlaveDurationNotifyGetOk" broadcast, and the entries are then copied from
 * GlobalData.slaveNotificationList into notifyList. The adapter turns each entry into its repeat
 * days, a title made of a state text plus the duration, a time window and an on/off icon.
 * goToNotifyTimer hands the chosen entry to the timer screen through
 * GlobalData.editNotificationInfo.
 */
package com.sylarex.newthinker.slave;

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

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.DrawableDividerDecoration;
import com.sylarex.newthinker.interfaceimp.GestureTouchListener;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.TimeUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.GlDevType;
import com.gl.SlaveDurationNotify;
import com.gl.SlaveType;
import com.gl.SwitchCtrlInfo;

import java.util.ArrayList;
import java.util.List;

public class SlaveNotificationSetActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private CommonToolbar toolbar;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * The adapter is built on this same list instance, so onMyReceive changes it in place with
     * clear and addAll; assigning a new list here would leave the adapter showing the old one.
     */
    List<SlaveDurationNotify> notifyList = new ArrayList<>();
    /**
     * Removed from handler when a set succeeds or fails, so its pending run is cancelled once a
     * result arrives.
     */
    NetTimeoutMessageTask timeoutTask;
    /**
     * Read once in onCreate for the current home and not recomputed on resume.
     */
    boolean isAdmin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actitivy_slave_notify_list_layout);
        // These three actions are the only ones onMyReceive handles; each name must match the
        // sender's action string exactly.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("SlaveDurationNotifyGetOk");
        mFilter.addAction("SlaveDurationNotifySetOk");
        mFilter.addAction("SlaveDurationNotifySetFailed");
        setBroadcastRegister(mFilter);

        timeoutTask = new NetTimeoutMessageTask(context);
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

        adapter = new NotificationAdapter(context, notifyList);
        // The wrapper, not the inner adapter, is what the RecyclerView shows, so change
        // notifications must go to headerFooterWrapper for the footer to stay in place.
        headerFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DrawableDividerDecoration(context, 1.0F,
                context.getResources().getColor(R.color.theme_line_bg)));
        recyclerView.setAdapter(headerFooterWrapper);

        // 添加footview
        View footView = LayoutInflater.from(context).inflate(R.layout.slave_timer_add_footer, recyclerView, false);
        // The footer takes the row after the last notification, so its adapter position equals
        // notifyList.size().
        headerFooterWrapper.addFootView(footView);

        refreshLayout.setOnRefreshListener(this);
        // Row taps are found by a GestureDetector over the whole RecyclerView, not by per-item
        // click listeners.
        recyclerView.addOnItemTouchListener(new GestureTouchListener(new GestureDetector(context, new SlaveNotificationGestureListener(this))));
        toolbar.setRightClick(new SlaveNotificationRightListener(this));
    }

    private NotificationAdapter adapter;
    private HeaderAndFooterWrapper headerFooterWrapper;


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means the list reflects edits made on the timer screen; the
        // result comes back later as "SlaveDurationNotifyGetOk".
        GlobalData.soLib.slaveHandle.toDeviceSlaveDurationNotifyGet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }

    /**
     * Opens the notify timer page, either for a new entry or for editing the entry at the given position.
     */
    static void goToNotifyTimer(SlaveNotificationSetActivity activity, int position, boolean isEdit) {
        Intent intent = new Intent(activity.context, SlaveNotifyTimerActivity.class);
        // For a motion sensor the timer screen gets isIR=true; all other slave types send no such
        // extra.
        if (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType) == SlaveType.MOTION_SENSOR) {
            intent.putExtra("isIR", true);
        }
        if (isEdit) {
            intent.putExtra("isEdit", true);
            // position must index notifyList, so it must be below notifyList.size(); the footer's
            // position would be out of range here.
            GlobalData.editNotificationInfo = activity.notifyList.get(position);
        }
        activity.startActivity(intent);
    }

    final class NotificationAdapter extends CommonAdapter {

        public NotificationAdapter(Context context, List<SlaveDurationNotify> notifyList) {
            super(context, R.layout.item_slave_notification, notifyList);
        }


        @Override
        public final void convert(ViewHolder holder, Object item, int position) {
            // Safe to cast because the adapter was given the list of SlaveDurationNotify in
            // initView.
            SlaveDurationNotify notification = (SlaveDurationNotify) item;
            String weekDaysStr = TimeUtils.formatWeek((byte) notification.mWeek, context);
            // An empty result from formatWeek means no repeat days are set, and the today/tomorrow
            // text is shown in its place.
            if (!weekDaysStr.equals("")) {
                holder.setText(R.id.text_repeat, weekDaysStr);
            } else {
                holder.setText(R.id.text_repeat, getString(R.string.timer_today_tomorrow));
            }

            String title = "";
            StringBuilder valueStr = new StringBuilder();
            // Only SLAVE and SYLAREX hosts, and only the subtypes listed, get a state text. For
            // anything else valueStr stays empty and the title carries just the duration.
            switch (GlobalData.editHost.mMainType) {
                case SLAVE:
                    SlaveType slaveType = GlobalData.soLib.roomHandle.getSlaveType(
                            GlobalData.editHost.mSubType);
                    switch (slaveType) {
                        case FB1_1:
                        case FB1_2:
                        case FB1_3:
                        case FB1_NEUTRAL_1:
                        case FB1_NEUTRAL_2:
                        case FB1_NEUTRAL_3:
                        case IO_MODULA:
                        case IO_MODULA_NEUTRAL:
                            valueStr.append(describeSwitchStates(notification.mValue));
                            break;
                        case MOTION_SENSOR:
                            if (GlobalData.soLib.conditionHandle.getDoorMotionState(notification.mValue)) {
                                valueStr.append(context.getString(R.string.text_has_people));
                            } else {
                                valueStr.append(context.getString(R.string.text_no_people));
                            }
                            break;
                        case DOORLOCK:
                        case DOORLOCK_V2:
                        case DOOR_SENSOR:
                            if (GlobalData.soLib.conditionHandle.getDoorMotionState(notification.mValue)) {
                                valueStr.append(context.getString(R.string.text_door_open));
                            } else {
                                valueStr.append(context.getString(R.string.text_door_close));
                            }
                            break;
                    }
                    break;

                case SYLAREX:
                    // mSubType is used as an ordinal into GlDevType.values(), so a value at or
                    // beyond the enum's size throws ArrayIndexOutOfBoundsException.
                    GlDevType subType = GlDevType.values()[GlobalData.editHost.mSubType];
                    switch (subType) {
                        case FEEDBACK_SWITCH_1:
                        case FEEDBACK_SWITCH_2:
                        case FEEDBACK_SWITCH_3:
                        case FEEDBACK_SWITCH_4:
                            valueStr.append(describeSwitchStates(notification.mValue));
                            break;
                    }
                    break;
            }

            // The duration always follows the state text; when no case matched, the title holds
            // only the duration.
            valueStr.append(TimeUtils.formatMinutes(context, notification.mDuration));
            title = String.format(context.getString(R.string.text_notify_action), valueStr.toString());
            holder.setText(R.id.text_notify_name, title);

            StringBuilder builder = new StringBuilder();
            builder.append(TimeUtils.formatTime(notification.mBegin) + " ~ "
                    + TimeUtils.formatTime(notification.mEnd));
            // A start at or after the end is read as a window that crosses midnight, so 22:00 ~
            // 06:00, and equal times too, get the next-day suffix.
            if (notification.mBegin >= notification.mEnd) {
                builder.append(context.getString(R.string.text_next_day));
            }
            holder.setText(R.id.text_valid_time, builder.toString());

            if (notification.mOnOff) {
                holder.getView(R.id.timer_switch).setBackgroundResource(R.drawable.sence_kaiguan_on);
            } else {
                holder.getView(R.id.timer_switch).setBackgroundResource(R.drawable.sence_kaiguan_off);
            }
        }

        /**
         * Builds one part per controlled channel, in order A, B, C, D: the letter then the open or
         * off text. For example, A controlled and on plus C controlled and off gives "A" + open +
         * "C" + off. Channels not controlled are left out, and with none controlled the result is
         * empty.
         */
        private String describeSwitchStates(String key) {
            SwitchCtrlInfo switchCtrlInfo = GlobalData.soLib.conditionHandle.getFBSwicthConditionInfo(key);
            StringBuffer sb = new StringBuffer();
            if (switchCtrlInfo.mACtrl) {
                sb.append("A");
                if (switchCtrlInfo.mAOn) {
                    sb.append(context.getResources().getString(R.string.text_open));
                } else {
                    sb.append(context.getResources().getString(R.string.text_switch_off));
                }
            }
            if (switchCtrlInfo.mBCtrl) {
                sb.append("B");
                if (switchCtrlInfo.mBOn) {
                    sb.append(context.getResources().getString(R.string.text_open));
                } else {
                    sb.append(context.getResources().getString(R.string.text_switch_off));
                }
            }
            if (switchCtrlInfo.mCCtrl) {
                sb.append("C");
                if (switchCtrlInfo.mCOn) {
                    sb.append(context.getResources().getString(R.string.text_open));
                } else {
                    sb.append(context.getResources().getString(R.string.text_switch_off));
                }
            }
            if (switchCtrlInfo.mDCtrl) {
                sb.append("D");
                if (switchCtrlInfo.mDOn) {
                    sb.append(context.getResources().getString(R.string.text_open));
                } else {
                    sb.append(context.getResources().getString(R.string.text_switch_off));
                }
            }

            return sb.toString();
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        Log.e("PlugSettingTimeActivity", "onMyReceive: " + intent.getAction());
        switch (intent.getAction()) {
            case "SlaveDurationNotifyGetOk":
                refreshLayout.setRefreshing(false);
                // Cleared first so entries removed on the device vanish from the list, not only
                // new ones added.
                notifyList.clear();
                notifyList.addAll(GlobalData.slaveNotificationList);
                headerFooterWrapper.notifyDataSetChanged();
                break;

            case "SlaveDurationNotifySetOk":
                SimpleHUD.dismiss();
                // Cancels the pending timeout so it cannot fire after the result has already been
                // handled.
                handler.removeCallbacks(timeoutTask);
                // After a successful save the list is fetched again, so the rows show what the
                // device now holds.
                GlobalData.soLib.slaveHandle.toDeviceSlaveDurationNotifyGet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                break;

            case "SlaveDurationNotifySetFailed":
                SimpleHUD.dismiss();
                handler.removeCallbacks(timeoutTask);
                ToastUtils.show(context, R.string.text_operate_fail);
                break;
        }
    }

    @Override
    public void onRefresh() {
        GlobalData.soLib.slaveHandle.toDeviceSlaveDurationNotifyGet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        // StopRefreshRunnable is posted 3000 ms later whether or not the GetOk broadcast has
        // arrived by then.
        handler.postDelayed(new StopRefreshRunnable(this), 3000);
    }

}
