/*
 * Lets the user pick a start and end time on four looping wheels and the days of the week on seven
 * check boxes, then returns them to the caller. The starting values come from the intent as
 * minutes of the day plus a week bit mask. Four small listener classes write each wheel choice
 * straight into the package-visible time fields. onCheckedChanged keeps week in step with the
 * boxes. SaveResultListener reads all five fields when the toolbar's right button is tapped, so
 * those fields are the only state shared between the classes.
 */
package com.sylarex.newthinker.slave.doorlock.authorizepassword;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.wheel.LeftWheelAdapter;
import com.sylarex.newthinker.adapter.wheel.RightWheelAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.utils.TimeUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

/**
 * Acts as its own check-box listener, so one method handles all seven day boxes.
 */
public class SetRegularPasswordAty extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private CommonToolbar toolbar;
    private WheelView startHourWheel, endHourWheel,
            startMinWheel, endMinWheel;
    CheckBox mondayBox, tuesdayBox, wednesdayBox,
            thursdayBox, fridayBox, saturdayBox, sundayBox;

    private ArrayList<String> hourList;
    private ArrayList<String> minList;

    /**
     * These are package-visible so the wheel listeners can write them and SaveResultListener can
     * read them. week holds the day bit mask.
     */
    int startHour, startMin, endHour, endMin, week;
    /**
     * Each field holds its day's bit while that box is checked and 0 otherwise. They start at 0,
     * not from the intent's mask, so week matches the boxes only after each checked box has passed
     * through onCheckedChanged.
     */
    private int mondayValue, tuesdayValue, wednesdayValue,
            thursdayValue, fridayValue, saturdayValue, sundayValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_scene_base_info_set_layout);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        toolbar.setMainTitle(R.string.text_valid_time);
        startHourWheel = (WheelView) findViewById(R.id.start_time_hour);
        startMinWheel = (WheelView) findViewById(R.id.start_time_min);
        mondayBox = (CheckBox) findViewById(R.id.cb_monday);
        tuesdayBox = (CheckBox) findViewById(R.id.cb_tuesday);
        wednesdayBox = (CheckBox) findViewById(R.id.cb_wednesday);
        thursdayBox = (CheckBox) findViewById(R.id.cb_thursday);
        fridayBox = (CheckBox) findViewById(R.id.cb_friday);
        saturdayBox = (CheckBox) findViewById(R.id.cb_satuarday);
        sundayBox = (CheckBox) findViewById(R.id.cb_sunday);

        Intent intent = getIntent();
        int beginTime = intent.getIntExtra("beginTime", 0);
        // The defaults of 0 and 1439 cover a whole day, 00:00 to 23:59.
        int endTime = intent.getIntExtra("endTime", 1439);
        week = intent.getIntExtra("Week", 0);

        // Splits minutes of the day into hour and minute. For example, 510 gives hour 8 and minute
        // 30, and 1439 gives 23 and 59.
        startHour = beginTime / 60;
        startMin = beginTime % 60;
        endHour = endTime / 60;
        endMin = endTime % 60;


        // A single style object is shared by all four wheels.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.BLACK;
        style.textColor = Color.GRAY;
        style.selectedTextSize = 20;
        hourList = TimeUtils.getHourList();
        minList = TimeUtils.getMinuteList();
        startHourWheel.setWheelAdapter(new RightWheelAdapter(this.context));
        startHourWheel.setSkin(WheelView.Skin.Holo);
        startHourWheel.setWheelData(hourList);
        startHourWheel.setWheelSize(3);
        startHourWheel.setExtraText("时", getResources().getColor(R.color.ios7_darkwhite), 30, 0);
        startHourWheel.setStyle(style);
        startHourWheel.setLoop(true);
        startMinWheel.setWheelAdapter(new LeftWheelAdapter(context));
        startMinWheel.setSkin(WheelView.Skin.Holo);
        startMinWheel.setWheelData(minList);
        startMinWheel.setWheelSize(3);
        startMinWheel.setExtraText("分", getResources().getColor(R.color.ios7_darkwhite), 30, 0);
        startMinWheel.setStyle(style);
        startMinWheel.setLoop(true);
        // Selection is by list position, so item n of the hour list must stand for hour n. The
        // minute wheels rely on the same rule.
        startHourWheel.setSelection(startHour);
        startMinWheel.setSelection(startMin);
        startHourWheel.setOnWheelItemSelectedListener(new StartHourListener(this));
        startMinWheel.setOnWheelItemSelectedListener(new StartMinListener(this));
        // The end wheels' container and label are made visible here, so the layout must contain
        // both.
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
        endMinWheel.setWheelData(minList);
        endMinWheel.setWheelSize(3);
        endMinWheel.setExtraText("分", getResources().getColor(R.color.ios7_darkwhite), 30, 0);
        endMinWheel.setStyle(style);
        endMinWheel.setLoop(true);
        endHourWheel.setSelection(endHour);
        endMinWheel.setSelection(endMin);
        endHourWheel.setOnWheelItemSelectedListener(new EndHourListener(this));
        endMinWheel.setOnWheelItemSelectedListener(new EndMinListener(this));

        // The starting mask is applied to the day boxes 150 ms later on the BaseActivity handler.
        // By then the box listeners below have been attached.
        handler.postDelayed(new WeekSelectionRunnable(this, (byte) week), 150);

        mondayBox.setOnCheckedChangeListener(this);
        tuesdayBox.setOnCheckedChangeListener(this);
        wednesdayBox.setOnCheckedChangeListener(this);
        thursdayBox.setOnCheckedChangeListener(this);
        fridayBox.setOnCheckedChangeListener(this);
        saturdayBox.setOnCheckedChangeListener(this);
        sundayBox.setOnCheckedChangeListener(this);

        // Returning the result happens only through this toolbar button. Leaving any other way
        // sends no result code 101.
        toolbar.setRightClick(new SaveResultListener(this));

    }

    /**
     * The week is a bit mask, Monday being the lowest bit; a day that is the only one selected cannot be unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_monday:
                // Example: if week is 0x01 and Monday is unticked, the box is ticked again and
                // mondayValue is left unchanged.
                if (week == 0X01) {
                    buttonView.setChecked(true);
                } else {
                    mondayValue = isChecked ? 0X01 : 0X00;
                }
                break;
            case R.id.cb_tuesday:
                if (week == 0X02) {
                    buttonView.setChecked(true);
                } else {
                    tuesdayValue = isChecked ? 0X02 : 0X00;
                }
                break;
            case R.id.cb_wednesday:
                if (week == 0X04) {
                    buttonView.setChecked(true);
                } else {
                    wednesdayValue = isChecked ? 0X04 : 0X00;
                }
                break;
            case R.id.cb_thursday:
                if (week == 0X08) {
                    buttonView.setChecked(true);
                } else {
                    thursdayValue = isChecked ? 0X08 : 0X00;
                }
                break;
            case R.id.cb_friday:
                if (week == 0X10) {
                    buttonView.setChecked(true);
                } else {
                    fridayValue = isChecked ? 0X10 : 0X00;
                }
                break;
            case R.id.cb_satuarday:
                if (week == 0X20) {
                    buttonView.setChecked(true);
                } else {
                    saturdayValue = isChecked ? 0X20 : 0X00;
                }
                break;
            case R.id.cb_sunday:
                if (week == 0X40) {
                    buttonView.setChecked(true);
                } else {
                    sundayValue = isChecked ? 0X40 : 0X00;
                }
                break;
        }
        // The bits never overlap, so the sum equals a bitwise OR. For example, Monday, Wednesday
        // and Sunday give 0x01 + 0x04 + 0x40 = 0x45.
        week =
                mondayValue + tuesdayValue + wednesdayValue + thursdayValue
                        + fridayValue + saturdayValue + sundayValue;
    }

}
