/*
 * Composes a new alarm as an AlarmEntity. onCreate fills a default entity with the current date
 * and time, an id from the current millisecond time and type "relative", then shows that time in a
 * 24-hour picker. The repeat row opens JdWeekCheckActivity with a seven-day boolean array (request
 * 1101). The song row opens JdPlayAddAlarmSongActivity (request 1102). onActivityResult copies the
 * chosen days into weekInfo and refreshes the repeat label, or stores the chosen song's url and
 * name on the entity. The static buildAlarmEntity reads the picker, name field and weekInfo to
 * finish the entity; the alarm presenter's callbacks do nothing here.
 */
package com.sylarex.newthinker.jdplay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

public class JdPlayAddAlarmActivity extends BaseActivity implements JdAlarmContract.View {
    private CommonToolbar toolbar;
    TimePicker timePicker;
    private TextView repeatText;
    private TextView songText;
    EditText nameEdit;

    JdAlarmContract.Presenter alarmPresenter;
    AlarmEntity alarmEntity;
    /**
     * Named-flag copy of weekSelection; updateRepeatText and buildAlarmEntity read these flags,
     * not the array.
     */
    WeekSelectedInfo weekInfo;
    /**
     * Index 0 is Monday through index 6 Sunday, matching the copy into weekInfo in
     * onActivityResult.
     */
    private boolean[] weekSelection;

    CustomAlertDialog.Builder nameDialog;
    /**
     * Rebuilt from weekInfo on every buildAlarmEntity call: Monday is bit 0x40 down to Sunday at
     * bit 1.
     */
    int repeatMask = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdplay_add_alarm);
        alarmPresenter = new JdAlarmPresenter(this, this);
        // Starts all false, so a fresh alarm repeats on no day.
        weekSelection = new boolean[7];
        toolbar = (CommonToolbar) findViewById(R.id.title);
        findViewById(R.id.alarm_repeat).setOnClickListener(this);
        findViewById(R.id.alarm_song).setOnClickListener(this);
        timePicker = (TimePicker) findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        repeatText = (TextView)findViewById(R.id.repeat_tv);
        songText = (TextView)findViewById(R.id.song_tv);
        nameEdit = (EditText) findViewById(R.id.name_tv);
        nameEdit.setOnClickListener(this);

        weekInfo = new WeekSelectedInfo();
        toolbar.setRightClick(new AddAlarmRightListener(this));
        Calendar calendar = Calendar.getInstance();

        alarmEntity = new AlarmEntity();
        alarmEntity.setAlarmType(1);
        alarmEntity.setType("relative");
        alarmEntity.setEffect(1);
        // Stored as HH:mm:ss so it can be split on ':' below to set the picker.
        alarmEntity.setTime(new SimpleDateFormat("HH:mm:ss").format(calendar.getTime()));

        alarmEntity.setDate(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
        // The id is the current epoch time in milliseconds as a decimal string.
        alarmEntity.setId("" + new Date().getTime());
        alarmEntity.setAlarmName("");
        nameEdit.setText(alarmEntity.getAlarmName());
        // Keeps the cursor at the end of the name; with the empty default that is position 0.
        nameEdit.setSelection(alarmEntity.getAlarmName().length());

        // Only hour and minute reach the picker; for example "07:05:30" sets hour 7 and minute 5,
        // and the seconds are dropped.
        if (!TextUtils.isEmpty(alarmEntity.getTime())) {
            String[] time = alarmEntity.getTime().split(":");
            timePicker.setCurrentHour(Integer.valueOf(time[0]));
            timePicker.setCurrentMinute(Integer.valueOf(time[1]));
        }
        updateRepeatText();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.alarm_repeat:
                Intent intent = new Intent(context, JdWeekCheckActivity.class);
                // The current selection is sent so the week screen can show it; request code 1101
                // is matched in onActivityResult.
                intent.putExtra("WeekSel", weekSelection);
                startActivityForResult(intent, 1101);
                break;
            case R.id.alarm_song:
                // Request code 1102 identifies the song picker's result in onActivityResult.
                startActivityForResult(new Intent(context, JdPlayAddAlarmSongActivity.class), 1102);
                break;
            case R.id.name_tv:
                nameDialog = DialogUtils.showInputDialog(context, R.string.text_please_input_name,
                        nameEdit.getText().toString(), new AlarmNameDialogListener(this));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1101 && resultCode == Activity.RESULT_OK) {
            // The returned array replaces the old one and must hold at least seven entries, Monday
            // first, or the copies below throw.
            weekSelection = data.getBooleanArrayExtra("WeekSel");
            weekInfo.isMondaySelected = weekSelection[0];
            weekInfo.isTuesdaySelected = weekSelection[1];
            weekInfo.isWednesdaySelected = weekSelection[2];
            weekInfo.isThursdaySelected = weekSelection[3];
            weekInfo.isFridaySelected = weekSelection[4];
            weekInfo.isSaturdaySelected = weekSelection[5];
            weekInfo.isSundaySelected = weekSelection[6];
            updateRepeatText();
        }
        if (requestCode == 1102 && resultCode == Activity.RESULT_OK) {
            String songUrl = data.getStringExtra("song_url");
            String songName = data.getStringExtra("song_name");
            alarmEntity.setUrl(songUrl);
            // The song name becomes the alarm name, while buildAlarmEntity later takes the event
            // text from the name field.
            alarmEntity.setAlarmName(songName);
            songText.setText(songName);
        }
    }

    @Override
    public void onSetAlarmSuccess(AlarmEntity alarm) {

    }

    @Override
    public void onUpdateAlarmSuccess(AlarmEntity alarm) {

    }

    @Override
    public void onDeleteAlarmSuccess(String id) {

    }

    @Override
    public void onLoadAlarmsSuccess(List<AlarmEntity> alarms) {

    }

    @Override
    public void onOperationFail(int code, String errorMsg) {

    }

    @Override
    public void initView() {

    }

    private void updateRepeatText() {

        // With no day selected the label reads as a one-off today or tomorrow alarm.
        if (!weekInfo.isMondaySelected && !weekInfo.isTuesdaySelected && !weekInfo.isWednesdaySelected && !weekInfo.isThursdaySelected
                && !weekInfo.isFridaySelected && !weekInfo.isSaturdaySelected && !weekInfo.isSundaySelected) {
            repeatText.setText(R.string.timer_today_tomorrow);
        } else if (weekInfo.isMondaySelected && weekInfo.isTuesdaySelected && weekInfo.isWednesdaySelected && weekInfo.isThursdaySelected
                && weekInfo.isFridaySelected && weekInfo.isSaturdaySelected && weekInfo.isSundaySelected) {
            repeatText.setText(R.string.text_every_day);
        } else if (weekInfo.isMondaySelected && weekInfo.isTuesdaySelected && weekInfo.isWednesdaySelected && weekInfo.isThursdaySelected
                && weekInfo.isFridaySelected && !weekInfo.isSaturdaySelected && !weekInfo.isSundaySelected) {
            repeatText.setText(R.string.text_work_day);
        } else if (!weekInfo.isMondaySelected && !weekInfo.isTuesdaySelected && !weekInfo.isWednesdaySelected && !weekInfo.isThursdaySelected
                && !weekInfo.isFridaySelected && weekInfo.isSaturdaySelected && weekInfo.isSundaySelected) {
            repeatText.setText(R.string.text_weekend);
        } else if (!weekInfo.isMondaySelected && !weekInfo.isTuesdaySelected && !weekInfo.isWednesdaySelected && !weekInfo.isThursdaySelected
                && !weekInfo.isFridaySelected && !weekInfo.isSaturdaySelected && !weekInfo.isSundaySelected) {
            repeatText.setText(R.string.text_one_time);
        } else {
            // Mixed selections list the day abbreviations in Monday-to-Sunday order joined by
            // commas; for example Monday, Wednesday and Sunday give three names with two commas.
            StringBuffer sb = new StringBuffer();
            if (weekInfo.isMondaySelected) {
                sb.append(context.getResources().getString(R.string.text_dot_mon));
                sb.append(",");
            }
            if (weekInfo.isTuesdaySelected) {
                sb.append(context.getResources().getString(R.string.text_dot_tues));
                sb.append(",");
            }
            if (weekInfo.isWednesdaySelected) {
                sb.append(context.getResources().getString(R.string.text_dot_wed));
                sb.append(",");
            }
            if (weekInfo.isThursdaySelected) {
                sb.append(context.getResources().getString(R.string.text_dot_thur));
                sb.append(",");
            }
            if (weekInfo.isFridaySelected) {
                sb.append(context.getResources().getString(R.string.text_dot_fri));
                sb.append(",");
            }
            if (weekInfo.isSaturdaySelected) {
                sb.append(context.getResources().getString(R.string.text_dot_sat));
                sb.append(",");
            }
            if (weekInfo.isSundaySelected) {
                sb.append(context.getResources().getString(R.string.text_dot_sun));
            }
            // Each weekday except Sunday appends a comma after its name, so when Sunday is not
            // chosen the last character is a comma and is removed.
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }
            repeatText.setText(sb.toString());
        }

    }

    // Fills the alarm with the picked time, the entered name and the weekday repeat bits.
    static AlarmEntity buildAlarmEntity(JdPlayAddAlarmActivity activity) {
        // The "00" pattern pads to two digits: hour 7 and minute 5 give "07:05:00".
        DecimalFormat format = new DecimalFormat("00");
        String time = format.format(activity.timePicker.getCurrentHour()) + ":"
                + format.format(activity.timePicker.getCurrentMinute()) + ":00";
        activity.alarmEntity.setAlarmType(1);
        activity.alarmEntity.setEvent(activity.nameEdit.getText().toString());
        activity.alarmEntity.setTime(time);
        for (String repeat = Integer.toBinaryString(activity.repeatMask); repeat.length() < 11; repeat = "0".concat(String.valueOf(repeat))) {}
        // Cleared before the flags are folded in, so days from an earlier call cannot survive; XOR
        // on a zeroed bit simply sets it.
        activity.repeatMask = 0;
        if (activity.weekInfo.isMondaySelected) {
            activity.repeatMask ^= 0x40;
        }
        if (activity.weekInfo.isTuesdaySelected) {
            activity.repeatMask ^= 0x20;
        }
        if (activity.weekInfo.isWednesdaySelected) {
            activity.repeatMask ^= 0x10;
        }
        if (activity.weekInfo.isThursdaySelected) {
            activity.repeatMask ^= 8;
        }
        if (activity.weekInfo.isFridaySelected) {
            activity.repeatMask ^= 4;
        }
        if (activity.weekInfo.isSaturdaySelected) {
            activity.repeatMask ^= 2;
        }
        if (activity.weekInfo.isSundaySelected) {
            activity.repeatMask ^= 1;
        }
        // Any selected day switches the type to "repeat"; with none the type stays as set in
        // onCreate.
        if (activity.repeatMask > 0) {
            activity.alarmEntity.setType("repeat");
        }
        // Binary repeat mask, left-padded with zeros to 11 digits
        String repeat;
        for (repeat = Integer.toBinaryString(activity.repeatMask); repeat.length() < 11; repeat = "0".concat(String.valueOf(repeat))) {}
        // For example, Monday to Friday gives 0x40+0x20+0x10+8+4 = 124, binary 1111100, stored as
        // "00001111100"; no days gives eleven zeros.
        activity.alarmEntity.setRepeat(repeat);
        return activity.alarmEntity;
    }
}
