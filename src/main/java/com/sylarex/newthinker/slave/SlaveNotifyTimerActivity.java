/*
 * Edits one duration-notification rule for the sub-device in GlobalData.editHost and reacts to the
 * device's answer. initView takes its starting values from GlobalData.editNotificationInfo when
 * editing, or from defaults otherwise. It positions the four time wheels, the seven weekday boxes
 * and the duration box, and then attaches the listeners that keep beginHour/beginMinute,
 * endHour/endMinute, weekMask and durationHours in step with the widgets. For door and motion
 * sensors the state row opens a two-choice dialog; for other devices it starts
 * SwitchNotifyRoadSetActivity, whose result sets conditionValue. The toolbar's save text goes to
 * SlaveNotifyTimerRightListener, and the SetOk or SetFail broadcast then closes the screen or
 * shows a failure toast.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.TextWatcherImp;
import com.sylarex.newthinker.utils.TimeUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.DeviceMainType;
import com.gl.SlaveDurationNotify;
import com.gl.SlaveType;
import com.wx.wheelview.socket.widget.WheelView;
import com.wx.wheelview.socket.widget.adapter.ArrayWheelAdapter;

import java.util.Arrays;

/**
 * Adds or edits ("isEdit", GlobalData.editNotificationInfo) one duration notification of
 * GlobalData.editHost: notify when the sub-device stays in the chosen state for durationHours
 * within the daily window begin~end on the checked weekdays. Door and motion sensors ("isIR")
 * pick their state from a list; switches pick a road on SwitchNotifyRoadSetActivity.
 */
public class SlaveNotifyTimerActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    TextView stateTextView;
    /**
     * Condition text for the rule. For a new rule on a device that is not a door or motion sensor,
     * it stays null until a road is returned from SwitchNotifyRoadSetActivity.
     */
    String conditionValue;
    boolean isEdit;
    /**
     * Begin and end are minutes of the day split into hour and minute parts. weekMask has bit i
     * set for weekday box i (Monday bit 0 … Sunday bit 6). durationHours holds whole hours as
     * typed.
     */
    int beginHour, beginMinute, endHour, endMinute, weekMask, durationHours;
    private boolean isIR;
    private WheelView beginHourWheel, beginMinuteWheel, endHourWheel, endMinuteWheel;
    private TextView beginText, endText;
    private CheckBox[] weekBoxes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slave_notify_timer_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("SlaveDurationNotifySetOk");
        filter.addAction("SlaveDurationNotifySetFail");
        setBroadcastRegister(filter);
        // isIR only picks the wording, people present or absent versus door open or closed.
        // Whether the dialog appears at all is decided by isDoorOrMotion.
        isIR = getIntent().getBooleanExtra("isIR", false);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        initView();
    }

    @Override
    public void initView() {
        CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.title_bar);
        toolbar.setMainTitle(R.string.text_notify_set);
        toolbar.setRightText(getString(R.string.text_save));
        toolbar.setRightClick(new SlaveNotifyTimerRightListener(this));
        stateTextView = (TextView) findViewById(R.id.text_state);
        findViewById(R.id.rl_state).setOnClickListener(this);
        beginText = (TextView) findViewById(R.id.text_begin_time);
        endText = (TextView) findViewById(R.id.text_end_time);
        beginHourWheel = initWheel(R.id.wheel_begin_hour, 24);
        beginMinuteWheel = initWheel(R.id.wheel_begin_min, 60);
        endHourWheel = initWheel(R.id.wheel_end_hour, 24);
        endMinuteWheel = initWheel(R.id.wheel_end_min, 60);
        EditText durationEdit = (EditText) findViewById(R.id.edit_duration);
        int[] boxIds = {R.id.cb_monday, R.id.cb_tuesday, R.id.cb_wednesday, R.id.cb_thursday,
                R.id.cb_friday, R.id.cb_satuarday, R.id.cb_sunday};
        weekBoxes = new CheckBox[boxIds.length];

        // Defaults for a new rule: 00:00 to 23:59 (23*60+59 = 1439), every day (0x7F sets all
        // seven bits), and 60 minutes, which is shown as 1 hour.
        int begin = 0, end = 23 * 60 + 59, week = 0x7F, duration = 60;
        if (isEdit) {
            SlaveDurationNotify info = GlobalData.editNotificationInfo;
            begin = info.mBegin;
            end = info.mEnd;
            week = info.mWeek;
            duration = info.mDuration;
            conditionValue = info.mValue;
        } else if (isDoorOrMotion()) {
            // A new door or motion rule starts from the condition value for the true state instead
            // of null, so the state label is filled at once.
            conditionValue = GlobalData.soLib.conditionHandle.getDoorMotionValueString(true);
        }
        if (conditionValue != null) {
            stateTextView.setText(describeState());
        }
        // Turns minutes of the day back into wheel items; for example, begin 510 gives hour item 8
        // and minute item 30.
        beginHourWheel.setCurrentItem(begin / 60);
        beginMinuteWheel.setCurrentItem(begin % 60);
        endHourWheel.setCurrentItem(end / 60);
        endMinuteWheel.setCurrentItem(end % 60);
        // Fills the time fields and labels directly, because the changing listeners are only
        // attached below.
        onFirstTimeChanged();
        onSecondTimeChanged();
        beginHourWheel.addChangingListener(new SlaveNotifyTimerFirstWheelListener(this));
        beginMinuteWheel.addChangingListener(new SlaveNotifyTimerSecondWheelListener(this));
        endHourWheel.addChangingListener(new SlaveNotifyTimerThirdWheelListener(this));
        endMinuteWheel.addChangingListener(new SlaveNotifyTimerFourthWheelListener(this));
        for (int i = 0; i < boxIds.length; i++) {
            weekBoxes[i] = (CheckBox) findViewById(boxIds[i]);
            // Box i is checked when bit i of the mask is set. Each box gets its listener only
            // after its own setChecked, so this setup does not rebuild weekMask; weekMask is
            // assigned after the loop.
            weekBoxes[i].setChecked((week & (1 << i)) != 0);
            weekBoxes[i].setOnCheckedChangeListener(this);
        }
        weekMask = week;
        // The stored duration is in minutes and is truncated to hours; for example, 150 becomes 2.
        durationHours = duration / 60;
        durationEdit.setText(String.valueOf(durationHours));
        durationEdit.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box counts as 0 hours.
                durationHours = s.length() == 0 ? 0 : Integer.parseInt(s.toString());
            }
        });
    }

    private WheelView initWheel(int id, int count) {
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = String.format("%02d", i);
        }
        WheelView wheel = (WheelView) findViewById(id);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(this, items));
        // The wheel is cyclic, so scrolling past 23 or 59 wraps round to 00.
        wheel.setCyclic(true);
        return wheel;
    }

    final void onFirstTimeChanged() {
        beginHour = beginHourWheel.getCurrentItem();
        beginMinute = beginMinuteWheel.getCurrentItem();
        beginText.setText(TimeUtils.formatTime(beginHour * 60 + beginMinute));
    }

    final void onSecondTimeChanged() {
        endHour = endHourWheel.getCurrentItem();
        endMinute = endMinuteWheel.getCurrentItem();
        endText.setText(TimeUtils.formatTime(endHour * 60 + endMinute));
    }

    private boolean isDoorOrMotion() {
        // Only slave devices can qualify. The sub type is mapped through roomHandle, and four
        // types count: the motion sensor, the door sensor and both door-lock types.
        if (GlobalData.editHost.mMainType != DeviceMainType.SLAVE) return false;
        SlaveType type = GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType);
        return type == SlaveType.MOTION_SENSOR || type == SlaveType.DOOR_SENSOR
                || type == SlaveType.DOORLOCK || type == SlaveType.DOORLOCK_V2;
    }

    private String describeState() {
        // Other devices show the prompt to choose a road. The label changes to the chosen-road
        // text only in onActivityResult.
        if (!isDoorOrMotion()) return getString(R.string.text_choose_road);
        boolean on = GlobalData.soLib.conditionHandle.getDoorMotionState(conditionValue);
        if (isIR) return getString(on ? R.string.text_has_people : R.string.text_no_people);
        return getString(on ? R.string.text_door_open : R.string.text_door_close);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.rl_state) return;
        if (!isDoorOrMotion()) {
            // Started with request code 11, but onActivityResult matches the reply by its result
            // code 11.
            startActivityForResult(new Intent(context, SwitchNotifyRoadSetActivity.class), 11);
            return;
        }
        String[] options = isIR
                ? new String[]{getString(R.string.text_has_people), getString(R.string.text_no_people)}
                : new String[]{getString(R.string.text_door_open), getString(R.string.text_door_close)};
        // Reuses the home-edit list row with its selection mark hidden. The click listener
        // receives the activity and isIR so it can apply the picked option.
        new CustomItemDialog.Builder().create(context,
                new CommonAdapter<String>(context, R.layout.home_edit_list_item, Arrays.asList(options)) {
                    @Override
                    public void convert(ViewHolder holder, String item, int position) {
                        holder.setText(R.id.item_name, item);
                        holder.getView(R.id.item_slected).setVisibility(View.GONE);
                    }
                }, new DoorMotionItemClickListener(this, isIR, this)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 11 with data is taken. A cancelled or empty return keeps the previous
        // conditionValue and label.
        if (resultCode == 11 && data != null) {
            conditionValue = data.getStringExtra("CONDITION_VALUE");
            stateTextView.setText(R.string.text_road_chosen);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Rebuilds the whole mask from every box instead of flipping one bit, so the result is
        // right whichever box fired; for example, Monday and Wednesday checked give 0x05.
        weekMask = 0;
        for (int i = 0; i < weekBoxes.length; i++) {
            if (weekBoxes[i].isChecked()) weekMask |= 1 << i;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Either reply ends the progress HUD. SetOk closes the screen; SetFail, the only other
        // registered action, leaves it open with a toast.
        SimpleHUD.dismiss();
        if ("SlaveDurationNotifySetOk".equals(intent.getAction())) {
            finish();
        } else {
            ToastUtils.show(context, R.string.text_operate_fail);
        }
    }
}
