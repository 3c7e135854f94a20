/*
 * Lets the user pick a central air conditioner slave and a control command, then turns that
 * command into a macro action for the device held in GlobalData.addActionDev. onCreate reads the
 * launch extras, and initView fills the list with matching slaves. The ControlPanel built
 * afterwards drives the command pages that onClick opens. When a command button yields control
 * info, onClick encodes it and writes the action into GlobalData.editActions or the macro's action
 * list. It then returns result 12, the code ChooseRoomDevActivity's onActivityResult waits for,
 * and closes. The three state-text builders turn an AirConState into a readable status line.
 */
package com.sylarex.newthinker.action;

import android.content.Intent;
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
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.AcManageCtrlInfo;
import com.gl.ActionInfo;
import com.gl.AirConState;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.MacroActionType;

import java.util.ArrayList;
import java.util.List;

public class CenterAirSlaveActionCtrAty extends BaseActivity implements CommonToolbar.RightListener {

    private final String tag = "TemporaryCenAirSlaveCtr";
    private CommonToolbar toolbar;
    private RecyclerView airList;
    /**
     * Picks the target list in onClick: 0 writes into GlobalData.editActions, and any other value
     * (default 1) writes into GlobalData.macroFullInfo.mActions.
     */
    private byte fromType;
    /**
     * initView keeps only devices whose mSubType equals ctrType + 1, and ControlPanel receives
     * ctrType as a byte.
     */
    int ctrType;
    /**
     * Index replaced in the target action list in edit mode; it is read from the edPosition extra
     * only when isEdit is true, and otherwise stays 0 and is not used.
     */
    private int editPosition;
    private boolean isEdit;
    private ControlPanel controller;


    List<DeviceInfo> devices;
    CommonAdapter<DeviceInfo> adapter;
    /**
     * Passed as the extra id list of every ActionInfo this page builds; each initView call starts
     * it as a new empty list.
     */
    ArrayList<Integer> extraIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temp_center_air_layout);
        Intent intent = getIntent();
        fromType = intent.getByteExtra("fromType", (byte) 1);
        ctrType = intent.getIntExtra("ctrType", 0);
        isEdit = intent.getBooleanExtra("isEdit", false);
        if (isEdit) {
            editPosition = intent.getIntExtra("edPosition", 0);
        }
        initView();
        // onClick sends every page and command button to this panel, so it has to exist before any
        // click arrives.
        controller = new ControlPanel(context, this, null, (byte) ctrType);
    }

    @Override
    public void initView() {

        airList = (RecyclerView) findViewById(R.id.air_list);

        findViewById(R.id.text_delay_tip).setVisibility(View.VISIBLE);
        toolbar = (CommonToolbar) findViewById(R.id.title);

        // The list is created only once; a repeated initView call clears and refills the same
        // instance.
        if (devices == null) {
            devices = new ArrayList<>();
        }

        // With no current home nothing is loaded, and a first call leaves the list empty.
        if (GlobalData.currentHome != null) {
            devices.clear();
            List<DeviceInfo> temp = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
            // Subtypes are one above ctrType: ctrType 0 keeps slaves with mSubType 1, and ctrType
            // 2 keeps mSubType 3.
            int t = ctrType + 1;
            for (DeviceInfo d : temp) {
                // Only air conditioner devices with the same md5 as the device chosen on the
                // previous page (GlobalData.addActionDev) are candidates.
                if (d.mMainType == DeviceMainType.AIR_CON && d.mMd5.equals(GlobalData.addActionDev.mMd5)) {
                    if(d.mSubType == t)
                    devices.add(d);
                }
            }
        }
        extraIds = new ArrayList<>();


        airList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SlaveDeviceAdapter(this, context, devices);
        airList.setAdapter(adapter);
        toolbar.setRightClick(this);

        airList.addItemDecoration(new DrawableDividerDecoration(context, 15f, context.getResources().getColor(R.color.theme_line_bg)));
        // Row taps go to SlaveDeviceClickListener, which is handed this activity.
        airList.addOnItemTouchListener(new RecyclerItemTouchListener(context, airList, new SlaveDeviceClickListener(this)));

    }

    @Override
    public void onClick(View view) {
        // Stays null for navigation buttons (the four page buttons and back), so only command
        // buttons lead to saving an action below.
        AcManageCtrlInfo ctrlInfo = null;
        switch (view.getId()) {
            case R.id.mode_icom:
                controller.showModePage();
                break;
            case R.id.switch_icon:
                controller.showSwitchPage();
                break;
            case R.id.speed_icon:
                controller.showSpeedPage();
                break;
            case R.id.temp_icon:
                controller.showTempPage();
                break;
            // Each of the six quick buttons asks the panel for one preset command: cool, heat, air
            // supply, drying, strong and saving.
            case R.id.real_ctr_icon1:
                ctrlInfo = controller.getCoolInfo();
                break;
            case R.id.real_ctr_icon2:
                ctrlInfo = controller.getHeatInfo();
                break;
            case R.id.real_ctr_icon3:
                ctrlInfo = controller.getAirSupplyInfo();
                break;
            case R.id.real_ctr_icon4:
                ctrlInfo = controller.getDryingInfo();
                break;
            case R.id.real_ctr_icon5:
                ctrlInfo = controller.getStrongInfo();
                break;
            case R.id.real_ctr_icon6:
                ctrlInfo = controller.getSavingInfo();
                break;
            case R.id.text_btn_back:
                controller.hidePanel();
                break;
            // The confirm button takes the panel's off command.
            case R.id.text_btn_ok:
                ctrlInfo = controller.getOffInfo();
                break;
        }
        // Null means no command was produced, for example after a page button, so the activity
        // stays open.
        if (ctrlInfo != null) {
            // The control info is encoded into the action value string. The ActionInfo always
            // targets addActionDev's md5 and sub id, not a row of the slave list.
            String actionValue = GlobalData.soLib.actionHandle.getAcManageActionValue(ctrlInfo);
            ActionInfo action = new ActionInfo(GlobalData.addActionDev.mMd5, GlobalData.addActionDev.mSubId, actionValue, 0,
                    MacroActionType.DEVICE, "", "", extraIds);
            // In edit mode the entry at editPosition is replaced; otherwise the new action is
            // appended to the end.
            if (fromType == 0) {
                if (isEdit) {
                    GlobalData.editActions.set(editPosition, action);
                } else {
                    GlobalData.editActions.add(action);
                }
            } else {
                if (isEdit) {
                    GlobalData.macroFullInfo.mActions.set(editPosition, action);
                } else {
                    GlobalData.macroFullInfo.mActions.add(action);
                }
            }
            // Result 12 tells the launcher an action was saved; ChooseRoomDevActivity then also
            // returns 12 and finishes, so the whole chain closes.
            setResult(12);
            finish();
        }
    }

    // Status text of an air conditioner slave: set temperature, mode, speed and room temperature
    String getAirConStateText(AirConState state) {
        // Label-value pairs are separated by single spaces. If the mode or speed matches no listed
        // case, its label is followed directly by the space and the next label.
        StringBuilder builder = new StringBuilder();
        builder.append(getResources().getString(R.string.text_slave_temperature));
        builder.append(state.mAirConTemperature);
        builder.append(" ");
        builder.append(getResources().getString(R.string.text_irlib_wind_model));
        switch (state.mAirConMode) {
            case COOLING:
                builder.append(getResources().getString(R.string.text_ac_mode_cold));
                break;
            case HEATING:
                builder.append(getResources().getString(R.string.text_ac_mode_heat));
                break;
            case AIR_SUPPLY:
                builder.append(getResources().getString(R.string.text_ac_mode_wind));
                break;
            case DRYING:
                builder.append(getResources().getString(R.string.text_ac_mode_clearwet));
                break;
            default:
                break;
        }
        builder.append(" ");
        builder.append(getResources().getString(R.string.text_irlib_wind_speed));
        switch (state.mAirConSpeed) {
            case HIGH:
                builder.append(getResources().getString(R.string.text_wind_speed_high));
                break;
            case MEDIUM:
                builder.append(getResources().getString(R.string.text_mid_level));
                break;
            case LOW:
                builder.append(getResources().getString(R.string.text_wind_speed_low));
                break;
            default:
                break;
        }
        return builder.append(" ").append(getResources().getString(R.string.text_room_temp)).append(": ")
                .append(state.mRoomTemperature).toString();
    }

    // Status text of a fresh air slave: mode, speed, PM2.5, VOC and room temperature
    String getFreshAirStateText(AirConState state) {
        // The mode comes from mFreshMode, but the speed uses the same mAirConSpeed field as the
        // air conditioner text. The PM2.5 and VOC labels are literal strings, not resources.
        StringBuilder builder = new StringBuilder();
        builder.append(" ");
        builder.append(getResources().getString(R.string.text_irlib_wind_model));
        switch (state.mFreshMode) {
            case AUTO:
                builder.append(getResources().getString(R.string.text_ac_mode_auto));
                break;
            case EXCHANGE:
                builder.append(getResources().getString(R.string.text_change_of_air));
                break;
            case EXHAUST:
                builder.append(getResources().getString(R.string.text_exhaust_air));
                break;
            case SMART:
                builder.append(getResources().getString(R.string.text_smart_air));
                break;
            case STRONG:
                builder.append(getResources().getString(R.string.text_strong_air));
                break;
            case SAVING:
                builder.append(getResources().getString(R.string.text_power_save));
                break;
            default:
                break;
        }
        builder.append(" ");
        builder.append(getResources().getString(R.string.text_irlib_wind_speed));
        switch (state.mAirConSpeed) {
            case HIGH:
                builder.append(getResources().getString(R.string.text_wind_speed_high));
                break;
            case MEDIUM:
                builder.append(getResources().getString(R.string.text_mid_level));
                break;
            case LOW:
                builder.append(getResources().getString(R.string.text_wind_speed_low));
                break;
            default:
                break;
        }
        return builder.append(" ").append("PM2.5: ").append(state.mFreshPM25).append(" ").append("VOC: ")
                .append(state.mFreshVOC).append(" ").append(getResources().getString(R.string.text_room_temp))
                .append(": ").append(state.mRoomTemperature).toString();
    }

    // Status text of a floor heating slave: set temperature, sensor temperature, frost protection and room temperature
    String getHeatingStateText(AirConState state) {
        StringBuilder builder = new StringBuilder();
        builder.append(getResources().getString(R.string.text_slave_temperature));
        builder.append(state.mHeatingTemperature);
        builder.append(" ");
        builder.append(getResources().getString(R.string.text_sensor_temperature));
        builder.append(": ");
        builder.append(state.mHeatingDetectTemperature);
        builder.append(" ");
        builder.append(getResources().getString(R.string.text_frost_protection));
        builder.append(": ");
        if (state.mHeatingFrostProtection) {
            builder.append(getResources().getString(R.string.text_open));
        } else {
            builder.append(getResources().getString(R.string.text_switch_off));
        }
        return builder.append(" ").append(getResources().getString(R.string.text_room_temp)).append(": ")
                .append(state.mRoomTemperature).toString();
    }

    /**
     * Required by CommonToolbar.RightListener; saving is driven by onClick, so the toolbar's right
     * button does nothing here.
     */
    @Override
    public void rightClick() {
    }

}
