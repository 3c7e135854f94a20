/*
 * Lets the user pick door or motion sensors for a quick automatic scene and turns the picks into
 * trigger conditions on the shared GlobalData.macroFullInfo. The intent's "slaveType" flag chooses
 * the sensor kind, and mIcon on the global macro chooses the title, tip and time mode. initView
 * fills the device list and sets either a time-span or a delay display. The onConfirm overloads
 * keep the chosen times in fields. rightClick then reads the chosen devices and those fields,
 * appends one trigger per device, plus one valid-time addition in time-span mode, and moves on to
 * Fb1ListChooseAty.
 */
package com.sylarex.newthinker.scene;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.action.Fb1ListChooseAty;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.DeviceAllInfo;
import com.sylarex.newthinker.callback.RoomSaveListener;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.SceneUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomTimeWheelDialog;
import com.sylarex.newthinker.view.CustomValidTimeWheelDialog;
import com.gl.ConditionInfo;
import com.gl.ConditionType;
import com.gl.DeviceMainType;
import com.gl.SecurityModeType;
import com.gl.SlaveType;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is the toolbar's right-button listener and the time dialogs' listener, so
 * all results come back into its own fields.
 */
public class QuickConditionSetAty extends BaseActivity implements RoomSaveListener, CommonToolbar.RightListener {

    private TextView timeText, timeTitleText;
    private CommonToolbar toolbar;
    private RecyclerView listView;
    private TextView tipText;

    /**
     * True for door sensors and false for motion sensors; it selects slaveType and the empty-list
     * tip text.
     */
    private boolean isDoorSensor;
    CommonAdapter<DeviceAllInfo> adapter;

    List<DeviceAllInfo> devices;
    /**
     * True when the time row holds a delay in minutes (mIcon 26 and 27), false for a start-to-end
     * span (24 and 25); rightClick and the row's click handler both branch on it.
     */
    private boolean isContinueMode;
    /**
     * Span bounds in minutes since midnight, from 0 to 1439 (23 * 60 + 59); read only when not in
     * delay mode.
     */
    private int validStartMinute, validEndMinute;
    /**
     * Delay in whole minutes; it stays 0 until the user confirms a delay.
     */
    private int continueMinutes = 0;

    private SlaveType slaveType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.condition_set_aty_layout);

        // A missing extra counts as true, so the screen falls back to door sensors.
        isDoorSensor = getIntent().getBooleanExtra("slaveType", true);
        if(isDoorSensor){
            slaveType = SlaveType.DOOR_SENSOR;
        }else{
            slaveType = SlaveType.MOTION_SENSOR;

        }

        initView();
    }

    @Override
    public void initView() {
        ViewStub slaveConStub = (ViewStub) findViewById(R.id.slave_con);
        slaveConStub.inflate();

        toolbar = (CommonToolbar) findViewById(R.id.title);
        tipText = (TextView) findViewById(R.id.choose_tip);
        listView = (RecyclerView) findViewById(R.id.choose_list);
        // Only slave devices of the chosen sensor type are listed; the same list backs the adapter
        // and is scanned for isChoose in rightClick.
        devices = SceneUtils.getDeviceList(context, false, DeviceMainType.SLAVE, slaveType);
        // With no devices the time stub is never inflated, so timeText stays null and the time row
        // gets no click listener.
        if (devices.size() == 0) {
            // 没有设备不显示按钮
            toolbar.setRightTextVisible(false);
            // Only the title is set here; an mIcon outside 24 to 27 leaves the default title.
            switch (GlobalData.macroFullInfo.mIcon) {
                case 24:
                    toolbar.setMainTitle(R.string.text_open_door_light);
                    break;
                case 25:
                    toolbar.setMainTitle(R.string.text_has_people_light);
                    break;
                case 26:
                    toolbar.setMainTitle(R.string.text_no_people_lightoff);
                    break;
                case 27:
                    toolbar.setMainTitle(R.string.text_open_door_airoff);
                    break;
            }
            if (isDoorSensor) {
                // 没有设备时提示
                tipText.setText(R.string.text_no_door_siner);
            } else {
                tipText.setText(R.string.text_no_ir_siner);
            }
        } else {
            toolbar.setRightText(getResources().getString(R.string.text_next));
            // 有设备显示时间选择布局
            ViewStub continueTimeStub = (ViewStub) findViewById(R.id.vs_continue_time);
            continueTimeStub.inflate();
            timeText = (TextView) findViewById(R.id.text_time);
            timeTitleText = (TextView) findViewById(R.id.text_time_title);
            switch (GlobalData.macroFullInfo.mIcon) {
                case 24:
                    // 开门开灯
                    toolbar.setMainTitle(R.string.text_open_door_light);
                    isContinueMode = false;
                    tipText.setText(R.string.text_door_sensor_tip1);
                    timeTitleText.setText(R.string.text_valid_time);
                    timeText.setText("00:00~23:59");
                    validStartMinute = 0;
                    // 23 * 60 + 59 = 1439, the last minute of the day, so the default span covers
                    // the whole day.
                    validEndMinute = 23 * 60 + 59;
                    break;
                case 25:
                    // 有人开灯
                    toolbar.setMainTitle(R.string.text_has_people_light);
                    isContinueMode = false;
                    tipText.setText(R.string.text_ir_sensor_tip1);
                    timeTitleText.setText(R.string.text_valid_time);
                    timeText.setText("00:00~23:59");
                    validStartMinute = 0;
                    validEndMinute = 23 * 60 + 59;
                    break;
                case 26:
                    // 无人超时关灯
                    toolbar.setMainTitle(R.string.text_no_people_lightoff);
                    isContinueMode = true;
                    tipText.setText(R.string.text_ir_sensor_tip2);
                    timeTitleText.setText(R.string.text_continue_time);
                    // Shows a zero delay, which matches the initial continueMinutes value.
                    timeText.setText("0" + getResources().getString(R.string.text_min_after));
                    break;
                case 27:
                    toolbar.setMainTitle(R.string.text_open_door_airoff);
                    isContinueMode = true;
                    tipText.setText(R.string.text_door_sensor_tip2);
                    timeTitleText.setText(R.string.text_continue_time);
                    timeText.setText("0" + getResources().getString(R.string.text_min_after));
                    break;
            }
            findViewById(R.id.ll_continue_time).setOnClickListener(this);
        }

        // The adapter is attached even when the list is empty, so the screen still renders the
        // empty tip.
        adapter = new QuickConditionAdapter(this, context, devices);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        listView.addOnItemTouchListener(new RecyclerItemTouchListener(context, listView,
                new QuickConditionItemClick(this)));
        toolbar.setRightClick(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_continue_time:
                // The delay dialog gives hour, minute and second (the three-argument onConfirm),
                // while the span dialog gives start and end times (the four-argument onConfirm).
                if (isContinueMode) {
                    // 延时模式
                    new CustomTimeWheelDialog.Builder().create(context, this);
                } else {
                    // 时段模式
                    new CustomValidTimeWheelDialog.Builder().create(context, this);
                }
                break;
        }
    }

    @Override
    public void rightClick() {
        // 创建宏
        ConditionInfo addInfo = null;
        // Selection lives on each DeviceAllInfo's isChoose flag, not in the adapter, so the chosen
        // set is rebuilt from devices on every click.
        List<DeviceAllInfo> chooseDevList = new ArrayList<DeviceAllInfo>();
        for (DeviceAllInfo item : devices) {
            if (item.isChoose) {
                chooseDevList.add(item);
            }
        }
        // Returning here leaves the global macro untouched when nothing is selected.
        if (chooseDevList.size() == 0) {
            ToastUtils.show(context, R.string.text_please_choose_dev);
            return;
        }

        // Each chosen sensor becomes its own DEVICE trigger that carries the device's mMd5 and
        // mSubId.
        for (DeviceAllInfo item : chooseDevList) {
            ConditionInfo conditionInfo = null;
            switch (GlobalData.macroFullInfo.mIcon) {
                case 24:
                    conditionInfo = new ConditionInfo(ConditionType.DEVICE, item.dev.mMd5,
                            item.dev.mSubId,
                            GlobalData.soLib.conditionHandle
                                    .getDoorMotionValueString(true), 0, 0, 0, 0, 0, "",
                            SecurityModeType.NONE);
                    // The valid-time addition is built once, from the first chosen device, so
                    // every trigger shares a single span.
                    if (addInfo == null) {
                        addInfo = new ConditionInfo(ConditionType.VALID_TIME, "", 0, "",
                                0, 127, validStartMinute,
                                validEndMinute, 0, "", SecurityModeType.NONE);
                    }
                    break;
                case 25:
                    conditionInfo = new ConditionInfo(ConditionType.DEVICE, item.dev.mMd5,
                            item.dev.mSubId,
                            GlobalData.soLib.conditionHandle
                                    .getDoorMotionValueString(true), 0, 0, 0, 0, 0, "",
                            SecurityModeType.NONE);
                    if (addInfo == null) {
                        addInfo = new ConditionInfo(ConditionType.VALID_TIME, "", 0, "", 0, 127,
                                validStartMinute, validEndMinute, 0, "", SecurityModeType.NONE);
                    }
                    break;
                // Only this case asks for the false door/motion value string, and it passes the
                // delay in minutes as a condition argument.
                case 26:
                    conditionInfo = new ConditionInfo(ConditionType.DEVICE, item.dev.mMd5,
                            item.dev.mSubId,
                            GlobalData.soLib.conditionHandle
                                    .getDoorMotionValueString(false),
                            0, 0, 0, 0, continueMinutes, "", SecurityModeType.NONE);
                    break;
                // mIcon 27 and any other value land here, with the true value string plus the
                // delay minutes.
                default:
                    conditionInfo = new ConditionInfo(ConditionType.DEVICE, item.dev.mMd5,
                            item.dev.mSubId,
                            GlobalData.soLib.conditionHandle
                                    .getDoorMotionValueString(true),
                            0, 0, 0, 0, continueMinutes, "", SecurityModeType.NONE);
                    break;
            }
            // Triggers are appended to the shared macro and never replace what is already there.
            GlobalData.macroFullInfo.mTriggers.add((conditionInfo));
        }
        GlobalData.macroFullInfo.mAutoOn = true;
        // The span addition goes in only in time-span mode, where case 24 or 25 has set addInfo.
        if (!isContinueMode) {
            GlobalData.macroFullInfo.mAdditions.add(addInfo);
        }
        startActivity(new Intent(context, Fb1ListChooseAty.class));
        // Finishing means back from the next page skips this screen.
        finish();
    }

    @Override
    public final void onConfirm(String hour, String min, String second) {
        // 延时模式选择，只取分钟
        int time = Integer.valueOf(min);
        continueMinutes = time;
        StringBuilder builder = new StringBuilder();
        // For "5" the text becomes 5 plus the minute and after strings, and for "0" it becomes
        // empty while continueMinutes is set to 0.
        if (time != 0) {
            builder.append(time);
            // 分钟
            builder.append(getResources().getString(R.string.text_minute));
        }
        if (time != 0) {
            builder.append(getResources().getString(R.string.text_after));
        }
        timeText.setText(builder.toString());
    }

    @Override
    public final void onConfirm(String startHour, String startMinute, String endHour,
                                String endMinute) {
        // 时段模式选择
        // 00：30 需要转为总分钟数
        validStartMinute = Integer.valueOf(startHour) * 60 + Integer.valueOf(startMinute);
        validEndMinute = Integer.valueOf(endHour) * 60 + Integer.valueOf(endMinute);
        timeText.setText(startHour + ":" + startMinute + "~" + endHour + ":" + endMinute);
    }
}
