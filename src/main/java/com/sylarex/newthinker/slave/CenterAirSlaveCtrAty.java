/*
 * Lists the air-conditioning sub-devices of the host being edited, keeping those whose sub type
 * matches the control type from the intent. Clicks on the screen's buttons forward commands for
 * the devices in selectedDevices to a ControlPanel, together with the current home. The list is
 * rebuilt from the current home each time a thinkerSubStateOk broadcast arrives. Static helpers
 * turn an AirConState into one-line summary text for an air conditioner, a fresh air unit or a
 * floor heating unit.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.DrawableDividerDecoration;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.slave.aircon.ControlPanel;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.AirConState;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;

import java.util.ArrayList;
import java.util.List;

public class CenterAirSlaveCtrAty extends BaseActivity {

    /**
     * Built in initView over deviceList; after a sub-state broadcast it is refreshed through
     * setDatas and notifyDataSetChanged.
     */
    CommonAdapter<DeviceInfo> adapter;
    private final String logTag = "TemporaryCenAirSlaveCtr";

    private RecyclerView recyclerView;
    /**
     * One list object for the activity's life: loadDevices clears and refills it rather than
     * replacing it, so the adapter built in initView keeps seeing current data.
     */
    List<DeviceInfo> deviceList;
    /**
     * Starts empty in initView; every ControlPanel command in onClick receives this list together
     * with GlobalData.currentHome.
     */
    ArrayList<DeviceInfo> selectedDevices;
    private NetTimeoutMessageTask timeoutTask;
    private ControlPanel controller;
    /**
     * Control type from the intent, 0 when the extra is missing. loadDevices keeps only devices
     * whose sub type is ctrType + 1, and ControlPanel receives it as well.
     */
    byte ctrType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temp_center_air_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("deviceStateCtrlOk");
        filter.addAction("thinkerSubStateOk");
        filter.addAction("deviceStateCtrlFail");
        setBroadcastRegister(filter);
        // ctrType must be read before initView, because loadDevices inside it filters on ctrType +
        // 1.
        ctrType = getIntent().getByteExtra("ctrType", (byte) 0);
        initView();
        // Created after initView, so the panel exists before any onClick can use it.
        controller = new ControlPanel(context, this, GlobalData.editHost, ctrType);
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.air_list);
        findViewById(R.id.text_tip).setVisibility(View.VISIBLE);
        selectedDevices = new ArrayList<>();
        // Runs before the adapter is built. loadDevices makes deviceList non-null even when there
        // is no current home, so the adapter always gets a list.
        loadDevices();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CenterAirSlaveAdapter(this, context, deviceList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DrawableDividerDecoration(
                context, 15.0F, context.getResources().getColor(R.color.theme_line_bg)));
        // Item touches on the list are delegated to CenterAirSlaveItemClickListener, which is
        // given this activity.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemTouchListener(context, recyclerView, new CenterAirSlaveItemClickListener(this)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_btn_back:
                controller.hidePanel();
                break;
            // The confirm button sends turnOff for the selected devices.
            case R.id.text_btn_ok:
                controller.turnOff(selectedDevices, GlobalData.currentHome);
                break;
            // Icons 1 to 6 apply cooling, heating, air supply, drying, strong and saving to
            // selectedDevices in the current home.
            case R.id.real_ctr_icon1:
                controller.applyCooling(selectedDevices, GlobalData.currentHome);
                break;
            case R.id.real_ctr_icon2:
                controller.applyHeating(selectedDevices, GlobalData.currentHome);
                break;
            case R.id.real_ctr_icon3:
                controller.applyAirSupply(selectedDevices, GlobalData.currentHome);
                break;
            case R.id.real_ctr_icon4:
                controller.applyDrying(selectedDevices, GlobalData.currentHome);
                break;
            case R.id.real_ctr_icon5:
                controller.applyStrong(selectedDevices, GlobalData.currentHome);
                break;
            case R.id.real_ctr_icon6:
                controller.applySaving(selectedDevices, GlobalData.currentHome);
                break;
            // These four buttons only call the panel's page methods; no device list is passed.
            case R.id.mode_icom:
                controller.showModePage();
                break;
            case R.id.temp_icon:
                controller.showTempPage();
                break;
            case R.id.speed_icon:
                controller.showSpeedPage();
                break;
            case R.id.switch_icon:
                controller.showSwitchPage();
                break;
        }
    }

    private void loadDevices() {
        // Created once; later calls reuse the same object.
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }
        // With no current home the list keeps its old contents (empty on the first call), and no
        // query is made.
        if (GlobalData.currentHome == null) {
            return;
        }
        deviceList.clear();
        List<DeviceInfo> list = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        // Sub types are offset by one from ctrType. For example, ctrType 0 keeps devices with
        // mSubType 1, and ctrType 2 keeps devices with mSubType 3.
        int subType = ctrType + 1;
        for (DeviceInfo deviceInfo : list) {
            // Keeps only AIR_CON devices whose mMd5 equals that of GlobalData.editHost.
            if (deviceInfo.mMainType == DeviceMainType.AIR_CON && deviceInfo.mMd5.equals(GlobalData.editHost.mMd5)) {
                if (deviceInfo.mSubType == subType) {
                    deviceList.add(deviceInfo);
                }
            }
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Any of the three broadcasts cancels a pending timeout and closes the HUD before the
        // action-specific handling.
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        SimpleHUD.dismiss();
        switch (intent.getAction()) {
            case "deviceStateCtrlOk":
                // A control acknowledgement does not reload the list. It shows a refresh HUD that
                // stays until the next broadcast dismisses it; thinkerSubStateOk then reloads the
                // devices.
                SimpleHUD.showLoadingMessage(context, getString(R.string.text_refresh_state), true);
                break;
            case "thinkerSubStateOk":
                SimpleHUD.dismiss();
                loadDevices();
                // The reload refills the same list; setDatas and notifyDataSetChanged then redraw
                // every row.
                adapter.setDatas(deviceList);
                adapter.notifyDataSetChanged();
                break;
            // A control failure gets only the timeout cancel and HUD dismissal done above the
            // switch.
            case "deviceStateCtrlFail":
        }
    }

    // Summary text of an air conditioner: set temperature, mode, speed and room temperature
    static String getAirConStateText(CenterAirSlaveCtrAty aty, AirConState state) {
        StringBuilder builder = new StringBuilder();
        // Each label is appended directly before its value, with single spaces between fields. All
        // text comes from aty's resources, so it follows the activity's locale.
        builder.append(aty.getResources().getString(R.string.text_slave_temperature));
        builder.append(state.mAirConTemperature);
        builder.append(" ");
        builder.append(aty.getResources().getString(R.string.text_irlib_wind_model));
        // Modes other than these four add nothing after the mode label, leaving it bare.
        switch (state.mAirConMode) {
            case COOLING:
                builder.append(aty.getResources().getString(R.string.text_ac_mode_cold));
                break;
            case HEATING:
                builder.append(aty.getResources().getString(R.string.text_ac_mode_heat));
                break;
            case AIR_SUPPLY:
                builder.append(aty.getResources().getString(R.string.text_ac_mode_wind));
                break;
            case DRYING:
                builder.append(aty.getResources().getString(R.string.text_ac_mode_clearwet));
                break;
            default:
                break;
        }
        builder.append(" ");
        builder.append(aty.getResources().getString(R.string.text_irlib_wind_speed));
        // Speeds other than HIGH, MEDIUM and LOW likewise leave the speed label with no value.
        switch (state.mAirConSpeed) {
            case HIGH:
                builder.append(aty.getResources().getString(R.string.text_wind_speed_high));
                break;
            case MEDIUM:
                builder.append(aty.getResources().getString(R.string.text_mid_level));
                break;
            case LOW:
                builder.append(aty.getResources().getString(R.string.text_wind_speed_low));
                break;
            default:
                break;
        }
        // Room temperature is always the last field, written after its label and ": ".
        return builder.append(" ").append(aty.getResources().getString(R.string.text_room_temp)).append(": ")
                .append(state.mRoomTemperature).toString();
    }

    // Summary text of a fresh air unit: mode, speed, PM2.5, VOC and room temperature
    static String getFreshAirStateText(CenterAirSlaveCtrAty aty, AirConState state) {
        StringBuilder builder = new StringBuilder();
        // Unlike the other two helpers, this text begins with a space and has no set-temperature
        // field.
        builder.append(" ");
        builder.append(aty.getResources().getString(R.string.text_irlib_wind_model));
        // Six fresh-air modes are named; any other value leaves the mode label bare.
        switch (state.mFreshMode) {
            case AUTO:
                builder.append(aty.getResources().getString(R.string.text_ac_mode_auto));
                break;
            case EXCHANGE:
                builder.append(aty.getResources().getString(R.string.text_change_of_air));
                break;
            case EXHAUST:
                builder.append(aty.getResources().getString(R.string.text_exhaust_air));
                break;
            case SMART:
                builder.append(aty.getResources().getString(R.string.text_smart_air));
                break;
            case STRONG:
                builder.append(aty.getResources().getString(R.string.text_strong_air));
                break;
            case SAVING:
                builder.append(aty.getResources().getString(R.string.text_power_save));
                break;
            default:
                break;
        }
        builder.append(" ");
        builder.append(aty.getResources().getString(R.string.text_irlib_wind_speed));
        // Speed is read from mAirConSpeed, the same field the air conditioner text uses.
        switch (state.mAirConSpeed) {
            case HIGH:
                builder.append(aty.getResources().getString(R.string.text_wind_speed_high));
                break;
            case MEDIUM:
                builder.append(aty.getResources().getString(R.string.text_mid_level));
                break;
            case LOW:
                builder.append(aty.getResources().getString(R.string.text_wind_speed_low));
                break;
            default:
                break;
        }
        // "PM2.5" and "VOC" are literal labels, not string resources, so they stay the same in
        // every locale.
        return builder.append(" ").append("PM2.5: ").append(state.mFreshPM25).append(" ").append("VOC: ")
                .append(state.mFreshVOC).append(" ").append(aty.getResources().getString(R.string.text_room_temp))
                .append(": ").append(state.mRoomTemperature).toString();
    }

    // Summary text of a floor heating unit: set temperature, sensor temperature, frost protection and room temperature
    static String getHeatingStateText(CenterAirSlaveCtrAty aty, AirConState state) {
        StringBuilder builder = new StringBuilder();
        builder.append(aty.getResources().getString(R.string.text_slave_temperature));
        builder.append(state.mHeatingTemperature);
        builder.append(" ");
        builder.append(aty.getResources().getString(R.string.text_sensor_temperature));
        builder.append(": ");
        builder.append(state.mHeatingDetectTemperature);
        builder.append(" ");
        builder.append(aty.getResources().getString(R.string.text_frost_protection));
        builder.append(": ");
        // The frost protection flag chooses between the open and off strings.
        if (state.mHeatingFrostProtection) {
            builder.append(aty.getResources().getString(R.string.text_open));
        } else {
            builder.append(aty.getResources().getString(R.string.text_switch_off));
        }
        return builder.append(" ").append(aty.getResources().getString(R.string.text_room_temp)).append(": ")
                .append(state.mRoomTemperature).toString();
    }
}
