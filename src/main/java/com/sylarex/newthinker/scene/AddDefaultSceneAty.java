/*
 * Shows a list of preset scenes to start a new scene from. initView sorts every device of the
 * current home into switch-type slaves, motion sensors, door sensors and AC database devices, then
 * builds nine DefaultSceneInfo entries. Custom, go home and leave home are always enabled. The
 * others are enabled only when the devices they rely on exist; otherwise they are disabled with a
 * reason text and moved to the end of the list. startSceneEdit turns the entry at a list position
 * into GlobalData.macroFullInfo and opens a given page for it.
 */
package com.sylarex.newthinker.scene;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.DefaultSceneInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.SceneType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DatabaseType;
import com.gl.DeviceInfo;
import com.gl.MacroFullInfo;
import com.gl.SecurityModeType;

import java.util.ArrayList;
import java.util.List;

public class AddDefaultSceneAty extends BaseActivity {
    private CommonToolbar toolbar;
    private RecyclerView recyclerView;
    private CommonAdapter<DefaultSceneInfo> adapter;
    /**
     * Slave devices whose type is one of the FB1 or IO module variants; any entry here enables the
     * light on and light off scenes.
     */
    private List<DeviceInfo> fbDevices = new ArrayList<>();
    private List<DeviceInfo> doorSensors = new ArrayList<>();
    private List<DeviceInfo> motionSensors = new ArrayList<>();
    /**
     * Database devices whose sub type is AC; the door-opened AC scene needs one of these together
     * with a door sensor.
     */
    private List<DeviceInfo> acDevices = new ArrayList<>();
    /**
     * The final list shown by the adapter, with enabled entries first and disabled ones after;
     * startSceneEdit reads it by that position.
     */
    List<DefaultSceneInfo> defaultScenes = new ArrayList<>();
    /**
     * Disabled entries collected during the build and appended to defaultScenes only at the end.
     */
    private List<DefaultSceneInfo> unavailableScenes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slave_action_choose_layout);
        GlobalData.isAddScene = true;
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.security_title);
        recyclerView = (RecyclerView) findViewById(R.id.list_view);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setMainTitle(R.string.text_add_scene);
        toolbar.setRightTextVisible(false);

        // Clearing first keeps a repeated initView from adding devices and scenes twice.
        fbDevices.clear();
        doorSensors.clear();
        motionSensors.clear();
        acDevices.clear();
        defaultScenes.clear();
        unavailableScenes.clear();
        for (DeviceInfo deviceInfo : GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId)) {
            // Devices of other main types, and slave or database sub types not listed below, are
            // ignored.
            switch (deviceInfo.mMainType) {
                case SLAVE:
                    // For slaves, the sub type number is resolved through getSlaveType before
                    // matching.
                    switch (GlobalData.soLib.roomHandle.getSlaveType(deviceInfo.mSubType)) {
                        case FB1_1:
                        case FB1_2:
                        case FB1_3:
                        case FB1_NEUTRAL_1:
                        case FB1_NEUTRAL_2:
                        case FB1_NEUTRAL_3:
                        case IO_MODULA:
                        case IO_MODULA_NEUTRAL:
                            fbDevices.add(deviceInfo);
                            break;
                        case MOTION_SENSOR:
                            motionSensors.add(deviceInfo);
                            break;
                        case DOOR_SENSOR:
                            doorSensors.add(deviceInfo);
                            break;
                        default:
                            break;
                    }
                    break;
                case DATABASE:
                    // For database devices, mSubType is used directly as an ordinal of
                    // DatabaseType.
                    switch (DatabaseType.values()[deviceInfo.mSubType]) {
                        case AC:
                            acDevices.add(deviceInfo);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

        // The name array must have at least nine entries. Its order differs from list order:
        // custom uses index 0, light on uses 1, and go home uses 3.
        String[] sceneTypeNames = getResources().getStringArray(R.array.default_scene_type);
        DefaultSceneInfo d1 = new DefaultSceneInfo();
        // mIcon goes into the same MacroFullInfo slot that AddAutoSceneActivity fills with its
        // scene type index. For the other entries it equals the position of mImgResId in that
        // activity's sceneIcons, for example 23 for scene_lighton, while custom uses 0.
        d1.mIcon = 0;
        d1.mName = sceneTypeNames[0];
        d1.mImgResId = R.drawable.scene_zidingyi_nor;
        d1.mType = SceneType.CUSTOM;
        d1.isEnable = true;
        d1.mDescription = "";
        defaultScenes.add(d1);
        DefaultSceneInfo d2 = new DefaultSceneInfo();
        d2.mIcon = 0;
        d2.mName = sceneTypeNames[3];
        d2.mImgResId = R.drawable.scene_gohome;
        d2.mType = SceneType.GO_HOME;
        d2.isEnable = true;
        d2.mDescription = "";
        defaultScenes.add(d2);
        DefaultSceneInfo d3 = new DefaultSceneInfo();
        d3.mIcon = 1;
        d3.mName = sceneTypeNames[4];
        d3.mImgResId = R.drawable.scene_leavehome;
        d3.mType = SceneType.LEAVE_HOME;
        d3.isEnable = true;
        d3.mDescription = "";
        defaultScenes.add(d3);
        DefaultSceneInfo d4 = new DefaultSceneInfo();
        d4.mIcon = 23;
        d4.mName = sceneTypeNames[1];
        d4.mImgResId = R.drawable.scene_lighton;
        d4.mType = SceneType.ONE_KEY_ON;
        // Light on needs at least one switch device; without one it is disabled with text_none_fb.
        if (fbDevices.size() == 0) {
            d4.isEnable = false;
            d4.mDescription = context.getString(R.string.text_none_fb);
            unavailableScenes.add(d4);
        } else {
            d4.isEnable = true;
            d4.mDescription = "";
            defaultScenes.add(d4);
        }
        DefaultSceneInfo d5 = new DefaultSceneInfo();
        d5.mIcon = 22;
        d5.mName = sceneTypeNames[2];
        d5.mImgResId = R.drawable.scene_lightoff;
        d5.mType = SceneType.ONE_KEY_OFF;
        d5.isEnable = true;
        // Light off follows the same rule as light on.
        if (fbDevices.size() == 0) {
            d5.isEnable = false;
            d5.mDescription = context.getString(R.string.text_none_fb);
            unavailableScenes.add(d5);
        } else {
            d5.isEnable = true;
            d5.mDescription = "";
            defaultScenes.add(d5);
        }
        DefaultSceneInfo d6 = new DefaultSceneInfo();
        d6.mIcon = 24;
        d6.mName = sceneTypeNames[5];
        d6.mImgResId = R.drawable.scene_kaimenkaideng_nor;
        d6.mType = SceneType.DOOR_OPENED_LIGHT_ON;
        // The reason names what is missing. With switches but no door sensor it is
        // text_none_door_sensor, with door sensors but no switches it is text_none_fb, and with
        // neither it is the combined text.
        if (fbDevices.size() == 0 || doorSensors.size() == 0) {
            if (fbDevices.size() == 0 && doorSensors.size() != 0) {
                d6.isEnable = false;
                d6.mDescription = context.getString(R.string.text_none_fb);
                unavailableScenes.add(d6);
            } else if (fbDevices.size() != 0 && doorSensors.size() == 0) {
                d6.isEnable = false;
                d6.mDescription = context.getString(R.string.text_none_door_sensor);
                unavailableScenes.add(d6);
            } else {
                d6.isEnable = false;
                d6.mDescription = context.getString(R.string.text_none_fb_and_door_sensor);
                unavailableScenes.add(d6);
            }
        } else {
            d6.isEnable = true;
            d6.mDescription = "";
            defaultScenes.add(d6);
        }
        DefaultSceneInfo d7 = new DefaultSceneInfo();
        d7.mIcon = 25;
        d7.mName = sceneTypeNames[6];
        d7.mImgResId = R.drawable.scene_renlaikaideng_nor;
        d7.mType = SceneType.PEOPLE_COME_LIGHT_ON;
        // Same three-way reason as above, with motion sensors in place of door sensors.
        if (fbDevices.size() == 0 || motionSensors.size() == 0) {
            if (fbDevices.size() == 0 && motionSensors.size() != 0) {
                d7.isEnable = false;
                d7.mDescription = context.getString(R.string.text_none_fb);
                unavailableScenes.add(d7);
            } else if (fbDevices.size() != 0 && motionSensors.size() == 0) {
                d7.isEnable = false;
                d7.mDescription = context.getString(R.string.text_none_ir_sensor);
                unavailableScenes.add(d7);
            } else {
                d7.isEnable = false;
                d7.mDescription = context.getString(R.string.text_none_fb_and_ir_sensor);
                unavailableScenes.add(d7);
            }
        } else {
            d7.isEnable = true;
            d7.mDescription = "";
            defaultScenes.add(d7);
        }
        DefaultSceneInfo d8 = new DefaultSceneInfo();
        d8.mIcon = 26;
        d8.mName = sceneTypeNames[7];
        d8.mImgResId = R.drawable.scene_renzouguandeng_nor;
        d8.mType = SceneType.PEOPLE_LEAVE_LIGHT_OFF;
        // People leave light off needs the same devices as people come light on, so both are
        // enabled or disabled together.
        if (fbDevices.size() == 0 || motionSensors.size() == 0) {
            if (fbDevices.size() == 0 && motionSensors.size() != 0) {
                d8.isEnable = false;
                d8.mDescription = context.getString(R.string.text_none_fb);
                unavailableScenes.add(d8);
            } else if (fbDevices.size() != 0 && motionSensors.size() == 0) {
                d8.isEnable = false;
                d8.mDescription = context.getString(R.string.text_none_ir_sensor);
                unavailableScenes.add(d8);
            } else {
                d8.isEnable = false;
                d8.mDescription = context.getString(R.string.text_none_fb_and_ir_sensor);
                unavailableScenes.add(d8);
            }
        } else {
            d8.isEnable = true;
            d8.mDescription = "";
            defaultScenes.add(d8);
        }
        DefaultSceneInfo d9 = new DefaultSceneInfo();
        d9.mIcon = 27;
        d9.mName = sceneTypeNames[8];
        d9.mImgResId = R.drawable.scene_kaimenkaikongtiao_nor;
        d9.mType = SceneType.DOOR_OPENED_AC_OFF;
        // Door-opened AC needs an AC device and a door sensor, with its reason chosen the same
        // way.
        if (acDevices.size() == 0 || doorSensors.size() == 0) {
            if (acDevices.size() == 0 && doorSensors.size() != 0) {
                d9.isEnable = false;
                d9.mDescription = context.getString(R.string.text_none_ac);
                unavailableScenes.add(d9);
            } else if (acDevices.size() != 0 && doorSensors.size() == 0) {
                d9.isEnable = false;
                d9.mDescription = context.getString(R.string.text_none_door_sensor);
                unavailableScenes.add(d9);
            } else {
                d9.isEnable = false;
                d9.mDescription = context.getString(R.string.text_none_ac_and_door_sensor);
                unavailableScenes.add(d9);
            }
        } else {
            d9.isEnable = true;
            d9.mDescription = "";
            defaultScenes.add(d9);
        }
        // Appending keeps enabled entries in build order ahead of disabled ones. For example, a
        // home with only door sensors lists custom, go home and leave home first, then the other
        // six as disabled.
        defaultScenes.addAll(unavailableScenes);
        adapter = new DefaultSceneAdapter(this, context, defaultScenes);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Taps on list items are handed to DefaultSceneItemClickListener, which receives this
        // activity.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView, new DefaultSceneItemClickListener(this)));
    }

    // Prepares a new scene from the chosen default entry and opens the given page for it
    static void startSceneEdit(AddDefaultSceneAty aty, int position, boolean slaveType, Class<?> activityClass) {
        // The new scene takes the entry's name and mIcon and starts with auto execution off, push
        // on, no members, empty lists and no security mode.
        GlobalData.macroFullInfo = new MacroFullInfo(0, aty.defaultScenes.get(position).mName, aty.defaultScenes.get(position).mIcon, false, true, "",
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 0, SecurityModeType.NONE);
        Intent intent = new Intent(aty.context, activityClass);
        // The caller's slaveType flag and isEdit set to false reach the target page through the
        // intent.
        intent.putExtra("slaveType", slaveType);
        intent.putExtra("isEdit", false);
        aty.startActivity(intent);
    }

}
