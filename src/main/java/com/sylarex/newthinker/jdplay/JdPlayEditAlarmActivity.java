/*
 * Lets the user create or edit one alarm: onCreate takes an AlarmEntity from the "Alarm" intent
 * extra, or builds a fresh one stamped with the current time, then fills the time picker, name
 * field, song label and day selection from it. Repeat days are kept in two parallel forms: the
 * weekSelection array, which is sent to and returned from JdWeekCheckActivity, and the
 * WeekSelectedInfo flags, which drive the label and buildAlarm. onActivityResult keeps the two in
 * step. The song picker's URL and name are written straight into the alarm. buildAlarm reads the
 * picker, name and flags back into that same alarm object and encodes the days as a padded binary
 * string.
 */
package com.sylarex.newthinker.jdplay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.WeekSelectedInfo;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.garrafen.support.jdplay.entity.AlarmEntity;
import com.garrafen.support.jdplay.sdk.JdAlarmContract;
import com.garrafen.support.jdplay.sdk.JdAlarmPresenter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class JdPlayEditAlarmActivity extends BaseActivity implements JdAlarmContract.View {
    /**
     * Gets this activity as its view; deleteAlarm is the only call made on it here.
     */
    JdAlarmContract.Presenter alarmPresenter;
    /**
     * The alarm being edited; it is never null after onCreate, because a missing extra is replaced
     * with a new entity.
     */
    AlarmEntity alarm;

    /**
     * Index 0 is Monday through index 6 Sunday, the same order as the bit masks;
     * JdWeekCheckActivity receives and returns it under "WeekSel".
     */
    private boolean[] weekSelection;

    private CommonToolbar alarmToolbar;
    TimePicker timePicker;
    EditText nameEditText;
    private Button deleteButton;
    private TextView repeatTextView;
    /**
     * Named-flag copy of weekSelection; updateRepeatText and buildAlarm read only these flags, so
     * both forms must be updated together.
     */
    WeekSelectedInfo weekSelectedInfo;
    private TextView songTextView;

    CustomAlertDialog.Builder nameInputDialog;

    /**
     * Working value for buildAlarm, which resets it to 0 before setting day bits, so an earlier
     * value does not carry into the stored repeat string.
     */
    int repeatBits = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdplay_edit_alarm);

        // Null when the screen is opened to add a new alarm; that case is handled below.
        alarm = (AlarmEntity) getIntent().getSerializableExtra("Alarm");

        alarmPresenter = new JdAlarmPresenter(this, this);

        // All seven days start false, so an alarm with no repeat string opens with no days
        // selected.
        weekSelection = new boolean[7];
        alarmToolbar = (CommonToolbar) findViewById(R.id.title);
        deleteButton = (Button) findViewById(R.id.btn_del);
        deleteButton.setOnClickListener(this);
        findViewById(R.id.alarm_repeat).setOnClickListener(this);
        findViewById(R.id.alarm_song).setOnClickListener(this);
        findViewById(R.id.btn_del).setOnClickListener(this);
        timePicker = (TimePicker) findViewById(R.id.time_picker);
        // 24-hour view, so the hour read back matches the HH field of the stored time.
        timePicker.setIs24HourView(Boolean.TRUE);
        repeatTextView = (TextView) findViewById(R.id.repeat_tv);
        songTextView = (TextView) findViewById(R.id.song_tv);
        nameEditText = (EditText) findViewById(R.id.name_tv);
        nameEditText.setOnClickListener(this);

        weekSelectedInfo = new WeekSelectedInfo();
        alarmToolbar.setRightClick(new PlayEditAlarmRightListener(this));


        // New-alarm defaults: alarm type 1, type "relative", effect 1, the current time and date,
        // and an id made from the current time in milliseconds as a decimal string.
        if (alarm == null) {
            Calendar cal = Calendar.getInstance();
            alarm = new AlarmEntity();
            alarm.setAlarmType(1);
            alarm.setType("relative");
            alarm.setEffect(1);
            alarm.setTime(new SimpleDateFormat("HH:mm:ss").format(cal.getTime()));
            alarm.setDate(new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()));
            alarm.setId(new Date().getTime() + "");
            // Empty strings rather than null, so that the getEvent().length() call below works for
            // a new alarm.
            alarm.setAlarmName("");
            alarm.setEvent("");
        }
        nameEditText.setText(alarm.getEvent());
        // Places the cursor after the existing text.
        nameEditText.setSelection(alarm.getEvent().length());
        songTextView.setText(alarm.getAlarmName());
        // Only the first two colon-separated fields are used; for example, "07:30:00" sets hour 7
        // and minute 30. A time with fewer than two numeric parts fails with an exception.
        if (!TextUtils.isEmpty(alarm.getTime())) {
            String[] strings = alarm.getTime().split(":");
            timePicker.setCurrentHour(Integer.valueOf(strings[0]));
            timePicker.setCurrentMinute(Integer.valueOf(strings[1]));
        }

        if (!TextUtils.isEmpty(alarm.getRepeat())) {
            // The repeat string is parsed in base 2, and its lowest seven bits map Monday (0x40)
            // down to Sunday (0x01), the same layout buildAlarm writes. For example, "00000011111"
            // is 31, which selects Wednesday through Sunday; higher bits are ignored.
            int week = Integer.parseInt(alarm.getRepeat(), 2);
            if ((week & 0x40) > 0) {
                weekSelectedInfo.isMondaySelected = true;
                weekSelection[0] = true;
            }
            if ((week & 0x20) > 0) {
                weekSelectedInfo.isTuesdaySelected = true;
                weekSelection[1] = true;
            }
            if ((week & 0x10) > 0) {
                weekSelectedInfo.isWednesdaySelected = true;
                weekSelection[2] = true;
            }
            if ((week & 0x08) > 0) {
                weekSelectedInfo.isThursdaySelected = true;
                weekSelection[3] = true;
            }
            if ((week & 0x04) > 0) {
                weekSelectedInfo.isFridaySelected = true;
                weekSelection[4] = true;
            }
            if ((week & 0x02) > 0) {
                weekSelectedInfo.isSaturdaySelected = true;
                weekSelection[5] = true;
            }
            if ((week & 0x01) > 0) {
                weekSelectedInfo.isSundaySelected = true;
                weekSelection[6] = true;
            }
        }
        updateRepeatText();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_del:
                // The delete request is sent through the presenter, and the screen closes with
                // RESULT_OK at once, without waiting for onDeleteAlarmSuccess.
                alarmPresenter.deleteAlarm(alarm.getId());
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.alarm_repeat:
                Intent intent = new Intent(context, JdWeekCheckActivity.class);
                // The current array is passed so the day picker opens with the existing selection;
                // the reply comes back to onActivityResult under request code 1101.
                intent.putExtra("WeekSel", weekSelection);
                startActivityForResult(intent, 1101);
                break;
            case R.id.alarm_song:
                // The chosen song comes back to onActivityResult under request code 1102.
                startActivityForResult(new Intent(context, JdPlayAddAlarmSongActivity.class), 1102);
                break;
            case R.id.name_tv:
                // The dialog starts with the field's current text; RenameDialogClickListener gets
                // this activity so it can apply the entered name.
                nameInputDialog = DialogUtils.showInputDialog(context, R.string.text_please_input_name,
                        nameEditText.getText().toString(), new RenameDialogClickListener(this));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1101 && resultCode == RESULT_OK) {
            // Replaces the array with the returned one, then copies each index into the flags in
            // Monday-to-Sunday order before refreshing the label.
            weekSelection = data.getBooleanArrayExtra("WeekSel");
            weekSelectedInfo.isMondaySelected = weekSelection[0];
            weekSelectedInfo.isTuesdaySelected = weekSelection[1];
            weekSelectedInfo.isWednesdaySelected = weekSelection[2];
            weekSelectedInfo.isThursdaySelected = weekSelection[3];
            weekSelectedInfo.isFridaySelected = weekSelection[4];
            weekSelectedInfo.isSaturdaySelected = weekSelection[5];
            weekSelectedInfo.isSundaySelected = weekSelection[6];

            updateRepeatText();
        }
        if (requestCode == 1102 && resultCode == RESULT_OK) {
            // The song is stored in the alarm at once, so it survives later edits to the time or
            // days.
            String url = data.getStringExtra("song_url");
            String name = data.getStringExtra("song_name");
            alarm.setUrl(url);
            alarm.setAlarmName(name);
            songTextView.setText(name);
        }
    }

    /**
     * Whole patterns are tested first: no days gives the today/tomorrow text, all seven gives
     * every day, Monday to Friday alone gives work days, and Saturday plus Sunday alone gives
     * weekend. Any other mix is spelled out as comma-separated day abbreviations.
     */
    private void updateRepeatText() {
        if (!weekSelectedInfo.isMondaySelected
                && !weekSelectedInfo.isTuesdaySelected
                && !weekSelectedInfo.isWednesdaySelected
                && !weekSelectedInfo.isThursdaySelected
                && !weekSelectedInfo.isFridaySelected
                && !weekSelectedInfo.isSaturdaySelected
                && !weekSelectedInfo.isSundaySelected
                ) {
            repeatTextView.setText(R.string.timer_today_tomorrow);
        } else if (weekSelectedInfo.isMondaySelected && weekSelectedInfo.isTuesdaySelected
                && weekSelectedInfo.isWednesdaySelected
                && weekSelectedInfo.isThursdaySelected
                && weekSelectedInfo.isFridaySelected
                && weekSelectedInfo.isSaturdaySelected
                && weekSelectedInfo.isSundaySelected
                ) {
            repeatTextView.setText(R.string.text_every_day);
        } else if (weekSelectedInfo.isMondaySelected && weekSelectedInfo.isTuesdaySelected
                && weekSelectedInfo.isWednesdaySelected
                && weekSelectedInfo.isThursdaySelected
                && weekSelectedInfo.isFridaySelected
                && !weekSelectedInfo.isSaturdaySelected
                && !weekSelectedInfo.isSundaySelected
                ) {
            repeatTextView.setText(R.string.text_work_day);
        } else if (!weekSelectedInfo.isMondaySelected && !weekSelectedInfo.isTuesdaySelected
                && !weekSelectedInfo.isWednesdaySelected
                && !weekSelectedInfo.isThursdaySelected
                && !weekSelectedInfo.isFridaySelected
                && weekSelectedInfo.isSaturdaySelected
                && weekSelectedInfo.isSundaySelected
                ) {
            repeatTextView.setText(R.string.text_weekend);
        } else if (!weekSelectedInfo.isMondaySelected
                && !weekSelectedInfo.isTuesdaySelected
                && !weekSelectedInfo.isWednesdaySelected
                && !weekSelectedInfo.isThursdaySelected
                && !weekSelectedInfo.isFridaySelected
                && !weekSelectedInfo.isSaturdaySelected
                && !weekSelectedInfo.isSundaySelected
                ) {
            repeatTextView.setText(R.string.text_one_time);
        } else {
            // Every selected day except Sunday appends its name followed by a comma; for example,
            // Monday and Wednesday give the two abbreviations joined by one comma once the
            // trailing comma is trimmed.
            StringBuffer stringBuffer = new StringBuffer();
            if (weekSelectedInfo.isMondaySelected) {
                stringBuffer.append(this.context.getResources().getString(R.string.text_dot_mon));
                stringBuffer.append(",");
            }
            if (weekSelectedInfo.isTuesdaySelected) {
                stringBuffer.append(this.context.getResources().getString(R.string.text_dot_tues));
                stringBuffer.append(",");
            }
            if (weekSelectedInfo.isWednesdaySelected) {
                stringBuffer.append(this.context.getResources().getString(R.string.text_dot_wed));
                stringBuffer.append(",");
            }
            if (weekSelectedInfo.isThursdaySelected) {
                stringBuffer.append(this.context.getResources().getString(R.string.text_dot_thur));
                stringBuffer.append(",");
            }
            if (weekSelectedInfo.isFridaySelected) {
                stringBuffer.append(this.context.getResources().getString(R.string.text_dot_fri));
                stringBuffer.append(",");
            }
            if (weekSelectedInfo.isSaturdaySelected) {
                stringBuffer.append(this.context.getResources().getString(R.string.text_dot_sat));
                stringBuffer.append(",");
            }
            if (weekSelectedInfo.isSundaySelected) {
                stringBuffer.append(this.context.getResources().getString(R.string.text_dot_sun));
            }
            // Needed when Sunday is not selected, because the last appended day then leaves a
            // trailing comma.
            if (stringBuffer.length() > 0 && stringBuffer.charAt(stringBuffer.length() - 1) == ',') {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            repeatTextView.setText(stringBuffer.toString());
        }

    }

    // Writes the picked time, name and repeat days into the alarm.
    static AlarmEntity buildAlarm(JdPlayEditAlarmActivity activity) {
        // Hour and minute are zero-padded to two digits and seconds are fixed at 00; for example,
        // 7 and 5 become "07:05:00".
        DecimalFormat format = new DecimalFormat("00");
        String time = format.format(activity.timePicker.getCurrentHour()) + ":"
                + format.format(activity.timePicker.getCurrentMinute()) + ":00";
        // Changes the activity's own alarm and returns that same object, not a copy.
        activity.alarm.setAlarmType(1);
        activity.alarm.setEvent(activity.nameEditText.getText().toString());
        activity.alarm.setTime(time);
        for (String bits = Integer.toBinaryString(activity.repeatBits); bits.length() < 11; bits = "0".concat(String.valueOf(bits))) {}
        // Bits are rebuilt from the flags, Monday 0x40 down to Sunday 0x01. XOR on the freshly
        // zeroed value acts like OR, because each bit is set at most once.
        activity.repeatBits = 0;
        if (activity.weekSelectedInfo.isMondaySelected) {
            activity.repeatBits ^= 0x40;
        }
        if (activity.weekSelectedInfo.isTuesdaySelected) {
            activity.repeatBits ^= 0x20;
        }
        if (activity.weekSelectedInfo.isWednesdaySelected) {
            activity.repeatBits ^= 0x10;
        }
        if (activity.weekSelectedInfo.isThursdaySelected) {
            activity.repeatBits ^= 0x08;
        }
        if (activity.weekSelectedInfo.isFridaySelected) {
            activity.repeatBits ^= 0x04;
        }
        if (activity.weekSelectedInfo.isSaturdaySelected) {
            activity.repeatBits ^= 0x02;
        }
        if (activity.weekSelectedInfo.isSundaySelected) {
            activity.repeatBits ^= 0x01;
        }
        // The type becomes "repeat" only when at least one day is set; with no days, the type set
        // earlier (such as "relative" for a new alarm) is left as it was.
        if (activity.repeatBits > 0) {
            activity.alarm.setType("repeat");
        }
        // Repeat days as an 11-digit binary string
        String repeat;
        // Left-padded with zeros to 11 characters; for example, Monday to Friday is 0x7C, binary
        // 1111100, stored as "00001111100", which onCreate parses back to the same five days.
        for (repeat = Integer.toBinaryString(activity.repeatBits); repeat.length() < 11; repeat = "0".concat(String.valueOf(repeat))) {}
        activity.alarm.setRepeat(repeat);
        return activity.alarm;
    }

    /**
     * Left empty; the views are set up in onCreate.
     */
    @Override
    public void initView() {

    }

    /**
     * These presenter callbacks are all empty, so success or failure reported by the presenter
     * causes no change on this screen.
     */
    @Override
    public void onSetAlarmSuccess(AlarmEntity alarm) {

    }

    @Override
    public void onDeleteAlarmSuccess(String result) {

    }

    @Override
    public void onUpdateAlarmSuccess(AlarmEntity alarm) {

    }

    @Override
    public void onLoadAlarmsSuccess(List<AlarmEntity> alarms) {

    }

    @Override
    public void onOperationFail(int errorCode, String errMsg) {

    }

}
