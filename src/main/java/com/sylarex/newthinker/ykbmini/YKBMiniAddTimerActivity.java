/*
 * Edits one timer of the device in GlobalData.editHost and sends it to that device. In edit mode
 * it first asks for the timer's details; when smartPiTimerDetailGetOk arrives, it fills the name,
 * wheels, weekday boxes and action rows from GlobalData.smartPiTimerFull. In add mode the fields
 * start blank. Saving packs the fields into timerFull and sends an add or change request, and the
 * screen finishes when smartPiTimerSetOk arrives.
 */
package com.sylarex.newthinker.ykbmini;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.MarcoActionInfo;
import com.sylarex.newthinker.callback.RoomSaveListener;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.GestureTouchListener;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.SingleTimerActionType;
import com.gl.SmartPiTimerAction;
import com.gl.SmartPiTimerFull;
import com.wx.wheelview.socket.widget.WheelView;
import com.wx.wheelview.socket.widget.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a timer to the IR blaster in GlobalData.editHost ("isAdd"), or edits the one with
 * "timerId": its name, the minute of the day, the checked weekdays (none: once) and up to five
 * remote keys it sends, each after its own delay.
 */
public class YKBMiniAddTimerActivity extends BaseActivity implements RoomSaveListener, CommonToolbar.RightListener {
    RecyclerView recyclerView;
    /**
     * The timer being edited: null until its details arrive or the first save creates one. Both
     * rightClick and loadActions work on it.
     */
    SmartPiTimerFull timerFull;
    boolean isAdd;
    /**
     * Rows of the action list, in the order of timerFull.mActionList. This is the list handed to
     * ActionAdapter in initView, and loadActions refills it in place.
     */
    List<MarcoActionInfo> actionInfos = new ArrayList<>();
    /**
     * Index in actionInfos of the row whose delay onConfirm sets. It must point at an existing row
     * when the picker confirms.
     */
    int editPosition;
    HeaderAndFooterWrapper adapter;
    private WheelView hourWheel, minuteWheel;
    private EditText nameEdit;
    private CheckBox[] weekBoxes;
    /**
     * Minute of the day, from 0 to 1439. It stays 0 until onTimeWheelChanged first runs.
     */
    private int time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ykbmini_add_timer_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("smartPiTimerDetailGetOk");
        filter.addAction("smartPiTimerSetOk");
        filter.addAction("smartPiTimerSetFail");
        setBroadcastRegister(filter);
        // Without the extra, the screen adds a new timer.
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        initView();
    }

    @Override
    public void initView() {
        ((CommonToolbar) findViewById(R.id.title_bar)).setRightClick(this);
        nameEdit = (EditText) findViewById(R.id.edit_timer_name);
        // Each wheel's item index equals the value it shows, so getCurrentItem gives the hour or
        // minute directly.
        hourWheel = initWheel(R.id.wheel_hour, 24);
        minuteWheel = initWheel(R.id.wheel_minute, 60);
        hourWheel.addChangingListener(new YKBMiniAddTimerFirstWheelListener(this));
        minuteWheel.addChangingListener(new YKBMiniAddTimerSecondWheelListener(this));
        int[] boxIds = {R.id.cb_monday, R.id.cb_tuesday, R.id.cb_wednesday, R.id.cb_thursday,
                R.id.cb_friday, R.id.cb_satuarday, R.id.cb_sunday};
        weekBoxes = new CheckBox[boxIds.length];
        for (int i = 0; i < boxIds.length; i++) {
            weekBoxes[i] = (CheckBox) findViewById(boxIds[i]);
        }
        recyclerView = (RecyclerView) findViewById(R.id.action_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HeaderAndFooterWrapper(new ActionAdapter(context, actionInfos));
        adapter.addFootView(LayoutInflater.from(context).inflate(R.layout.plug_timer_add_footer, recyclerView, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new GestureTouchListener(new GestureDetector(context, new YKBMiniAddTimerGestureListener(this))));
        // In edit mode the form stays blank until this request is answered with
        // smartPiTimerDetailGetOk. A missing timerId sends 0.
        if (!isAdd) {
            GlobalData.soLib.smartPiHandle.toDeviceSmartPiTimerDetail(GlobalData.currentHome.mHomeId,
                    GlobalData.editHost.mDeviceId, getIntent().getIntExtra("timerId", 0));
        }
    }

    private WheelView initWheel(int id, int count) {
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            // Two-digit labels: a count of 24 gives "00" to "23".
            items[i] = String.format("%02d", i);
        }
        WheelView wheel = (WheelView) findViewById(id);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(this, items));
        return wheel;
    }

    /** The timer's minute of the day from the hour and minute wheels. */
    final void onTimeWheelChanged() {
        // Hour item 7 and minute item 30 give 7 * 60 + 30 = 450.
        time = hourWheel.getCurrentItem() * 60 + minuteWheel.getCurrentItem();
    }

    /** Rebuilds the rows from the timer's actions, each with the remote of this blaster it uses. */
    private void loadActions() {
        actionInfos.clear();
        List<DeviceInfo> devices = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        // timerFull must be set before this runs. An action with no matching remote keeps a null
        // deviceInfo, which the adapter shows as a blank row.
        for (SmartPiTimerAction action : timerFull.mActionList) {
            MarcoActionInfo info = new MarcoActionInfo();
            info.timerAction = action;
            for (DeviceInfo device : devices) {
                // Matches on remote type, sub id and the blaster's md5. The loop does not stop at
                // a match, so when several remotes match, the last one wins.
                if ((device.mMainType == DeviceMainType.CUSTOM || device.mMainType == DeviceMainType.DATABASE)
                        && device.mSubId == action.mSubId && device.mMd5.equals(GlobalData.editHost.mMd5)) {
                    info.deviceInfo = device;
                }
            }
            actionInfos.add(info);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves the rows as they are.
        if (requestCode == 10 && resultCode == 12) {
            loadActions();
        }
    }

    /** The delay picked for the action at editPosition, in seconds. */
    @Override
    public void onConfirm(String hour, String min, String second) {
        // The three strings must be decimal integers, or Integer.valueOf throws. For example, "0",
        // "1" and "5" give 0 + 60 + 5 = 65 seconds.
        actionInfos.get(editPosition).timerAction.mDelay = Integer.valueOf(hour) * 3600
                + Integer.valueOf(min) * 60 + Integer.valueOf(second);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirm(String str1, String str2, String str3, String str4) {
    }

    @Override
    public void rightClick() {
        String name = nameEdit.getText().toString().trim();
        // The name is trimmed first, so a name of blanks alone counts as empty and nothing is
        // sent.
        if (name.isEmpty()) {
            ToastUtils.show(context, R.string.text_name_no_empty);
            return;
        }
        // Without loaded details, as in add mode, a fresh timer with id 0 and no actions is made
        // here.
        if (timerFull == null) {
            timerFull = new SmartPiTimerFull(0, "", 0, 0, true, new ArrayList<>());
        }
        int week = 0;
        for (int i = 0; i < weekBoxes.length; i++) {
            // Bit i stands for weekBoxes[i], from Monday at bit 0 to Sunday at bit 6. Monday and
            // Wednesday give 1 | 4 = 5; no checked box gives 0.
            if (weekBoxes[i].isChecked()) week |= 1 << i;
        }
        timerFull.mName = name;
        timerFull.mTime = time;
        timerFull.mWeek = week;
        GlobalData.soLib.smartPiHandle.toDeviceSmartPiTimerSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId,
                isAdd ? SingleTimerActionType.SINGLE_TIMER_ACTION_ADD : SingleTimerActionType.SINGLE_TIMER_ACTION_CHANGE, timerFull);
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Acts on the three actions named in onCreate and ignores any other.
        switch (intent.getAction()) {
            case "smartPiTimerDetailGetOk":
                timerFull = GlobalData.smartPiTimerFull;
                nameEdit.setText(timerFull.mName);
                // Splits the stored minute back into the wheels: 450 gives hour 7 and minute 30.
                hourWheel.setCurrentItem(timerFull.mTime / 60);
                minuteWheel.setCurrentItem(timerFull.mTime % 60);
                // Recomputes time from the wheels just set, so saving without touching them keeps
                // the loaded minute.
                onTimeWheelChanged();
                for (int i = 0; i < weekBoxes.length; i++) {
                    // The inverse of the packing in rightClick.
                    weekBoxes[i].setChecked((timerFull.mWeek & (1 << i)) != 0);
                }
                loadActions();
                break;
            case "smartPiTimerSetOk":
                // The screen closes once the device accepts the timer. On failure it stays open
                // with the input kept.
                finish();
                break;
            case "smartPiTimerSetFail":
                ToastUtils.show(context, R.string.text_operate_fail);
                break;
        }
    }

    /** A row shows the remote and the key it sends, with the delay in seconds. */
    final class ActionAdapter extends CommonAdapter<MarcoActionInfo> {
        ActionAdapter(Context context, List<MarcoActionInfo> actions) {
            super(context, R.layout.foundation_list_item, actions);
        }

        @Override
        public void convert(ViewHolder holder, MarcoActionInfo action, int position) {
            // With no matching remote (see loadActions), the icon and name are cleared so a reused
            // row shows nothing stale.
            if (action.deviceInfo != null) {
                holder.setImageDrawable(R.id.item_icon, DeviceUtils.buildDeviceDrawableState(mContext, action.deviceInfo).devIcon);
                holder.setText(R.id.item_name, action.deviceInfo.mName);
            } else {
                holder.setImageDrawable(R.id.item_icon, null);
                holder.setText(R.id.item_name, "");
            }
            // The key name comes from the action's value through getRCKey and is formatted, with
            // the delay in seconds, into text_timer_action_value.
            holder.setText(R.id.item_value, getString(R.string.text_timer_action_value,
                    GlobalData.soLib.actionHandle.getRCKey(action.timerAction.mValue), action.timerAction.mDelay));
        }
    }
}
