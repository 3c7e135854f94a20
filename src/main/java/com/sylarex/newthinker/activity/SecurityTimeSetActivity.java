/*
 * Lets the user pick a time of day on two looping wheels and a set of weekdays on seven check
 * boxes, starting from the "time" and "week" extras. The time arrives as a count of minutes and is
 * split into hour and minute. The weekdays arrive as a bitmask, and each bit is mirrored into one
 * flag field per day. Each check box change rewrites its day's flag and rebuilds week from all
 * seven flags. Wheel selections and the right toolbar button are handled by separate listener
 * classes that receive this activity.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
 * Description 安防时间设置
 */
public class SecurityTimeSetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private CommonToolbar toolbar;
    //    左右WheelView
    private WheelView hourWheel;// 时
    private WheelView minuteWheel;// 分
    //    显示
    private ArrayList<String> hourItems, minuteItems;

    //    click
    private CheckBox sundayBox;
    private CheckBox mondayBox;
    private CheckBox tuesdayBox;
    private CheckBox wednesdayBox;
    private CheckBox thursdayBox;
    private CheckBox fridayBox;
    private CheckBox saturdayBox;
    int hour, minute;
    /**
     * Weekday bitmask: 0x01 Monday, 0x02 Tuesday, 0x04 Wednesday, 0x08 Thursday, 0x10 Friday, 0x20
     * Saturday, 0x40 Sunday.
     */
    byte week;
    //    控制标实
    private byte mondayFlag, tuesdayFlag, wednesdayFlag, thursdayFlag, fridayFlag, saturdayFlag, sundayFlag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_set_layut);
        initView();
    }

    @Override
    public void initView() {
        hourWheel = (WheelView) findViewById(R.id.time_hour);
        minuteWheel = (WheelView) findViewById(R.id.time_min);
        sundayBox = (CheckBox) findViewById(R.id.cb_sunday);
        mondayBox = (CheckBox) findViewById(R.id.cb_monday);
        tuesdayBox = (CheckBox) findViewById(R.id.cb_tuesday);
        wednesdayBox = (CheckBox) findViewById(R.id.cb_wednesday);
        thursdayBox = (CheckBox) findViewById(R.id.cb_thursday);
        fridayBox = (CheckBox) findViewById(R.id.cb_friday);
        saturdayBox = (CheckBox) findViewById(R.id.cb_satuarday);
        toolbar = (CommonToolbar) findViewById(R.id.security_title);
        toolbar.setMainTitle(R.string.text_time_select);
        // Expects extras holding a byte "week" and an int "time"; a missing key reads as 0.
        Bundle bundle = getIntent().getExtras();
        week = bundle.getByte("week");
        int time = bundle.getInt("time");
        // For example, time 450 gives hour 7 and minute 30.
        hour = time / 60;
        minute = time % 60;
        //    左右滑动选中设置
//        滚轮默认设置
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = getResources().getColor(R.color.tab_text_color_sel);
        style.textColor = Color.GRAY;
        style.selectedTextSize = 20;
        hourItems = TimeUtils.getHourItems();
        minuteItems = TimeUtils.getMinuteItems();
        hourWheel.setWheelAdapter(new RightWheelAdapter(context));
        hourWheel.setSkin(WheelView.Skin.Holo);
        hourWheel.setWheelData(hourItems);
        hourWheel.setWheelSize(5);
        hourWheel.setExtraText("时", getResources().getColor(R.color.ios7_darkwhite), 30, 0);
        hourWheel.setStyle(style);
        hourWheel.setLoop(true);
        minuteWheel.setWheelAdapter(new LeftWheelAdapter(context));
        minuteWheel.setSkin(WheelView.Skin.Holo);
        minuteWheel.setWheelData(minuteItems);
        minuteWheel.setWheelSize(5);
        minuteWheel.setExtraText("分", getResources().getColor(R.color.ios7_darkwhite), 30, 0);
        minuteWheel.setStyle(style);
        minuteWheel.setLoop(true);
        // setSelection takes a position, so hour and minute act as indexes into hourItems and
        // minuteItems.
        hourWheel.setSelection(hour);
        minuteWheel.setSelection(minute);
        //        星期
        if ((week & 0x01) == 1) {
            mondayFlag = 0x01;
            mondayBox.setChecked(true);
        }
        if ((week & 0x02) == 2) {
            tuesdayFlag = 0x02;
            tuesdayBox.setChecked(true);
        }
        if ((week & 0x04) == 4) {
            wednesdayFlag = 0x04;
            wednesdayBox.setChecked(true);
        }
        if ((week & 0x08) == 8) {
            thursdayFlag = 0x08;
            thursdayBox.setChecked(true);
        }
        if ((week & 0x10) == 16) {
            fridayFlag = 0x10;
            fridayBox.setChecked(true);
        }
        if ((week & 0x20) == 32) {
            saturdayFlag = 0x20;
            saturdayBox.setChecked(true);
        }
        if ((week & 0x40) == 64) {
            sundayFlag = 0x40;
            sundayBox.setChecked(true);
        }
//        左右滑动选中事件
        hourWheel.setOnWheelItemSelectedListener(new SecurityTimeHourSelectListener(this));
        minuteWheel.setOnWheelItemSelectedListener(new SecurityTimeMinuteSelectListener(this));
        toolbar.setRightClick(new SecurityTimeSetRightListener(this));
        mondayBox.setOnCheckedChangeListener(this);
        wednesdayBox.setOnCheckedChangeListener(this);
        tuesdayBox.setOnCheckedChangeListener(this);
        thursdayBox.setOnCheckedChangeListener(this);
        fridayBox.setOnCheckedChangeListener(this);
        saturdayBox.setOnCheckedChangeListener(this);
        sundayBox.setOnCheckedChangeListener(this);
    }


    @Override
    public void onMyReceive(Intent intent) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case stores either the day's own bit or zero, keeping the flags in step with the
        // boxes.
        switch (buttonView.getId()) {
            case R.id.cb_monday:
                if (isChecked) {
                    mondayFlag = 0x01;
                } else {
                    mondayFlag = 0x00;
                }
                break;
            case R.id.cb_tuesday:
                if (isChecked) {
                    tuesdayFlag = 0x02;
                } else {
                    tuesdayFlag = 0;
                }
                break;
            case R.id.cb_wednesday:
                if (isChecked) {
                    wednesdayFlag = 0x04;
                } else {
                    wednesdayFlag = 0x00;
                }
                break;
            case R.id.cb_thursday:
                if (isChecked) {
                    thursdayFlag = 0x08;
                } else {
                    thursdayFlag = 0x00;
                }
                break;
            case R.id.cb_friday:
                if (isChecked) {
                    fridayFlag = 0x10;
                } else {
                    fridayFlag = 0x00;
                }
                break;
            case R.id.cb_satuarday:
                if (isChecked) {
                    saturdayFlag = 0x20;
                } else {
                    saturdayFlag = 0x00;
                }
                break;
            case R.id.cb_sunday:
                if (isChecked) {
                    sundayFlag = 0x40;
                } else {
                    sundayFlag = 0x00;
                }
                break;
            default:
                break;
        }
        // Each flag is its own bit or zero, so the sum equals a bitwise OR; for example, Monday
        // and Friday checked give 0x01 + 0x10 = 0x11. week is rebuilt after every change, even for
        // an id the switch does not match.
        week = (byte) (mondayFlag + tuesdayFlag + wednesdayFlag + thursdayFlag + fridayFlag + saturdayFlag + sundayFlag);
    }
}
