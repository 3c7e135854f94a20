/*
 * Edits one cycle-timer entry of the plug in GlobalData.editHost. initView wires the wheels, the
 * final-state radio button and the weekday boxes, and show then positions them and copies them
 * into the package-visible fields. Values come from the intent extras when SwitchId is present.
 * Otherwise zeros are shown and plugCycleArmListGet is sent, and the onPlugCycleArmListGet
 * broadcast calls show again with the first entry of GlobalData.cycleArmInfos. The refresh methods
 * recompute the time fields and labels from the wheels, and onCheckedChanged recomputes cycleState
 * and cycleWeek from the buttons.
 */
package com.sylarex.newthinker.socket;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.PlugCycleArmInfo;
import com.wx.wheelview.socket.widget.WheelView;
import com.wx.wheelview.socket.widget.adapter.ArrayWheelAdapter;

/**
 * Sets the cycle timer of the plug in GlobalData.editHost: between the start and end minute of
 * the day, on the checked weekdays, the outlet is on for onTime and off for offTime seconds in
 * turn, and is left in cycleState when the window ends. Opened from the cycle list with its
 * entry in the extras, or from the control screen, which reads the plug's current cycle.
 */
public class EditCycFourActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Defaults for an entry opened without extras. They are replaced by the SwitchId extra or by
     * the first listed entry.
     */
    int cycleId = 1;
    byte cycleMode = 1;
    /**
     * cycleWeek has bit i set for weekday box i (Monday bit 0 … Sunday bit 6). cycleState is 1
     * when the final-on button is checked and 0 otherwise.
     */
    byte cycleWeek, cycleState;
    /**
     * Start and end are hour and minute parts. onTime and offTime are whole seconds, each built
     * from three wheels.
     */
    int startHour, startMinute, endHour, endMinute, onTime, offTime;
    private WheelView startHourWheel, startMinuteWheel, endHourWheel, endMinuteWheel;
    private WheelView[] onWheels, offWheels;
    private TextView startText, endText, onText, offText;
    private CheckBox[] weekBoxes;
    private RadioButton finalOnButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_cyc_four_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("onPlugCycleArmListGet");
        setBroadcastRegister(filter);
        initView();
        Bundle extras = getIntent().getExtras();
        // SwitchId marks a call from the cycle list. The other extras carry the days, the
        // minute-of-day window, the on and off seconds and the final state.
        if (extras != null && extras.containsKey("SwitchId")) {
            cycleId = extras.getInt("SwitchId");
            show(extras.getByte("DAY_OF_WEEK"), extras.getInt("StartTime"), extras.getInt("EndTime"),
                    extras.getInt("mTimeO"), extras.getInt("mTimef"), extras.getByte("finalState"));
        } else {
            // Shows zeros first, so the widgets and fields hold a defined state before the list
            // reply arrives.
            show((byte) 0, 0, 0, 0, 0, (byte) 0);
            GlobalData.soLib.plugHandle.plugCycleArmListGet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        }
    }

    @Override
    public void initView() {
        CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.title_bar);
        toolbar.setRightClick(new CycFourRightClickListener(this));
        startText = (TextView) findViewById(R.id.start_time);
        endText = (TextView) findViewById(R.id.stop_time);
        onText = (TextView) findViewById(R.id.text_on_time);
        offText = (TextView) findViewById(R.id.text_off_time);
        finalOnButton = (RadioButton) findViewById(R.id.rb_final_on);
        finalOnButton.setOnCheckedChangeListener(this);
        String[] hours = EditTimerFourActivity.numbers(24), minutes = EditTimerFourActivity.numbers(60);
        // Durations are sent as a short of seconds, so they stay under nine hours.
        String[] durationHours = EditTimerFourActivity.numbers(9);
        startHourWheel = initWheel(R.id.wheel_start_hour, hours);
        startMinuteWheel = initWheel(R.id.wheel_start_minute, minutes);
        endHourWheel = initWheel(R.id.wheel_end_hour, hours);
        endMinuteWheel = initWheel(R.id.wheel_end_minute, minutes);
        onWheels = new WheelView[]{initWheel(R.id.wheel_on_hour, durationHours),
                initWheel(R.id.wheel_on_minute, minutes), initWheel(R.id.wheel_on_second, minutes)};
        offWheels = new WheelView[]{initWheel(R.id.wheel_off_hour, durationHours),
                initWheel(R.id.wheel_off_minute, minutes), initWheel(R.id.wheel_off_second, minutes)};
        int[] boxIds = {R.id.cb_monday, R.id.cb_tuesday, R.id.cb_wednesday, R.id.cb_thursday,
                R.id.cb_friday, R.id.cb_satuarday, R.id.cb_sunday};
        weekBoxes = new CheckBox[boxIds.length];
        for (int i = 0; i < boxIds.length; i++) {
            weekBoxes[i] = (CheckBox) findViewById(boxIds[i]);
            weekBoxes[i].setOnCheckedChangeListener(this);
        }
        startHourWheel.addChangingListener(new CycFourWheelRefreshListenerA(this));
        startMinuteWheel.addChangingListener(new CycFourWheelRefreshListenerB(this));
        endHourWheel.addChangingListener(new CycFourWheelRefreshListenerC(this));
        endMinuteWheel.addChangingListener(new CycFourWheelRefreshListenerD(this));
        onWheels[0].addChangingListener(new CycFourWheelRefreshListenerE(this));
        onWheels[1].addChangingListener(new CycFourWheelRefreshListenerF(this));
        onWheels[2].addChangingListener(new CycFourWheelRefreshListenerG(this));
        offWheels[0].addChangingListener(new CycFourWheelSyncListenerA(this));
        offWheels[1].addChangingListener(new CycFourWheelSyncListenerB(this));
        offWheels[2].addChangingListener(new CycFourWheelSyncListenerC(this));
    }

    private WheelView initWheel(int id, String[] items) {
        WheelView wheel = (WheelView) findViewById(id);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(this, items));
        return wheel;
    }

    private void show(byte week, int start, int end, int on, int off, byte finalState) {
        // Turns a minute of the day into wheel items; for example, 1290 gives hour 21 and minute
        // 30.
        startHourWheel.setCurrentItem(start / 60);
        startMinuteWheel.setCurrentItem(start % 60);
        endHourWheel.setCurrentItem(end / 60);
        endMinuteWheel.setCurrentItem(end % 60);
        setDuration(onWheels, on);
        setDuration(offWheels, off);
        ((RadioButton) findViewById(finalState != 0 ? R.id.rb_final_on : R.id.rb_final_off)).setChecked(true);
        for (int i = 0; i < weekBoxes.length; i++) {
            weekBoxes[i].setChecked((week & (1 << i)) != 0);
        }
        // setChecked notifies only on a real change, and the off button has no listener. This
        // direct call therefore rebuilds cycleState and cycleWeek even when nothing toggled.
        onCheckedChanged(finalOnButton, finalState != 0);
        // Copies the wheel positions into the fields and labels explicitly instead of relying on
        // the changing listeners.
        refreshCycleFirst();
        refreshCycleSecond();
        refreshCycleThird();
        syncCycleWheels();
    }

    private static void setDuration(WheelView[] wheels, int seconds) {
        // Splits seconds into hour, minute and second items; for example, 5430 gives 1, 30 and 30.
        wheels[0].setCurrentItem(seconds / 3600);
        wheels[1].setCurrentItem(seconds % 3600 / 60);
        wheels[2].setCurrentItem(seconds % 60);
    }

    private static int duration(WheelView[] wheels) {
        // The inverse of setDuration: hour*3600 + minute*60 + second.
        return wheels[0].getCurrentItem() * 3600 + wheels[1].getCurrentItem() * 60 + wheels[2].getCurrentItem();
    }

    private static String text(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    final void refreshCycleFirst() {
        startHour = startHourWheel.getCurrentItem();
        startMinute = startMinuteWheel.getCurrentItem();
        startText.setText(String.format("%02d : %02d", startHour, startMinute));
    }

    final void refreshCycleSecond() {
        endHour = endHourWheel.getCurrentItem();
        endMinute = endMinuteWheel.getCurrentItem();
        endText.setText(String.format("%02d : %02d", endHour, endMinute));
    }

    final void refreshCycleThird() {
        onTime = duration(onWheels);
        onText.setText(text(onTime));
    }

    final void syncCycleWheels() {
        offTime = duration(offWheels);
        offText.setText(text(offTime));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Works from the widgets rather than from the arguments, so the same method serves the
        // radio button and all seven boxes.
        cycleState = (byte) (finalOnButton.isChecked() ? 1 : 0);
        cycleWeek = 0;
        for (int i = 0; i < weekBoxes.length; i++) {
            if (weekBoxes[i].isChecked()) cycleWeek |= 1 << i;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        // An empty list leaves the zeros on screen. Otherwise only the first entry is loaded, and
        // its switch id becomes cycleId.
        if (!GlobalData.cycleArmInfos.isEmpty()) {
            PlugCycleArmInfo info = GlobalData.cycleArmInfos.get(0);
            cycleId = info.mSwitchId;
            show(info.mWeek, info.mStartTime, info.mEndTime, info.mOnTimer, info.mOffTimer, info.mFinalState);
        }
    }
}
