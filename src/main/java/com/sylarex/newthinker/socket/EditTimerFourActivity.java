/*
 * Builds one plug timer from wheels, weekday boxes and a name, and sends it as an add or a change
 * through plugTimerAction. When editing, initView loads GlobalData.editPlugTimerInfo;
 * refreshTimerFirst and refreshTimerSecond then copy the wheel positions into timerTime, turnOn
 * and keepTime. The save button checks the name, packs the week mask and sends the action. The
 * response broadcast closes the screen on success, or shows a timer-full or failure toast. The
 * static numbers helper also supplies the two-digit labels for the socket's cycle and double-click
 * screens.
 */
package com.sylarex.newthinker.socket;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.PlugCtrlState;
import com.gl.PlugTimerAction;
import com.gl.PlugTimerActionInfo;
import com.gl.PlugTimerInfo;
import com.wx.wheelview.socket.widget.WheelView;
import com.wx.wheelview.socket.widget.adapter.ArrayWheelAdapter;

/**
 * Adds a timer to the plug in GlobalData.editHost, or edits GlobalData.editPlugTimerInfo
 * ("isEdit", the toolbar then deletes it): at the chosen minute of the day, on the checked
 * weekdays (none: once), outlet one is switched on or off and, with a keep time, kept so that
 * long before it switches back.
 */
public class EditTimerFourActivity extends BaseActivity {
    private WheelView hourWheel, minuteWheel, stateWheel, keepHourWheel, keepMinuteWheel, keepSecondWheel;
    private TextView timeText, keepText;
    private EditText nameEdit;
    private CheckBox[] weekBoxes;
    private boolean isEdit;
    /**
     * timerTime is a minute of the day (0–1439). keepTime is in seconds, up to 23:59:59 from the
     * wheels.
     */
    private int timerTime, keepTime;
    private boolean turnOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_timer_four_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("onPlugTimerActionResponseOk");
        filter.addAction("onPlugTimerActionResponseFull");
        filter.addAction("onPlugTimerActionResponseFail");
        setBroadcastRegister(filter);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        initView();
    }

    @Override
    public void initView() {
        CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.title_bar);
        // Delete in the toolbar is shown only for an existing timer.
        toolbar.setRightTextVisible(isEdit);
        toolbar.setRightClick(new TimerDeleteRightListener(this));
        findViewById(R.id.btn_save).setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.edit_timer_name);
        timeText = (TextView) findViewById(R.id.text_timer_time);
        keepText = (TextView) findViewById(R.id.text_keep_time);
        hourWheel = initWheel(R.id.wheel_hour, numbers(24));
        minuteWheel = initWheel(R.id.wheel_minute, numbers(60));
        stateWheel = initWheel(R.id.wheel_state, new String[]{getString(R.string.action_off), getString(R.string.action_on)});
        keepHourWheel = initWheel(R.id.wheel_keep_hour, numbers(24));
        keepMinuteWheel = initWheel(R.id.wheel_keep_minute, numbers(60));
        keepSecondWheel = initWheel(R.id.wheel_keep_second, numbers(60));
        int[] boxIds = {R.id.cb_monday, R.id.cb_tuesday, R.id.cb_wednesday, R.id.cb_thursday,
                R.id.cb_friday, R.id.cb_satuarday, R.id.cb_sunday};
        weekBoxes = new CheckBox[boxIds.length];
        // Null for a new timer, so every box starts unchecked and the wheels keep their default
        // items.
        PlugTimerInfo info = isEdit ? GlobalData.editPlugTimerInfo : null;
        for (int i = 0; i < boxIds.length; i++) {
            weekBoxes[i] = (CheckBox) findViewById(boxIds[i]);
            weekBoxes[i].setChecked(info != null && (info.mTimerWeek & (1 << i)) != 0);
        }
        if (info != null) {
            nameEdit.setText(info.mTimerName);
            hourWheel.setCurrentItem(info.mTimerTime / 60);
            minuteWheel.setCurrentItem(info.mTimerTime % 60);
            stateWheel.setCurrentItem(info.mTimerState.mPlugOneState ? 1 : 0);
            // Splits the delay seconds into the three wheels; for example, 3661 gives 1 hour, 1
            // minute and 1 second.
            keepHourWheel.setCurrentItem(info.mTimerDelayTime / 3600);
            keepMinuteWheel.setCurrentItem(info.mTimerDelayTime % 3600 / 60);
            keepSecondWheel.setCurrentItem(info.mTimerDelayTime % 60);
        }
        // Fills the fields before the listeners are attached, so saving without touching a wheel
        // still sends the values on screen.
        refreshTimerFirst();
        refreshTimerSecond();
        hourWheel.addChangingListener(new TimerWheelListenerA(this));
        minuteWheel.addChangingListener(new TimerWheelListenerB(this));
        stateWheel.addChangingListener(new TimerWheelListenerC(this));
        keepHourWheel.addChangingListener(new TimerWheelListenerD(this));
        keepMinuteWheel.addChangingListener(new TimerWheelListenerE(this));
        keepSecondWheel.addChangingListener(new TimerWheelListenerF(this));
    }

    /**
     * Two-digit labels from 00 to count-1, so each item's index equals the number it shows.
     */
    static String[] numbers(int count) {
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = String.format("%02d", i);
        }
        return items;
    }

    private WheelView initWheel(int id, String[] items) {
        WheelView wheel = (WheelView) findViewById(id);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(this, items));
        return wheel;
    }

    /** The switching time and state, e.g. "21:45 on". */
    final void refreshTimerFirst() {
        // For example, hour item 21 and minute item 45 give 21*60+45 = 1305.
        timerTime = hourWheel.getCurrentItem() * 60 + minuteWheel.getCurrentItem();
        turnOn = stateWheel.getCurrentItem() == 1;
        timeText.setText(String.format("%02d:%02d ", timerTime / 60, timerTime % 60)
                + getString(turnOn ? R.string.action_on : R.string.action_off));
    }

    /** How long the new state is kept, in seconds; 0 keeps it. */
    final void refreshTimerSecond() {
        keepTime = keepHourWheel.getCurrentItem() * 3600 + keepMinuteWheel.getCurrentItem() * 60
                + keepSecondWheel.getCurrentItem();
        keepText.setText(String.format("%02d:%02d:%02d", keepTime / 3600, keepTime % 3600 / 60, keepTime % 60));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_save) return;
        String name = nameEdit.getText().toString().trim();
        // The name is trimmed, so a name of only blanks is rejected before anything is sent.
        if (name.isEmpty()) {
            ToastUtils.show(context, R.string.text_name_no_empty);
            return;
        }
        byte week = 0;
        // Sets bit i for box i. With no box checked the mask is 0, which is the one-time case.
        for (int i = 0; i < weekBoxes.length; i++) {
            if (weekBoxes[i].isChecked()) week |= 1 << i;
        }
        PlugCtrlState state = new PlugCtrlState(true, false, false, false, turnOn, false, false, false);
        PlugTimerInfo old = isEdit ? GlobalData.editPlugTimerInfo : null;
        // A new timer is sent with id 0, order 0 and switch flag 1. An edit carries over the old
        // id, order and flag. The delay flag is 1 only when keepTime is nonzero; for example, a
        // keep time of 00:10:00 gives 600 seconds and flag 1.
        PlugTimerInfo info = new PlugTimerInfo(old == null ? 0 : old.mTimerId, old == null ? 0 : old.mTimerOrder,
                old == null ? 1 : old.mTimerOnoff, state, week, (byte) (keepTime == 0 ? 0 : 1), name, timerTime, keepTime);
        GlobalData.soLib.plugHandle.plugTimerAction(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId,
                new PlugTimerActionInfo(isEdit ? PlugTimerAction.PLUG_TIMER_ACTION_CHANGE : PlugTimerAction.PLUG_TIMER_ACTION_ADD, info));
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Ok closes the screen. Full shows the timer-full message, and any other action shows the
        // generic failure toast; both leave the screen open.
        switch (intent.getAction()) {
            case "onPlugTimerActionResponseOk":
                finish();
                break;
            case "onPlugTimerActionResponseFull":
                ToastUtils.show(context, R.string.text_timer_full);
                break;
            default:
                ToastUtils.show(context, R.string.text_operate_fail);
                break;
        }
    }
}
