/*
 * Displays and edits one sub-device of the current home, the device held in GlobalData.editHost.
 * onCreate registers seven broadcast actions, then initView fills the name, room and host rows and
 * sends a single-device state check. refreshTypeView reads the device's SlaveStateInfo into
 * slaveState and, by main and sub type, calls one show method. That method inflates its ViewStub
 * once, then rebinds values on every later call. Broadcasts handled in onMyReceive redraw from
 * fresh state. onClick runs renaming, room moves, deletion, macro-panel safe mode and navigation,
 * and finish can broadcast deviceInfoChange.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.DoorLockHistoryActivity;
import com.sylarex.newthinker.activity.SlaveHistoryActivity;
import com.sylarex.newthinker.adapter.PanelInfoAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.TopSpacingDecoration;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.sylarex.newthinker.view.PannelSecurityView;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.MacroPanelInfo;
import com.gl.MacroPanelType;
import com.gl.RoomInfo;
import com.gl.SlaveStateInfo;
import com.gl.SlaveType;

import java.util.ArrayList;
import java.util.List;

/**
 * Several fields have package access, and helper objects such as SlaveNameConfirmListener,
 * SlaveRoomClickListener and SlaveTimeoutTask are built with this activity. The online and power
 * fields are shared by every layout: whichever show method inflates its stub points them at that
 * layout's views.
 */
public class GLSlaveDetail extends BaseActivity {
     TextView devNameText;
     TextView roomNameText;
    private TextView hostNameText;
    private RecyclerView panelRecyclerView;

    private TextView ioTypeText;
    private TextView switchANameText, switchBNameText, switchCNameText, switchDNameText;
    private TextView switchADurationText, switchBDurationText, switchCDurationText, switchDDurationText;
    Switch safeModeSwitch;
    private TextView doorDurationText, smokeDurationText, waterLeakDurationText;
    private TextView irDurationText;
    private TextView temperatureText, humidityText;
    private TextView power, online;
    private TextView doorStatus, smokeStatus, waterLeakStatus;
    private LinearLayout securityIconLayout;
    private List<MacroPanelInfo> panelInfos;
    private PanelInfoAdapter adapter;
    /**
     * Number of macro panel keys. It sizes the placeholder list in showMacroPanelView and the copy
     * loop for thinkerMacroPanelCheckOk. refreshTypeView lowers it to 1 for MACRO_KEY_1 before the
     * panel view is built.
     */
    private int macroPanelCount = 4;

    /**
     * Computed once in initView. The editing rows are only wired for admins, and onClick checks it
     * again before each edit.
     */
    boolean isHomeAdmin;
    /**
     * Snapshot from slaveHandle, read again on each refreshTypeView. setSafeMode and the
     * failed-mode broadcast change its macro panel flag locally, ahead of a fresh read.
     */
    SlaveStateInfo slaveState;
    private SlaveType slaveType;
    RoomInfo room;
    List<RoomInfo> roomList;

    /**
     * finish() sends deviceInfoChange only when this is true, and passes deviceDeleted as the
     * isDevDel extra.
     */
    boolean needRefreshOnFinish;
    boolean deviceDeleted;

    /**
     * Filled in initView with the rename and delete labels.
     */
    private ArrayList<String> optionNames = new ArrayList<>();

    /**
     * Holds the builder returned by DialogUtils.showInputDialog for the latest rename.
     */
    CustomAlertDialog.Builder confirmDialog;


    /**
     * Each stub field stays null until its layout is inflated. A non-null value marks it done, so
     * later refreshes skip inflate(). Android allows inflate() only once per ViewStub, because the
     * stub leaves its parent.
     */
    private ViewStub macroPanelViewStub, doorSensorViewStub, irSensorViewStub, soundViewStub, rf315mViewStub, acPanelViewStub;
    private ViewStub ioModelViewStub;
    private ViewStub doorLockViewStub;
    private ViewStub smokeSensorViewStub;
    private ViewStub waterLeakViewStub;
    private ViewStub batteryViewStub;

    private ImageView devIcon;


    /**
     * onMyReceive removes this task from the handler whenever a state or settings reply arrives.
     */
    NetTimeoutMessageTask stateCheckTask;

    /**
     * setSafeMode posts this task 3.5 s after sending the mode. Either device reply to the mode
     * change removes it.
     */
    private Runnable safeModeTimeoutTask = new SlaveTimeoutTask(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slave_item_info_aty);

        // These action names match the cases in onMyReceive. The receivers are set up before
        // initView sends its first state request, so a reply delivered through one of them finds
        // them registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerSubStateOk");
        filter.addAction("thinkerMacroPanelCheckOk");
        filter.addAction("thinkerMacroPanelSetOk");
        filter.addAction("onThinkerTempAndHumCalibrationResponse");
        filter.addAction("thinkerSubSetOk");
        filter.addAction("fromDeviceMacroPanelModeOk");
        filter.addAction("fromDeviceMacroPanelModeFailed");
        setBroadcastRegister(filter);
        stateCheckTask = new NetTimeoutMessageTask(context);
        initView();
    }

    /**
     * Builds the parts of the screen that do not depend on device type once, then starts the
     * device-specific drawing and asks for fresh state.
     */
    @Override
    public void initView() {
        optionNames.add(getResources().getString(R.string.text_rechristen));
        optionNames.add(getResources().getString(R.string.text_delete));

        devIcon = (ImageView) findViewById(R.id.dev_icon);
        roomNameText = (TextView) findViewById(R.id.room_name);
        hostNameText = (TextView) findViewById(R.id.host_name);
        devNameText = (TextView) findViewById(R.id.dev_name);
        devNameText.setText(GlobalData.editHost.mName);

        // Only admins get a visible delete button and clickable room and name rows. For other
        // users these views keep no listener.
        isHomeAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        if (isHomeAdmin) {
            Button delBtn = (Button) findViewById(R.id.btn_del_dev);
            delBtn.setVisibility(View.VISIBLE);
            delBtn.setOnClickListener(this);
            findViewById(R.id.rl_room).setOnClickListener(this);
            findViewById(R.id.rl_dev_name).setOnClickListener(this);
        }

        // Must run before the host lookup below, because it loads slaveState, whose mHostDeviceId
        // that loop reads.
        refreshTypeView();


        // Linear scan over every device in the home, stopping at the first id match. With no
        // match, the host row keeps its layout text.
        List<DeviceInfo> deviceInfos = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        for (DeviceInfo deviceInfo : deviceInfos) {
            if (deviceInfo.mDeviceId == slaveState.mHostDeviceId) {
                hostNameText.setText(deviceInfo.mName);
                break;
            }
        }

        room = DeviceUtils.getEditHostRoom(context, GlobalData.currentHome.mHomeId);
        roomNameText.setText(room.mName);

        // Asks the gateway library for this device's current state. The reply is expected through
        // the broadcasts handled in onMyReceive.
        GlobalData.soLib.deviceHandle.deviceSingleStateCheckReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }

    /**
     * Re-reads type and state from the library and dispatches to one show method. It can be called
     * any number of times, since each show method inflates only on its first call.
     */
    private void refreshTypeView() {
        // Without a selected device, or once the screen is closing (its device may be deleted), no
        // type view is drawn and slaveState keeps its previous value.
        if (GlobalData.editHost == null || isFinishing()) return;
        // slaveType decides the layout for non-RF315M devices and is also read by showIoView and
        // showMacroPanelView.
        slaveType = GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType);
        slaveState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        // The RF315M main type is checked before the sub type, so its sub type never reaches the
        // switch below.
        if(GlobalData.editHost.mMainType == DeviceMainType.RF315M) {
            devIcon.setVisibility(View.GONE);
            showRf315mView();
        } else {
            switch (slaveType) {
                // A plain relay has no battery, so true hides the power row. RELAY_BETTER passes
                // false and shows its battery level.
                case RELAY:
                    devIcon.setVisibility(View.GONE);
                    showBatteryView(true);
                    break;
                case RELAY_BETTER:
                    devIcon.setBackgroundResource(R.drawable.room_extension);
                    showBatteryView(false);
                    break;
                case DOOR_SENSOR:
                case SHAKE_SENSOR:
                    devIcon.setBackgroundResource(R.drawable.room_doorsensor);
                    showDoorSensorView();
                    break;
                case MOTION_SENSOR:
                    devIcon.setBackgroundResource(R.drawable.room_motionsensor);
                    showIrSensorView();
                    break;
                case IO_MODULA:
                case IO_MODULA_NEUTRAL:
                case FB1_NEUTRAL_1:
                case FB1_NEUTRAL_2:
                case FB1_NEUTRAL_3:
                case FB1_1:
                case FB1_2:
                case FB1_3:
                    devIcon.setBackgroundResource(R.drawable.room_fb2);
                    showIoView();
                    break;
                // Falls through on purpose: the key count must be 1 before showMacroPanelView
                // sizes its list. MACRO_KEY_4 keeps the default 4. The icon for both is set inside
                // showMacroPanelView.
                case MACRO_KEY_1:
                    macroPanelCount = 1;
                case MACRO_KEY_4:
                    showMacroPanelView();
                    break;
                case DOORLOCK:
                case DOORLOCK_V2:
                    devIcon.setBackgroundResource(R.drawable.room_doorlock);
                    showDoorLockView();
                    break;
                case SIREN:
                    devIcon.setBackgroundResource(R.drawable.room_soundlightsiren);
                    showSoundView();
                    break;
                case AIR_CON_PANEL:
                    devIcon.setBackgroundResource(R.drawable.add_feekback_acpanel_guide);
                    showAcPanelView();
                    break;
                case SMOKE_SENSOR:
                    devIcon.setBackgroundResource(R.drawable.icon_smoke_sensor);
                    showSmokeSensorView();
                    break;
                // After drawing, control falls into default, which does nothing. Types not listed
                // here keep only the common header rows.
                case WATER_LEAK_SENSOR:
                    devIcon.setBackgroundResource(R.drawable.icon_waterleak_sensor);
                    showWaterLeakView();
                default:
                    break;
            }
        }
    }


    /**
     * Each case refreshes part of the screen after the gateway answers. Most first dismiss the
     * loading HUD and cancel the matching timeout, so that no timeout task runs after a reply.
     */
    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "thinkerSubStateOk":
                SimpleHUD.dismiss();
                handler.removeCallbacks(stateCheckTask);
                refreshTypeView();
                break;
            // Copies the first macroPanelCount entries of the shared panel list over the
            // placeholders by index. The shared list must therefore hold at least that many
            // entries. The adapter receives the same list object it was built with.
            case "thinkerMacroPanelCheckOk":
                if (GlobalData.panelInfoList.size() > 0) {
                    for (int i = 0; i < macroPanelCount; i++) {
                        panelInfos.set(i, GlobalData.panelInfoList.get(i));
                    }
                    adapter.refreshData(panelInfos);
                }
                // A missing needSync extra counts as true, so the sync toast appears unless the
                // sender passes false.
                if (intent.getBooleanExtra("needSync", true)) {
                    ToastUtils.show(context, R.string.text_sync_macropanel);
                    break;
                }
                break;
            // After a key is set, the panel contents are fetched again, and that reply lands in
            // thinkerMacroPanelCheckOk.
            case "thinkerMacroPanelSetOk":
                GlobalData.soLib.slaveHandle.thinkerMacroPanelCheckReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                break;
            // setSafeMode has already flipped the flag locally, so a failure flips it back. It
            // then falls into the success case to dismiss the HUD, stop the timeout and redraw.
            case "fromDeviceMacroPanelModeFailed":
                slaveState.mMacroPanelSafeMode = !slaveState.mMacroPanelSafeMode;
                ToastUtils.show(context, R.string.text_operate_fail);
            // refreshSafeMode(false) redraws the switch and the list or icon without starting
            // another panel check.
            case "fromDeviceMacroPanelModeOk":
                SimpleHUD.dismiss();
                handler.removeCallbacks(safeModeTimeoutTask);
                refreshSafeMode(false);
                break;
            // Both replies mean a setting changed. A new state check is sent, and the screen
            // meanwhile redraws from what slaveHandle currently holds.
            case "thinkerSubSetOk":
            case "onThinkerTempAndHumCalibrationResponse":
                SimpleHUD.dismiss();
                handler.removeCallbacks(stateCheckTask);
                GlobalData.soLib.deviceHandle.deviceSingleStateCheckReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                refreshTypeView();
                break;
            default:
                break;
        }
    }

    /**
     * Shows online status, temperature, humidity and, unless gone is true, battery for relay
     * devices. When gone is true the power field is never assigned, which is why every use of
     * power is guarded by !gone.
     */
    private void showBatteryView(boolean gone) {
        if (batteryViewStub == null) {
            batteryViewStub = (ViewStub) findViewById(R.id.item_battery);
            batteryViewStub.inflate();

            online = (TextView) findViewById(R.id.item_battery_online);

            // The layout is inflated only once, so the first call decides whether the power row
            // exists. For a given device, later calls pass the same value.
            if (gone) {
                findViewById(R.id.rl_power_battery).setVisibility(View.GONE);
            } else {
                power = (TextView) findViewById(R.id.item_battery_power);
            }
            temperatureText = (TextView) findViewById(R.id.item_battery_temperature);
            humidityText = (TextView) findViewById(R.id.item_battery_humidity);

            findViewById(R.id.rl_hum_battery).setOnClickListener(this);
            findViewById(R.id.rl_tem_battery).setOnClickListener(this);
        }
        if (slaveState.mOnline == DevConnectState.OFFLINE) {
            online.setText(R.string.connstus_disconnect);
        } else {
            online.setText(R.string.connstus_connected);
            // The stored value is in tenths of a degree: 235 becomes 23.5 and is shown as
            // "23.5°C".
            float tempreture = slaveState.mRelayTemperatureTen / (float) 10;
            if (!gone) {
                // Battery is stored in tens of percent: 8 is shown as "80%". Humidity below is
                // already a percentage.
                power.setText((slaveState.mRelayBattery * 10) + "%");
            }
            temperatureText.setText(tempreture + "\u00b0C");
            humidityText.setText(slaveState.mRelayHumidity + "%");
        }

    }

    /**
     * Shows up to four switch channels, each with a name and an open or closed state with its
     * duration, for IO modules and FB1 panels. Names are fetched only at first inflation, and
     * renames update the text views directly.
     */
    private void showIoView() {
        if (ioModelViewStub == null) {
            ioModelViewStub = (ViewStub) findViewById(R.id.io_model);
            ioModelViewStub.inflate();

            switchANameText = (TextView) findViewById(R.id.fb_a_name);
            switchBNameText = (TextView) findViewById(R.id.fb_b_name);
            switchCNameText = (TextView) findViewById(R.id.fb_c_name);
            switchDNameText = (TextView) findViewById(R.id.fb_d_name);

            switchADurationText = (TextView) findViewById(R.id.a_duration);
            switchBDurationText = (TextView) findViewById(R.id.b_duration);
            switchCDurationText = (TextView) findViewById(R.id.c_duration);
            switchDDurationText = (TextView) findViewById(R.id.d_duration);

            online = (TextView) findViewById(R.id.item_io_online);
            ioTypeText = (TextView) findViewById(R.id.item_io_type);

            findViewById(R.id.ll_a_name).setOnClickListener(this);
            findViewById(R.id.ll_b_name).setOnClickListener(this);
            findViewById(R.id.ll_c_name).setOnClickListener(this);
            findViewById(R.id.ll_d_name).setOnClickListener(this);

            // Channel numbers 1 to 4 map to rows A to D, the same ids onClick passes to
            // showRenameDialog.
            String aName = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId,
                    GlobalData.editHost.mDeviceId, 1);
            String bName = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId,
                    GlobalData.editHost.mDeviceId, 2);
            String cName = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId,
                    GlobalData.editHost.mDeviceId, 3);
            String dName = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId,
                    GlobalData.editHost.mDeviceId, 4);

            // An empty or null name shows the "not set" text. That text is then what the rename
            // dialog pre-fills.
            if (TextUtils.isEmpty(aName)) {
                switchANameText.setText(R.string.text_no_setting);
            } else {
                switchANameText.setText(aName);
            }
            if (TextUtils.isEmpty(bName)) {
                switchBNameText.setText(R.string.text_no_setting);
            } else {
                switchBNameText.setText(bName);
            }
            if (TextUtils.isEmpty(cName)) {
                switchCNameText.setText(R.string.text_no_setting);
            } else {
                switchCNameText.setText(cName);
            }
            if (TextUtils.isEmpty(dName)) {
                switchDNameText.setText(R.string.text_no_setting);
            } else {
                switchDNameText.setText(dName);
            }
        }
        // Unlike the name rows, the notification row is made visible and wired on every call,
        // which is harmless because the same listener is set again.
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_notify);
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.setOnClickListener(this);
        if (slaveState.mOnline == DevConnectState.OFFLINE) {
            online.setText(R.string.connstus_disconnect);
        } else {
            online.setText(R.string.connstus_connected);
            // Entry i of mDurations belongs to switch A, B, C or D in order. Entries past the
            // fourth are ignored. Offline devices keep whatever durations were last drawn.
            if (slaveState.mDurations.size() > 0) {
                for (int i = 0; i < slaveState.mDurations.size(); i++) {
                    switch (i) {
                        case 0:
                            setDurationText(slaveState.mDurations.get(i), switchADurationText, slaveState.mSwitchA, false);
                            break;
                        case 1:
                            setDurationText(slaveState.mDurations.get(i), switchBDurationText, slaveState.mSwitchB, false);
                            break;
                        case 2:
                            setDurationText(slaveState.mDurations.get(i), switchCDurationText, slaveState.mSwitchC, false);
                            break;
                        case 3:
                            setDurationText(slaveState.mDurations.get(i), switchDDurationText, slaveState.mSwitchD, false);
                            break;
                    }
                }
            } else {
                // With no durations reported, each row shows its state with "just now".
                setDurationText(0, switchADurationText, slaveState.mSwitchA, false);
                setDurationText(0, switchBDurationText, slaveState.mSwitchB, false);
                setDurationText(0, switchCDurationText, slaveState.mSwitchC, false);
                setDurationText(0, switchDDurationText, slaveState.mSwitchD, false);
            }
        }

        // Java matches case labels wherever default appears, so default covers IO_MODULA and
        // IO_MODULA_NEUTRAL, which keep all four rows.
        switch (slaveType) {
            default:
                ioTypeText.setText(R.string.text_io_control);
                break;
            // The non-neutral FB1 cases set their label, then fall into the neutral case of the
            // same size. There, the if only overrides the label for the neutral type, and both
            // hide the rows beyond their channel count.
            case FB1_3:
                ioTypeText.setText(R.string.text_fb_3);
            case FB1_NEUTRAL_3:
                if (slaveType == SlaveType.FB1_NEUTRAL_3) {
                    ioTypeText.setText(R.string.text_fb_neutral_3);
                }
                findViewById(R.id.ll_d_name).setVisibility(View.GONE);
                findViewById(R.id.ll_d_time).setVisibility(View.GONE);
                break;
            case FB1_2:
                ioTypeText.setText(R.string.text_fb_2);
            case FB1_NEUTRAL_2:
                if (slaveType == SlaveType.FB1_NEUTRAL_2) {
                    ioTypeText.setText(R.string.text_fb_neutral_2);
                }
                findViewById(R.id.ll_c_name).setVisibility(View.GONE);
                findViewById(R.id.ll_d_name).setVisibility(View.GONE);
                findViewById(R.id.ll_c_time).setVisibility(View.GONE);
                findViewById(R.id.ll_d_time).setVisibility(View.GONE);
                break;
            case FB1_1:
                ioTypeText.setText(R.string.text_fb_1);
            case FB1_NEUTRAL_1:
                if (slaveType == SlaveType.FB1_NEUTRAL_1) {
                    ioTypeText.setText(R.string.text_fb_neutral_1);
                }
                findViewById(R.id.ll_b_name).setVisibility(View.GONE);
                findViewById(R.id.ll_c_name).setVisibility(View.GONE);
                findViewById(R.id.ll_d_name).setVisibility(View.GONE);
                findViewById(R.id.ll_b_time).setVisibility(View.GONE);
                findViewById(R.id.ll_c_time).setVisibility(View.GONE);
                findViewById(R.id.ll_d_time).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds "state(duration)" from a duration in seconds. isOpen picks the open or closed
     * wording, and isSensor picks presence wording instead of open and closed.
     */
    private void setDurationText(int durations, TextView durationText, boolean isOpen, boolean isSensor) {
        Log.e("GLSlaveDetail", "setFbDurations: ");
        StringBuilder builder = new StringBuilder();
        if (isOpen) {
            if (isSensor) {
                builder.append(getString(R.string.text_slave_status_has_person));
            } else {
                builder.append(getString(R.string.text_curtain_open));
            }
        } else {
            if (isSensor) {
                builder.append(getString(R.string.text_slave_status_no_person));
            } else {
                builder.append(getString(R.string.text_curtain_close));
            }
        }
        if (durations == 0) {
            builder.append("(");
            builder.append(getString(R.string.text_just_now));
            builder.append(")");
        } else {
            // Splits seconds into days, hours, minutes and seconds. For 90061: day = 1, hour =
            // 3661 / 3600 = 1, minute = 61 / 60 = 1, second = 1. Zero days, hours or minutes are
            // left out, but seconds always appear, so 3600 yields "1" hour then "0" second.
            int day = durations / (60 * 60 * 24);
            int hour = (durations - day * 24 * 60 * 60) / 3600;
            int minute = (durations - hour * 60 * 60 - day * 24 * 60 * 60) / 60;
            int second = durations - minute * 60 - hour * 3600 - day * 24 * 60 * 60;
            builder.append("(");
            if (day != 0) {
                builder.append(day);
                builder.append(getString(R.string.text_day));
            }
            if (hour != 0) {
                builder.append(hour);
                builder.append(getString(R.string.text_hour));
            }
            if (minute != 0) {
                builder.append(minute);
                builder.append(getString(R.string.text_minute));
            }
            builder.append(second);
            builder.append(getString(R.string.text_second));
            builder.append(")");
        }
        durationText.setText(builder.toString());
    }

    /**
     * Shows the macro panel keys and the safe-mode switch. macroPanelCount must already be final
     * here, because it fixes the placeholder list and the security icon.
     */
    private void showMacroPanelView() {
        if (macroPanelViewStub == null) {
            devIcon.setBackgroundResource(R.drawable.room_macropane);
            macroPanelViewStub = (ViewStub) findViewById(R.id.item_macropanel);
            macroPanelViewStub.inflate();
            safeModeSwitch = (Switch) findViewById(R.id.pannl_swicht_btn);
            securityIconLayout = (LinearLayout) findViewById(R.id.ll_security_icon);
            panelRecyclerView = (RecyclerView) findViewById(R.id.pannel_info);
            PannelSecurityView securityView = (PannelSecurityView) findViewById(R.id.security_icon);
            // The security view gets the key count as a byte: 1 or 4.
            securityView.setImgAndRoad((byte) macroPanelCount);
            // Placeholders numbered 1 to macroPanelCount, all of type CLEAN, give the list its
            // final size. thinkerMacroPanelCheckOk later replaces them in place.
            panelInfos = new ArrayList<>();
            for (int i = 0; i < macroPanelCount; i++) {
                MacroPanelInfo panelInfo = new MacroPanelInfo(i + 1, MacroPanelType.CLEAN, 0, "");
                panelInfos.add(panelInfo);
            }
            // The adapter and onMyReceive share the panelInfos list, so replacing entries and
            // calling refreshData updates the rows.
            adapter = new PanelInfoAdapter(context, panelInfos, true);
            panelRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            TopSpacingDecoration decoration = new TopSpacingDecoration(2);
            panelRecyclerView.addItemDecoration(decoration);
            panelRecyclerView.setAdapter(adapter);

            TextView subTypeText = (TextView) findViewById(R.id.item_macropanel_type);
            if (slaveType == SlaveType.MACRO_KEY_1) {
                subTypeText.setText(R.string.text_slave_type_macro_panel_1);
            } else {
                subTypeText.setText(R.string.text_slave_type_macro_panel_4);
            }
            safeModeSwitch.setOnClickListener(this);
            panelRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, panelRecyclerView, new SlaveMacroKeyClickListener(this)));
        }
        // Runs on every refresh with true, so each redraw outside safe mode also asks for the
        // current panel contents.
        refreshSafeMode(true);

    }

    /**
     * Mirrors slaveState.mMacroPanelSafeMode onto the switch. In safe mode it shows the security
     * icon in place of the key list. It needs the views from showMacroPanelView, and a panel check
     * is sent only when needReq is true and safe mode is off.
     */
    final void refreshSafeMode(boolean needReq) {
        safeModeSwitch.setChecked(slaveState.mMacroPanelSafeMode);
        if (slaveState.mMacroPanelSafeMode) {
            securityIconLayout.setVisibility(View.VISIBLE);
            panelRecyclerView.setVisibility(View.GONE);
        } else {
            securityIconLayout.setVisibility(View.GONE);
            panelRecyclerView.setVisibility(View.VISIBLE);
            // Callers that redraw after a local toggle or a device reply pass false, so no extra
            // panel check is sent.
            if (!needReq) return;
            GlobalData.soLib.slaveHandle.thinkerMacroPanelCheckReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        }
    }

    /**
     * RF315M devices show only a fixed type label and a history link. The layout has no state
     * values, so later refreshes do nothing.
     */
    private void showRf315mView() {
        if (rf315mViewStub == null) {
            rf315mViewStub = (ViewStub) findViewById(R.id.item_rf315m);
            rf315mViewStub.inflate();
            // This id is shared with the macro panel layout. On this path that layout is never
            // inflated, so the lookup finds the label inside the RF315M layout.
            TextView subTypeText = (TextView) findViewById(R.id.item_macropanel_type);
            subTypeText.setText(R.string.text_other_dev);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_history);
            layout.setVisibility(View.VISIBLE);
            layout.setOnClickListener(this);
        }
    }

    /**
     * Shows a door or shake sensor with battery, open or closed state, and how long it has held
     * that state.
     */
    private void showDoorSensorView() {

        if (doorSensorViewStub == null) {
            doorSensorViewStub = (ViewStub) findViewById(R.id.item_doorsensor);

            doorSensorViewStub.inflate();

            online = (TextView) findViewById(R.id.item_doorsensor_online);
            doorDurationText = (TextView) findViewById(R.id.text_duration);
            doorStatus = (TextView) findViewById(R.id.item_doorsensor_status);
            power = (TextView) findViewById(R.id.item_doorsensor_power);
            TextView name = (TextView) findViewById(R.id.item_doorsensor_type);
            name.setText(R.string.text_slave_type_door_sensor);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_notify);
            relativeLayout.setVisibility(View.VISIBLE);
            relativeLayout.setOnClickListener(this);
            RelativeLayout historyLayout = (RelativeLayout) findViewById(R.id.rl_history);
            historyLayout.setVisibility(View.VISIBLE);
            historyLayout.setOnClickListener(this);
        }
        if (slaveState.mOnline == DevConnectState.OFFLINE) {
            online.setText(R.string.connstus_disconnect);
        } else {
            online.setText(R.string.connstus_connected);
            // Sensor battery is stored in fifths: 4 becomes "80%". The same scale is used by the
            // infrared, smoke and water-leak views.
            power.setText(slaveState.mSensorBattery * 20 + "%");
            if (slaveState.mSensorState) {
                doorStatus.setText(R.string.text_door_open);
            } else {
                doorStatus.setText(R.string.text_door_close);
            }
            // Only the first duration applies to a single-contact sensor. false selects the open
            // and closed wording.
            if (slaveState.mDurations.size() > 0) {
                setDurationText(slaveState.mDurations.get(0), doorDurationText, slaveState.mSensorState, false);
            } else {
                setDurationText(0, doorDurationText, slaveState.mSensorState, false);
            }

        }

    }

    /**
     * Shows a motion sensor. Its presence label is stored in doorStatus, and true in
     * setDurationText selects the person and no-person wording.
     */
    private void showIrSensorView() {
        if (irSensorViewStub == null) {
            irSensorViewStub = (ViewStub) findViewById(R.id.item_irsensor);
            irSensorViewStub.inflate();

            online = (TextView) findViewById(R.id.item_irsensor_online);
            irDurationText = (TextView) findViewById(R.id.text_ir_duration);
            power = (TextView) findViewById(R.id.item_irsensor_power);
            doorStatus = (TextView) findViewById(R.id.item_irsensor_status);

            TextView name = (TextView) findViewById(R.id.item_irsensor_type);
            name.setText(R.string.text_slave_type_ir_sensor);

            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_notify);
            relativeLayout.setVisibility(View.VISIBLE);
            relativeLayout.setOnClickListener(this);

            RelativeLayout historyLayout = (RelativeLayout) findViewById(R.id.rl_history);
            historyLayout.setVisibility(View.VISIBLE);
            historyLayout.setOnClickListener(this);
        }

        if (slaveState.mOnline == DevConnectState.OFFLINE) {
            online.setText(R.string.connstus_disconnect);
        } else {
            online.setText(R.string.connstus_connected);
            power.setText(slaveState.mSensorBattery * 20 + "%");
            if (slaveState.mSensorState) {
                doorStatus.setText(R.string.text_slave_status_has_person);
            } else {
                doorStatus.setText(R.string.text_slave_status_no_person);
            }
            if (slaveState.mDurations.size() > 0) {
                setDurationText(slaveState.mDurations.get(0), irDurationText, slaveState.mSensorState, true);
            } else {
                setDurationText(0, irDurationText, slaveState.mSensorState, true);
            }

        }

    }


    /**
     * Shows online status for the siren. The bell and siren rows open the tone chooser with a
     * different bellType.
     */
    private void showSoundView() {
        if (soundViewStub == null) {
            soundViewStub = (ViewStub) findViewById(R.id.item_sound);
            soundViewStub.inflate();
            TextView typeTv = (TextView) findViewById(R.id.item_sound_type);
            typeTv.setText(R.string.text_slave_type_sound);
            online = (TextView) findViewById(R.id.item_sound_online);
            findViewById(R.id.item_bell_layout).setOnClickListener(this);
            findViewById(R.id.item_siren_layout).setOnClickListener(this);
        }

        if (slaveState.mOnline == DevConnectState.OFFLINE) {
            online.setText(R.string.connstus_disconnect);
        } else {
            online.setText(R.string.connstus_connected);
        }
    }

    /**
     * The air-conditioning panel view only reports whether the device is online.
     */
    private void showAcPanelView() {
        if (acPanelViewStub == null) {
            acPanelViewStub = (ViewStub) findViewById(R.id.ac_panel);
            acPanelViewStub.inflate();
            TextView typeTv = (TextView) findViewById(R.id.item_ac_panel_type);
            typeTv.setText(R.string.text_slave_type_acpanel);
            online = (TextView) findViewById(R.id.item_ac_panel_online);
        }

        if (slaveState.mOnline == DevConnectState.OFFLINE) {
            online.setText(R.string.connstus_disconnect);
        } else {
            online.setText(R.string.connstus_connected);
        }
    }

    /**
     * Shows the lock's online state and battery, plus a history link that onClick routes by lock
     * version.
     */
    private void showDoorLockView() {
        if (doorLockViewStub == null) {
            doorLockViewStub = (ViewStub) findViewById(R.id.item_lock);
            doorLockViewStub.inflate();
            online = (TextView) findViewById(R.id.item_lock_online);
            power = (TextView) findViewById(R.id.item_lock_power);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_history);
            relativeLayout.setVisibility(View.VISIBLE);
            relativeLayout.setOnClickListener(this);
        }

        if (slaveState.mOnline == DevConnectState.OFFLINE) {
            online.setText(R.string.connstus_disconnect);
        } else {
            online.setText(R.string.connstus_connected);
            // The lock battery is shown as the raw number, with no scaling or percent sign.
            power.setText("" + slaveState.mDoorLockBattery);
        }
    }

    /**
     * Shows a smoke sensor's state. It separates a device that must be bound to its host again
     * from plain offline or online.
     */
    private void showSmokeSensorView() {
        if (smokeSensorViewStub == null) {
            smokeSensorViewStub = (ViewStub) findViewById(R.id.item_smokesensor);
            smokeSensorViewStub.inflate();

            online = (TextView) findViewById(R.id.item_smokesensor_online);
            smokeDurationText = (TextView) findViewById(R.id.text_duration);
            smokeStatus = (TextView) findViewById(R.id.item_smokesensor_status);
            power = (TextView) findViewById(R.id.item_smokesensor_power);
            TextView name = (TextView) findViewById(R.id.item_smokesensor_type);
            name.setText(R.string.text_slave_type_smoke_sensor);

            RelativeLayout historyLayout = (RelativeLayout) findViewById(R.id.rl_history);
            historyLayout.setVisibility(View.VISIBLE);
            historyLayout.setOnClickListener(this);
        }
        // For either non-connected state only the label changes, and battery and smoke text keep
        // their last values.
        if (slaveState.mOnline == DevConnectState.OFFLINE) {
            online.setText(R.string.connstus_disconnect);
        } else if (slaveState.mOnline == DevConnectState.NEED_BIND_AGAIN) {
            online.setText(R.string.text_need_bind_host_again);
        } else {
            online.setText(R.string.connstus_connected);
            power.setText(slaveState.mSensorBattery * 20 + "%");
            if (slaveState.mSensorState) {
                smokeStatus.setText(R.string.text_slave_status_has_smoke);
            } else {
                smokeStatus.setText(R.string.text_slave_status_no_smoke);
            }
        }
    }

    /**
     * Shows a water-leak sensor with battery and leak state.
     */
    private void showWaterLeakView() {
        if (waterLeakViewStub == null) {
            waterLeakViewStub = (ViewStub) findViewById(R.id.item_waterleaksensor);
            waterLeakViewStub.inflate();

            // The lookups use the door sensor's view ids. findViewById resolves them inside
            // whichever of those layouts was inflated.
            online = (TextView) findViewById(R.id.item_doorsensor_online);
            waterLeakDurationText = (TextView) findViewById(R.id.text_duration);
            waterLeakStatus = (TextView) findViewById(R.id.item_doorsensor_status);
            power = (TextView) findViewById(R.id.item_doorsensor_power);
            TextView name = (TextView) findViewById(R.id.item_doorsensor_type);
            name.setText(R.string.text_slave_type_waterleak_sensor);

            RelativeLayout historyLayout = (RelativeLayout) findViewById(R.id.rl_history);
            historyLayout.setVisibility(View.VISIBLE);
            historyLayout.setOnClickListener(this);
        }
        if (slaveState.mOnline == DevConnectState.OFFLINE) {
            online.setText(R.string.connstus_disconnect);
        } else {
            online.setText(R.string.connstus_connected);
            power.setText(slaveState.mSensorBattery * 20 + "%");
            if (slaveState.mSensorState) {
                waterLeakStatus.setText(R.string.text_slave_status_has_waterleak);
            } else {
                waterLeakStatus.setText(R.string.text_slave_status_no_waterleak);
            }
        }
    }

    /**
     * Shows the dialog for entering a new name of the device or of one of its switches.
     */
    private void showRenameDialog(String name, boolean isSwitch, byte id, TextView textView) {
        // id 0 with isSwitch false means the device itself, and textView is null. Ids 1 to 4 name
        // switch channels A to D and pass the row to update.
        confirmDialog = DialogUtils.showInputDialog(context, R.string.text_input_new_name, name, new SlaveNameConfirmListener(this, isSwitch, textView, id));

    }


    /**
     * Single click handler for every row wired in this activity. Edit actions repeat the admin
     * check because a row can be wired by a show method that does not look at isHomeAdmin.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_bell_layout:
                startChooseSong(true);
                break;
            case R.id.btn_del_dev:
                if (!isHomeAdmin) return;
                // Deletion needs the host reachable. The RC state read with this device's id
                // decides between an offline toast and the delete confirmation.
                if (GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId).mOnline == DevConnectState.OFFLINE) {
                    ToastUtils.show(context, R.string.text_host_offline);
                } else {
                    showConfirmDialog(R.string.text_delete_this_device, false, false);
                }
                break;
            case R.id.item_siren_layout:
                startChooseSong(false);
                break;
            // The current label text, possibly the "not set" text, pre-fills the dialog. The byte
            // is the channel number used by getSwitchNoteName.
            case R.id.ll_a_name:
                if (!isHomeAdmin) return;
                showRenameDialog(switchANameText.getText().toString(), true, (byte) 1, switchANameText);
                break;
            case R.id.ll_b_name:
                if (!isHomeAdmin) return;
                showRenameDialog(switchBNameText.getText().toString(), true, (byte) 2, switchBNameText);
                break;
            case R.id.ll_c_name:
                if (!isHomeAdmin) return;
                showRenameDialog(switchCNameText.getText().toString(), true, (byte) 3, switchCNameText);
                break;
            case R.id.ll_d_name:
                if (!isHomeAdmin) return;
                showRenameDialog(switchDNameText.getText().toString(), true, (byte) 4, switchDNameText);
                break;
            case R.id.rl_dev_name:
                if (!isHomeAdmin) return;
                showRenameDialog(GlobalData.editHost.mName, false, (byte) 0, null);
                break;
            // A Switch toggles its checked state before the click listener runs, so isChecked() is
            // the state the user asked for.
            case R.id.pannl_swicht_btn:
                if (!slaveState.mMacroPanelSafeMode) {
                    // The stored flag is off, so this click enables safe mode, which first needs
                    // confirmation. The requested state goes to the dialog's listeners.
                    showConfirmDialog(R.string.text_panel_switch_mode_change_tip, true, safeModeSwitch.isChecked());
                } else {
                    // Leaving safe mode needs no confirmation and is applied at once.
                    setSafeMode(safeModeSwitch.isChecked());
                }
                break;
            case R.id.rl_notify:
                startActivity(new Intent(context, SlaveNotificationSetActivity.class));
                break;
            case R.id.rl_hum_battery:
                startHumitureCalibration(true);
                break;
            case R.id.rl_tem_battery:
                startHumitureCalibration(false);
                break;
            case R.id.rl_room:
                if (!isHomeAdmin) return;
                // The room list is loaded once and cached. The default room, with id 0, is put
                // first only when the home returned at least one room.
                if (roomList == null) {
                    roomList = GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId);
                    if (GatherUtil.isNotEmpty(roomList)) {
                        RoomInfo defaultRoom = new RoomInfo(0, getResources().getString(R.string.text_default_room), 1, "", 0);
                        roomList.add(0, defaultRoom);
                    }
                }
                // With one or no entries there is nothing to move to, so no dialog opens.
                if (roomList.size() <= 1) return;
                new CustomItemDialog.Builder().create(context, new SlaveRoomAdapter(this, context, roomList),
                        new SlaveRoomClickListener(this)).show();
                break;
            // The sub type is read again here rather than from slaveType. DOORLOCK_V2 gets the
            // lock history screen, and every other type the generic one.
            case R.id.rl_history:
                if (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType) == SlaveType.DOORLOCK_V2) {
                    startActivity(new Intent(context, DoorLockHistoryActivity.class));
                    break;
                }
                startActivity(new Intent(context, SlaveHistoryActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Applies the mode locally first, redraws without a panel check, sends the mode to the device,
     * and shows a HUD the user cannot cancel. A reply broadcast or the 3.5 s timeout then ends the
     * wait.
     */
    final void setSafeMode(boolean isOpen) {
        slaveState.mMacroPanelSafeMode = isOpen;
        refreshSafeMode(false);
        GlobalData.soLib.slaveHandle.toDeviceMacroPanelMode(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, slaveState.mMacroPanelSafeMode);
        SimpleHUD.showLoadingMessage(context, getResources().getString(R.string.text_requesting), false);
        handler.postDelayed(safeModeTimeoutTask, 3500);
    }

    /**
     * One dialog serves both deletion (needCheck false) and the safe-mode confirmation (needCheck
     * true). Both listeners receive needCheck and isOpen so they can tell which case they handle.
     */
    private void showConfirmDialog(int tip, boolean needCheck, boolean isOpen) {
        DialogUtils.showDialog(context, tip, DialogType.Common, new SlaveDeleteListener(this, needCheck, isOpen),
                new SlaveCheckedDialogListener(this, needCheck, isOpen), true, R.string.text_confirm, R.string.text_cancel);
    }

    /**
     * Opens calibration for humidity when isHumi is true, otherwise for temperature. Request code
     * 83 is matched in onActivityResult.
     */
    private void startHumitureCalibration(boolean isHumi) {
        Bundle bundle = new Bundle();     //向Activity传参
        bundle.putBoolean("slaveType", true);
        bundle.putString("slave", "slave");
        bundle.putBoolean("humiture", isHumi);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, HumitureCalibrationAty.class);
        // The result is only acted on when it returns result code 82.
        startActivityForResult(intent, 83);
    }

    private void startChooseSong(boolean isBell) {
        Bundle bundle = new Bundle();     //向Activity传参
        bundle.putBoolean("bellType", isBell);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, ChooseSongAty.class);
        startActivity(intent);

    }

    /**
     * A calibration that ends with result 82 triggers a fresh state check. Any other request or
     * result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (82 == resultCode && requestCode == 83) {
            GlobalData.soLib.deviceHandle.deviceSingleStateCheckReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        }
    }


    /**
     * Clears the shared panel list so the next screen starts without this panel's keys. It then
     * optionally tells listeners that device data changed.
     */
    @Override
    public void finish() {
        super.finish();
        // The list is global and may be null when no panel data was ever loaded.
        if (GlobalData.panelInfoList != null) {
            GlobalData.panelInfoList.clear();
        }
        // The isDevDel extra lets receivers tell a deletion apart from other changes such as a
        // rename or a room move.
        if (needRefreshOnFinish) {
            Intent intent = new Intent("deviceInfoChange");
            intent.putExtra("isDevDel", deviceDeleted);
            sendBroadcast(intent);
        }
    }
}
