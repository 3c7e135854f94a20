/*
 * Screen for adding or editing a scene time condition, which is either a TIMER trigger time or a
 * VALID_TIME window with a start and an end. Times are minutes after midnight and are split into
 * hour and minute wheel positions by division and remainder by 60. The weekdays form a bitmask
 * running from Monday 0x01 up to Sunday 0x40. initView takes the type from the intent or from
 * GlobalData.editConInfo, seeds the wheels, and attaches listener objects built with this
 * activity. The static helpers at the end check a time against the scene's existing timers and its
 * window.
 */
package com.sylarex.newthinker.scene;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.wheel.LeftWheelAdapter;
import com.sylarex.newthinker.adapter.wheel.RightWheelAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.ConditionDevInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.ConditionDevType;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.TimeUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ConditionInfo;
import com.gl.ConditionType;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

public class TimeConditionSetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private CommonToolbar toolbar;
    private WheelView startHourWheel, startMinWheel, endHourWheel, endMinWheel;
    CheckBox mondayCheck, tuesdayCheck, wednesdayCheck, thursdayCheck, fridayCheck, saturdayCheck,
            sundayCheck;

    private ArrayList<String> hourList;
    private ArrayList<String> minuteList;
    /**
     * For a TIMER, conditionInfo holds the scene's VALID_TIME window if there is one; it is used
     * to place the new timer and to word the conflict message.
     */
    ConditionType conditionType;
    ConditionInfo conditionInfo;
    boolean isAddNew;
    /**
     * These start at 0, so a new condition with nothing else to go on shows 00:00.
     */
    int startHour, startMin, endHour, endMin;
    /**
     * Sum of the per-day bits below. The bits are distinct powers of two, so the sum equals their
     * bitwise OR, e.g. Monday plus Wednesday gives 1 + 4 = 5.
     */
    int weekMask;

    /**
     * Each field holds its day's bit while that box is checked, and 0 otherwise.
     */
    private int mondayBit, tuesdayBit, wednesdayBit, thursdayBit, fridayBit, saturdayBit, sundayBit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_scene_base_info_set_layout);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        startHourWheel = (WheelView) findViewById(R.id.start_time_hour);
        startMinWheel = (WheelView) findViewById(R.id.start_time_min);
        mondayCheck = (CheckBox) findViewById(R.id.cb_monday);
        tuesdayCheck = (CheckBox) findViewById(R.id.cb_tuesday);
        wednesdayCheck = (CheckBox) findViewById(R.id.cb_wednesday);
        thursdayCheck = (CheckBox) findViewById(R.id.cb_thursday);
        fridayCheck = (CheckBox) findViewById(R.id.cb_friday);
        saturdayCheck = (CheckBox) findViewById(R.id.cb_satuarday);
        sundayCheck = (CheckBox) findViewById(R.id.cb_sunday);
        // A single style object is shared by all four wheels.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.BLACK;// 选中字体的颜色

        style.textColor = Color.GRAY;// 其他字体颜色
        style.selectedTextSize = 20;// 选中的字体大小

        hourList = TimeUtils.getHourList();
        minuteList = TimeUtils.getMinuteList();
        startHourWheel.setWheelAdapter(new RightWheelAdapter(context));
        startHourWheel.setSkin(WheelView.Skin.Holo);
        startHourWheel.setWheelData(hourList);
        startHourWheel.setWheelSize(3);
        startHourWheel.setExtraText("时", getResources().getColor(R.color.ios7_darkwhite), 30, 0);
        startHourWheel.setStyle(style);
        startHourWheel.setLoop(true);

        startMinWheel.setWheelAdapter(new LeftWheelAdapter(context));
        startMinWheel.setSkin(WheelView.Skin.Holo);
        startMinWheel.setWheelData(minuteList);
        startMinWheel.setWheelSize(3);
        startMinWheel.setExtraText("分", getResources().getColor(R.color.ios7_darkwhite), 30, 0);
        startMinWheel.setStyle(style);
        startMinWheel.setLoop(true);

        // isAddNew defaults to true. A new condition takes its type from the conDev extra, which
        // must be present. An edit takes its type from GlobalData.editConInfo and shows the delete
        // button, which is wired to onClick.
        isAddNew = getIntent().getBooleanExtra("isAddNew", true);
        if (isAddNew) {
            ConditionDevInfo devInfo = getIntent().getParcelableExtra("conDev");
            if (devInfo.type == ConditionDevType.TIMER) {
                conditionType = ConditionType.TIMER;
            } else {
                conditionType = ConditionType.VALID_TIME;
            }
        } else {
            conditionType = GlobalData.editConInfo.mType;
            Button delBtn = (Button) findViewById(R.id.bnt_del);
            delBtn.setVisibility(View.VISIBLE);
            delBtn.setOnClickListener(this);
        }
        switch (conditionType) {
            case TIMER:
                ((TextView) findViewById(R.id.text_start)).setText(R.string.text_timer);
                // Scans the scene's additions for a VALID_TIME window; if there are several, the
                // last one wins.
                for (ConditionInfo condition : GlobalData.macroFullInfo.mAdditions) {
                    if (condition.mType == ConditionType.VALID_TIME) {
                        conditionInfo = condition;
                    }
                }

                // A new timer inside an existing window starts near the window's middle. When
                // begin is greater than end, the window crosses midnight and its middle wraps
                // past 24:00.
                if (isAddNew) {
                    if (conditionInfo != null) {
                        int halfTimer;
                        // Example: a window of 22:00-02:00 is begin 1320 and end 120. Its length
                        // is 1440 - 1320 + 120 = 240 and half of that is 120, so (1320 + 120) %
                        // 1440 = 0 and the timer starts at 00:00.
                        if (conditionInfo.mBegin > conditionInfo.mEnd) {// 有交叉
                            halfTimer = (conditionInfo.mBegin + (1440 - conditionInfo.mBegin
                                    + conditionInfo.mEnd) / 2) % 1440;
                            startHour = halfTimer / 60;
                            startMin = halfTimer % 60;
                        } else {
                            // Example: 08:00-18:00 is 480 to 1080, and 480 + (1080 - 480) / 2 =
                            // 780, which shows as 13:00. Integer division drops an odd half
                            // minute.
                            halfTimer = (conditionInfo.mBegin
                                    + (conditionInfo.mEnd - conditionInfo.mBegin) / 2);
                            startHour = halfTimer / 60;
                            startMin = halfTimer % 60;
                        }
                    }
                } else {
                    // An edited timer shows its stored time, e.g. mTime 615 becomes 10 h 15 min.
                    startHour = GlobalData.editConInfo.mTime / 60;
                    startMin = GlobalData.editConInfo.mTime % 60;
                }
                break;
            case VALID_TIME:
                if (isAddNew) {
                    // A new window defaults to 00:00-23:59, because the start fields stay at 0.
                    endHour = 23;
                    endMin = 59;
                } else {
                    startHour = GlobalData.editConInfo.mBegin / 60;
                    startMin = GlobalData.editConInfo.mBegin % 60;
                    endHour = GlobalData.editConInfo.mEnd / 60;
                    endMin = GlobalData.editConInfo.mEnd % 60;
                }
                // The end wheels are looked up only in this branch, so endHourWheel and
                // endMinWheel stay null for a TIMER.
                findViewById(R.id.ll_end_wheel).setVisibility(View.VISIBLE);
                findViewById(R.id.text_end).setVisibility(View.VISIBLE);
                endHourWheel = (WheelView) findViewById(R.id.end_time_hour);
                endMinWheel = (WheelView) findViewById(R.id.end_time_min);


                endHourWheel.setWheelAdapter(new RightWheelAdapter(context));
                endHourWheel.setSkin(WheelView.Skin.Holo);
                endHourWheel.setWheelData(hourList);
                endHourWheel.setWheelSize(3);
                endHourWheel.setExtraText("时", getResources().getColor(R.color.ios7_darkwhite), 30, 0);
                endHourWheel.setStyle(style);
                endHourWheel.setLoop(true);

                endMinWheel.setWheelAdapter(new LeftWheelAdapter(context));
                endMinWheel.setSkin(WheelView.Skin.Holo);
                endMinWheel.setWheelData(minuteList);
                endMinWheel.setWheelSize(3);
                endMinWheel.setExtraText("分", getResources().getColor(R.color.ios7_darkwhite), 30, 0);
                endMinWheel.setStyle(style);
                endMinWheel.setLoop(true);

                endHourWheel.setSelection(endHour);
                endMinWheel.setSelection(endMin);

                endHourWheel.setOnWheelItemSelectedListener(new TimeConditionFirstWheelListener(this));
                endMinWheel.setOnWheelItemSelectedListener(new TimeConditionSecondWheelListener(this));
                break;
            default:
                break;
        }
        // The start wheels are positioned here for both types, using the values chosen in the
        // switch above.
        startHourWheel.setSelection(startHour);
        startMinWheel.setSelection(startMin);
        mondayCheck.setOnCheckedChangeListener(this);
        tuesdayCheck.setOnCheckedChangeListener(this);
        wednesdayCheck.setOnCheckedChangeListener(this);
        thursdayCheck.setOnCheckedChangeListener(this);
        fridayCheck.setOnCheckedChangeListener(this);
        saturdayCheck.setOnCheckedChangeListener(this);
        sundayCheck.setOnCheckedChangeListener(this);

        startHourWheel.setOnWheelItemSelectedListener(new HourWheelListener(this));

        startMinWheel.setOnWheelItemSelectedListener(new MinuteWheelListener(this));

        toolbar.setRightClick(new TimeConditionSaveListener(this));
        // A new condition copies the window's weekdays, or selects all days when there is no
        // window (127 = 1+2+4+8+16+32+64). An edit restores its stored mask.
        if (isAddNew) {
            if (conditionInfo != null) {
                scheduleWeekSelection((byte) conditionInfo.mWeek);
            } else {
                scheduleWeekSelection((byte) 127);
            }
        } else {
            if (GlobalData.editConInfo != null) {
                scheduleWeekSelection((byte) GlobalData.editConInfo.mWeek);
            }
        }

    }

    /**
     * Builds the warning text. With isConflict it names the window from conditionInfo, which must
     * then be non-null; otherwise it names the rejected timer time.
     */
    final void showConflictToast(boolean isConflict, int time) {
        StringBuilder stringbuilder = new StringBuilder();
        if (isConflict) {
            stringbuilder.append(getResources().getString(R.string.text_current_time));
            stringbuilder.append(TimeUtils.formatTime(conditionInfo.mBegin));
            stringbuilder.append("~");
            stringbuilder.append(TimeUtils.formatTime(conditionInfo.mEnd));
            stringbuilder.append(getResources().getString(R.string.text_confict));
        } else {
            stringbuilder.append(getResources().getString(R.string.text_timer_time));
            stringbuilder.append(TimeUtils.formatTime(time));
            stringbuilder.append(getResources().getString(R.string.text_not_include));
        }
        ToastUtils.show(context, stringbuilder.toString());
    }

    private void scheduleWeekSelection(byte weekMask) {
        // The boxes are set from the mask by a runnable posted 150 ms later on the activity's
        // handler, not directly here.
        handler.postDelayed(new WeekSelectionRunnable(this, weekMask), 150);
    }

    @Override
    public void onClick(View v) {
        // Only the delete button is registered with this listener, so any click here asks to
        // confirm deletion; TimeConditionExitDialogListener handles the confirm button.
        DialogUtils.showDialog(context, R.string.text_confirm_del_con,
                DialogType.Common, new TimeConditionExitDialogListener(this), null, true, R.string.text_confirm, R.string.text_cancel);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When the box being unchecked is the only selected day, weekMask still equals that day's
        // bit, so the box is checked again and the last day cannot be cleared. Re-checking calls
        // this method once more with isChecked true, which sees the same mask and changes nothing.
        switch (buttonView.getId()) {
            case R.id.cb_friday:
                if (weekMask == 16) {
                    buttonView.setChecked(true);
                } else {
                    if (isChecked) {
                        fridayBit = 0x10;
                    } else {
                        fridayBit = 0;
                    }
                }
                break;
            case R.id.cb_monday:
                if (weekMask == 1) {
                    buttonView.setChecked(true);
                } else {
                    if (isChecked) {
                        mondayBit = 0x01;
                    } else {
                        mondayBit = 0;
                    }
                }
                break;
            case R.id.cb_satuarday:
                if (weekMask == 32) {
                    buttonView.setChecked(true);
                } else {
                    if (isChecked) {
                        saturdayBit = 0x20;
                    } else {
                        saturdayBit = 0;
                    }
                }
                break;
            case R.id.cb_sunday:
                if (weekMask == 64) {
                    buttonView.setChecked(true);
                } else {
                    if (isChecked) {
                        sundayBit = 0x40;
                    } else {
                        sundayBit = 0;
                    }
                }
                break;
            case R.id.cb_thursday:
                if (weekMask == 8) {
                    buttonView.setChecked(true);
                } else {
                    if (isChecked) {
                        thursdayBit = 0x08;
                    } else {
                        thursdayBit = 0;
                    }
                }
                break;
            case R.id.cb_tuesday:
                if (weekMask == 2) {
                    buttonView.setChecked(true);
                } else {
                    if (isChecked) {
                        tuesdayBit = 0x02;
                    } else {
                        tuesdayBit = 0;
                    }
                }
                break;
            case R.id.cb_wednesday:
                if (weekMask == 4) {
                    buttonView.setChecked(true);
                } else {
                    if (isChecked) {
                        wednesdayBit = 0x04;
                    } else {
                        wednesdayBit = 0;
                    }
                }
                break;

            default:
                break;
        }
        // Recomputed after every change, including the re-check path, from the seven stored day
        // bits.
        weekMask = mondayBit + tuesdayBit + wednesdayBit + thursdayBit + fridayBit + saturdayBit
                + sundayBit;
    }

    // 触发条件中是否已有相同时间的定时
    static boolean hasSameTimer(int time) {
        // The comparison is on minutes after midnight, so 07:30 matches only a TIMER trigger whose
        // mTime is 450.
        for (ConditionInfo condition : GlobalData.macroFullInfo.mTriggers) {
            if (condition.mType == ConditionType.TIMER && condition.mTime == time) {
                return true;
            }
        }
        return false;
    }

    // 时间不在begin~end范围内(跨零点时按两段判断)则提示并返回true
    static boolean checkTimeOutOfRange(TimeConditionSetActivity activity, int begin, int end, int time,
                                       boolean isConflict) {
        // begin > end means the window wraps past midnight, and a time is inside it if it is at
        // least begin or at most end. Example: for the window 1320-120, time 60 passes because 60
        // <= 120, while time 600 is below 1320 and above 120, so it is out of range.
        if (begin > end) {
            // Values of 1440 or more, and negative values, also fail both halves and count as out
            // of range.
            if ((time < begin || time >= 1440) && (time < 0 || time > end)) {
                activity.showConflictToast(isConflict, time);
                return true;
            }
        } else if (time < begin || time > end) {
            activity.showConflictToast(isConflict, time);
            return true;
        }
        return false;
    }
}
