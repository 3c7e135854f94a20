/*
 * Lets the user view, edit or delete one timed power-on or shut-down alarm, depending on the
 * "isPowerOn" extra. onCreate shows a loading message, creates the presenter and asks it for all
 * alarms. The presenter answers through the JdAlarmContract.View callbacks. onLoadAlarmsSuccess
 * picks the first alarm of the requested kind, or builds a new one, and copies its time and repeat
 * bits into the picker and the weekday state. The weekday state is kept twice, in weekSelected and
 * weekInfo, and every path that changes one also updates the other. buildAlarm writes the picker
 * and weekday state back into that same alarm object.
 */
package com.sylarex.newthinker.jdplay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.WeekSelectedInfo;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.garrafen.support.jdplay.entity.AlarmEntity;
import com.garrafen.support.jdplay.sdk.JdAlarmContract;
import com.garrafen.support.jdplay.sdk.JdAlarmPresenter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class JdTimmingPowerSwitchActivity extends BaseActivity
        implements JdAlarmContract.View {
    private CommonToolbar toolbar;
    TimePicker timePicker;
    private TextView repeatText;
    private Button deleteButton;

    JdAlarmContract.Presenter presenter;

    /**
     * The alarm being edited. It stays null until onLoadAlarmsSuccess either finds a matching
     * alarm or creates a new one.
     */
    AlarmEntity alarm;
    WeekSelectedInfo weekInfo;
    /**
     * Set to true when the loaded list holds no alarm of the requested kind, so the alarm on
     * screen is a freshly built one.
     */
    boolean noAlarm;

    /**
     * One flag per weekday, with index 0 as Monday through index 6 as Sunday. The same order is
     * used by JdWeekCheckActivity under the "WeekSel" extra.
     */
    private boolean[] weekSelected;
    boolean powerOn;

    private List<AlarmEntity> powerOnAlarms = new ArrayList<>();
    private List<AlarmEntity> shutDownAlarms = new ArrayList<>();

    private List<AlarmEntity> allAlarms = new ArrayList<>();
    /**
     * Rebuilt from zero inside buildAlarm on each call, so its value between calls only reflects
     * the last save.
     */
    int repeatMask = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.jdplay_timming_onoff);

        weekSelected = new boolean[7];

        // When the extra is missing this defaults to false, so the screen edits the shut-down
        // alarm.
        powerOn = getIntent().getBooleanExtra("isPowerOn", false);

        toolbar = (CommonToolbar) this.findViewById(R.id.title);
        toolbar.setMainTitle(powerOn ? R.string.timing_start : R.string.timing_shut_down);
        deleteButton = (Button) this.findViewById(R.id.btn_del);
        deleteButton.setOnClickListener(this);

        this.findViewById(R.id.alarm_repeat).setOnClickListener(this);
        this.findViewById(R.id.btn_del).setOnClickListener(this);
        timePicker = (TimePicker) this.findViewById(R.id.time_picker);
        timePicker.setIs24HourView(Boolean.TRUE);

        repeatText = (TextView) this.findViewById(R.id.repeat_tv);

        // The loading message stays up until a presenter callback calls SimpleHUD.dismiss.
        SimpleHUD.showLoadingMessage(context,
                getResources().getString(R.string.text_querying_alarm), true);
        presenter = new JdAlarmPresenter(this, this);
        presenter.loadAlarms();
        weekInfo = new WeekSelectedInfo();

        toolbar.setRightClick(new AlarmSaveRightListener(this));
    }

    @Override public void initView() {
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.alarm_repeat:
                Intent intent = new Intent(context, JdWeekCheckActivity.class);
                intent.putExtra("WeekSel", weekSelected);
                // The request code 1101 is matched in onActivityResult to pick up the edited
                // weekday array.
                startActivityForResult(intent, 1101);
                break;
            case R.id.btn_del:
                // The delete button is only made visible once a matching alarm has been loaded. On
                // success, onDeleteAlarmSuccess closes the screen.
                presenter.deleteAlarm(alarm.getId());
                break;
            default:
                break;
        }
    }

    @Override public void onLoadAlarmsSuccess(List<AlarmEntity> list) {
        SimpleHUD.dismiss();
        // Each load replaces the whole cache, so the per-kind lists below are rebuilt from the
        // latest server state.
        allAlarms.clear();
        allAlarms.addAll(list);

        if (allAlarms != null) {
            powerOnAlarms.clear();
            shutDownAlarms.clear();

            // The loop variable shadows the alarm field; the field itself is only assigned further
            // down. Type 2 is collected as power-on, type 3 as shut-down, and every other type is
            // ignored.
            for (AlarmEntity alarm : allAlarms) {
                switch (alarm.getAlarmType()) {
                    case 2:
                        powerOnAlarms.add(alarm);
                        break;
                    case 3:
                        shutDownAlarms.add(alarm);
                        break;
                    default:
                        break;
                }
            }
        }

        // Only the first alarm of the requested kind is edited, even when several exist.
        if (powerOn) {
            if (powerOnAlarms.size() > 0) {
                noAlarm = false;
                alarm = powerOnAlarms.get(0);
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                noAlarm = true;
                deleteButton.setVisibility(View.GONE);
            }
        } else {
            if (shutDownAlarms.size() > 0) {
                noAlarm = false;
                alarm = shutDownAlarms.get(0);
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                noAlarm = true;
                deleteButton.setVisibility(View.GONE);
            }
        }

        // This runs when neither this load nor an earlier one picked an alarm. The time and date
        // are formatted from the current moment, for example "21:04:09" and "2020-01-31". The id
        // is the current epoch time in milliseconds as a string.
        if (alarm == null) {
            Calendar calendar = Calendar.getInstance();
            alarm = new AlarmEntity();
            alarm.setAlarmType(powerOn ? 2 : 3);
            alarm.setType("relative");
            alarm.setEffect(1);
            alarm.setTime(new SimpleDateFormat("HH:mm:ss").format(calendar.getTime()));
            alarm.setDate(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
            alarm.setId(("" + new Date().getTime()));
        }

        // The time is expected as "HH:mm:ss". For example, "07:30:00" gives hour 7 and minute 30,
        // and the seconds part is ignored.
        if (!TextUtils.isEmpty(alarm.getTime())) {
            String[] timeParts = alarm.getTime()
                    .split(":");
            timePicker.setCurrentHour(Integer.valueOf(timeParts[0]));
            timePicker.setCurrentMinute(Integer.valueOf(timeParts[1]));
        }

        if (!TextUtils.isEmpty(alarm.getRepeat())) {
            // The repeat value is a binary string. For example, "00001111100" parses to 0x7C,
            // which sets Monday through Friday. Only the low seven bits are read. Flags are only
            // ever set to true here and never cleared, so days already selected stay selected
            // across reloads.
            int repeatBits = Integer.parseInt(alarm.getRepeat(), 2);
            if ((repeatBits & 0x40) > 0) {
                weekInfo.isMondaySelected = true;
                weekSelected[0] = true;
            }
            if ((repeatBits & 0x20) > 0) {
                weekInfo.isTuesdaySelected = true;
                weekSelected[1] = true;
            }
            if ((repeatBits & 0x10) > 0) {
                weekInfo.isWednesdaySelected = true;
                weekSelected[2] = true;
            }
            if ((repeatBits & 0x08) > 0) {
                weekInfo.isThursdaySelected = true;
                weekSelected[3] = true;
            }
            if ((repeatBits & 0x04) > 0) {
                weekInfo.isFridaySelected = true;
                weekSelected[4] = true;
            }
            if ((repeatBits & 0x02) > 0) {
                weekInfo.isSaturdaySelected = true;
                weekSelected[5] = true;
            }
            if ((repeatBits & 0x01) > 0) {
                weekInfo.isSundaySelected = true;
                weekSelected[6] = true;
            }
        }
        updateRepeatText();
    }

    /**
     * Only closes the loading message and logs the error; the current screen state is left
     * unchanged.
     */
    @Override
    public void onOperationFail(int errCode, String erroMsg) {
        SimpleHUD.dismiss();
        Log.d("JdTimmingPowerSwitchActivity",
                "onOperationFail errCode:" + errCode + "     erroMsg:" + erroMsg);
    }

    @Override public void onSetAlarmSuccess(AlarmEntity alarmEntity) {
        SimpleHUD.dismiss();
        // Reloads so the screen shows the alarm as the presenter now reports it.
        presenter.loadAlarms();
    }

    @Override public void onUpdateAlarmSuccess(AlarmEntity alarmEntity) {
        SimpleHUD.dismiss();
        presenter.loadAlarms();
    }

    @Override public void onDeleteAlarmSuccess(String alarmId) {
        Log.d("JdTimmingPowerSwitchActivity", "alarmId:" + alarmId);
        SimpleHUD.dismiss();
        // Reports RESULT_OK to the calling screen and closes this one.
        setResult(RESULT_OK);
        finish();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored, and the current selection is kept.
        if (requestCode == 1101 && resultCode == RESULT_OK) {
            // The returned array replaces the local one, and weekInfo is then copied from it index
            // by index so both stay in step.
            weekSelected = data.getBooleanArrayExtra("WeekSel");
            weekInfo.isMondaySelected = weekSelected[0];
            weekInfo.isTuesdaySelected = weekSelected[1];
            weekInfo.isWednesdaySelected = weekSelected[2];
            weekInfo.isThursdaySelected = weekSelected[3];
            weekInfo.isFridaySelected = weekSelected[4];
            weekInfo.isSaturdaySelected = weekSelected[5];
            weekInfo.isSundaySelected = weekSelected[6];
            updateRepeatText();
        }
    }

    /**
     * Picks a label from the seven flags. No days gives the today/tomorrow text, all seven give
     * "every day", Monday to Friday alone gives "work day", and Saturday plus Sunday alone gives
     * "weekend". Any other mix is listed day by day; for example, Monday, Wednesday and Sunday
     * give the three short names joined by commas.
     */
    private void updateRepeatText() {
        if (!weekInfo.isMondaySelected
                && !weekInfo.isTuesdaySelected
                && !weekInfo.isWednesdaySelected
                && !weekInfo.isThursdaySelected
                && !weekInfo.isFridaySelected
                && !weekInfo.isSaturdaySelected
                && !weekInfo.isSundaySelected) {
            repeatText.setText(R.string.timer_today_tomorrow);
        }
        else if (weekInfo.isMondaySelected
                && weekInfo.isTuesdaySelected
                && weekInfo.isWednesdaySelected
                && weekInfo.isThursdaySelected
                && weekInfo.isFridaySelected
                && weekInfo.isSaturdaySelected
                && weekInfo.isSundaySelected) {
            repeatText.setText(R.string.text_every_day);
        }
        else if (weekInfo.isMondaySelected
                && weekInfo.isTuesdaySelected
                && weekInfo.isWednesdaySelected
                && weekInfo.isThursdaySelected
                && weekInfo.isFridaySelected
                && !weekInfo.isSaturdaySelected
                && !weekInfo.isSundaySelected) {
            repeatText.setText(R.string.text_work_day);
        }
        else if (!weekInfo.isMondaySelected
                && !weekInfo.isTuesdaySelected
                && !weekInfo.isWednesdaySelected
                && !weekInfo.isThursdaySelected
                && !weekInfo.isFridaySelected
                && weekInfo.isSaturdaySelected
                && weekInfo.isSundaySelected) {
            repeatText.setText(R.string.text_weekend);
        }
        else if (!weekInfo.isMondaySelected
                && !weekInfo.isTuesdaySelected
                && !weekInfo.isWednesdaySelected
                && !weekInfo.isThursdaySelected
                && !weekInfo.isFridaySelected
                && !weekInfo.isSaturdaySelected
                && !weekInfo.isSundaySelected) {
            repeatText.setText(R.string.text_one_time);
        }
        else {
            StringBuffer sb = new StringBuffer();
            if (weekInfo.isMondaySelected) {
                sb.append(context.getResources()
                        .getString(R.string.text_dot_mon));
                sb.append(",");
            }
            if (weekInfo.isTuesdaySelected) {
                sb.append(context.getResources()
                        .getString(R.string.text_dot_tues));
                sb.append(",");
            }
            if (weekInfo.isWednesdaySelected) {
                sb.append(context.getResources()
                        .getString(R.string.text_dot_wed));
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

            // Every day except Sunday appends a trailing comma, so a mix without Sunday ends in
            // one. For example, Monday plus Tuesday builds "Mon,Tue," and becomes "Mon,Tue".
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }
            repeatText.setText(sb.toString());
        }
    }

    /**
     * Fills the current alarm with the picked time, the event title and the
     * weekday repeat bits (Monday 0x40 down to Sunday 0x01, padded to 11 digits).
     */
    static AlarmEntity buildAlarm(JdTimmingPowerSwitchActivity activity) {
        // Pads to two digits, so hour 7 and minute 5 become "07:05:00".
        DecimalFormat format = new DecimalFormat("00");
        String time = format.format(activity.timePicker.getCurrentHour()) + ":"
                + format.format(activity.timePicker.getCurrentMinute()) + ":00";
        // The event text is the same string resource used for the toolbar title.
        String event = activity.getString(activity.powerOn ? R.string.timing_start : R.string.timing_shut_down);
        activity.alarm.setAlarmType(activity.powerOn ? 2 : 3);
        activity.alarm.setTime(time);
        for (String bits = Integer.toBinaryString(activity.repeatMask); bits.length() < 11;
                bits = "0".concat(String.valueOf(bits))) {
        }
        // Starting from zero with distinct bits makes each XOR act as a plain OR. For example,
        // Monday plus Friday give 0x40 ^ 0x04 = 0x44.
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
            activity.repeatMask ^= 0x08;
        }
        if (activity.weekInfo.isFridaySelected) {
            activity.repeatMask ^= 0x04;
        }
        if (activity.weekInfo.isSaturdaySelected) {
            activity.repeatMask ^= 0x02;
        }
        if (activity.weekInfo.isSundaySelected) {
            activity.repeatMask ^= 0x01;
        }
        // The type only changes to "repeat" when at least one day is set. With no days, the
        // existing type is kept, such as "relative" on a new alarm.
        if (activity.repeatMask > 0) {
            activity.alarm.setType("repeat");
        }
        if (!TextUtils.isEmpty(event)) {
            activity.alarm.setEvent(event);
        }
        String repeat;
        // Left-pads the binary form to 11 digits. For example, 0x44 ("1000100") becomes
        // "00001000100", which is the same layout that onLoadAlarmsSuccess parses.
        for (repeat = Integer.toBinaryString(activity.repeatMask); repeat.length() < 11;
                repeat = "0".concat(String.valueOf(repeat))) {
        }
        activity.alarm.setRepeat(repeat);
        // Returns the activity's own alarm instance, which has been changed in place.
        return activity.alarm;
    }
}
