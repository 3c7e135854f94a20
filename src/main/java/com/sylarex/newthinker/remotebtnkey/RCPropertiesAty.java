/*
 * Shows and edits the properties of the remote-control device held in GlobalData.editHost: its
 * name, type, room, IR carrier and the controller (host or relay) it sends through. initView fills
 * the views from GlobalData.soLib, then loadCtrlDevices builds the candidate controllers and
 * refreshHostState shows the chosen controller's connection state. Admins get click listeners that
 * open an input dialog or a list dialog. submitSubDevice sends an update with a loading HUD and a
 * 3-second timeout task. A later "thinkerSubSetOk" broadcast re-reads rcState and refreshes the
 * carrier or controller views according to the firstInit, carrierChanged and needRefresh flags.
 * finish reports changes to other screens through a "deviceInfoChange" broadcast.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.AirConSubType;
import com.gl.CarrierType;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.GlDevStateInfo;
import com.gl.RcStateInfo;
import com.gl.RoomInfo;
import com.gl.SubDevInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongViewCast")
public class RCPropertiesAty extends BaseActivity {
    TextView devNameView;
    private TextView devTypeView;
    private TextView carrierView;
    TextView roomNameView;
    private TextView hostNameView;
    private TextView stateView;

    private CommonToolbar toolbar;
    private Button deleteButton;

    /**
     * 可作为控制设备的主机和继电器
     */
    List<DeviceInfo> ctrlDevices;

    RoomInfo room;
    /**
     * Chosen by loadCtrlDevices; while it is null, refreshHostState leaves the delete button, host
     * row and state text untouched.
     */
    DeviceInfo controlHost;
    /**
     * Snapshot from rcHandle.getRcState, re-read on every "thinkerSubSetOk". mCarrier feeds
     * showCarrier, mCtrlId feeds loadCtrlDevices and mHostDeviceId addresses submitSubDevice's
     * request.
     */
    RcStateInfo rcState;
    /**
     * onMyReceive reads carrierChanged and needRefresh to pick which views a successful sub-set
     * reloads, and clears each once used; finish reads infoChanged and hostDeleted to decide its
     * broadcast.
     */
    boolean infoChanged;
    boolean hostDeleted;
    boolean carrierChanged;
    boolean needRefresh;
    private boolean isAdmin;
    /**
     * The first "thinkerSubSetOk" reloads both carrier and controller list whatever the flags say;
     * later ones reload only what the flags request.
     */
    private boolean firstInit = true;
    //当前的红外转发器载波
    String carrierText;
    //用于修改载波时
    private List<String> carrierOptions;
    //保存列表的所有红外载波
    CarrierType carrierTypes[] = new CarrierType[]{CarrierType.CARRIER_38, CarrierType.CARRIER_42,
            CarrierType.CARRIER_54, CarrierType.CARRIER_64};
    /**
     * Holds the builder returned by DialogUtils.showInputDialog when the name row is clicked.
     */
    CustomAlertDialog.Builder nameDialog;
    // 超时任务
    NetTimeoutMessageTask addTimeoutTask;

    /**
     * Set by loadCtrlDevices to the last SYLAREX entry sharing editHost's mMd5; the delete handler
     * reads its mDeviceId to check whether the host is online.
     */
    private DeviceInfo sylarexDevice;

    /**
     * Loaded on the first room click and cached for the life of the activity; when non-empty,
     * index 0 is a synthesized default room with id 0.
     */
    List<RoomInfo> roomList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_rc_property);
        //注册广播接收器
        IntentFilter mainFilter = new IntentFilter();
        mainFilter.addAction("thinkerSubSetOk");
        mainFilter.addAction("thinkerSubSetFailed");
        mainFilter.addAction("thinkerSubStateOk");
        // Registration comes before initView, which issues the state request whose replies arrive
        // as these actions.
        setBroadcastRegister(mainFilter);
        initView();
    }

    /**
     * Reads editHost and the home's state from GlobalData to fill every row, then selects the
     * controller. Admin-only listeners are attached last.
     */
    @Override
    public void initView() {
        devNameView = (TextView) findViewById(R.id.dev_name);
        devTypeView = (TextView) findViewById(R.id.text_dev_type);
        carrierView = (TextView) findViewById(R.id.dev_carrier);
        roomNameView = (TextView) findViewById(R.id.room_name);
        hostNameView = (TextView) findViewById(R.id.host_name);
        stateView = (TextView) findViewById(R.id.text_state);
        toolbar = (CommonToolbar) findViewById(R.id.title);
        deleteButton = (Button) findViewById(R.id.btn_del_dev);

        //请求状态
        GlobalData.soLib.deviceHandle.deviceSingleStateCheckReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);

        // Non-admins get no row listeners below, so for them the screen is read-only.
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);

        devNameView.setText(GlobalData.editHost.mName);

        // mSubType is used as an ordinal into the enum for the main type, so it must be within
        // that enum's range. Subtypes without a case leave the type text as laid out.
        switch (GlobalData.editHost.mMainType) {
            // 自定义设备
            case CUSTOM: {
                // The carrier row is shown only for CUSTOM devices; every other main type hides
                // it.
                findViewById(R.id.rl_carrier).setVisibility(View.VISIBLE);
                switch (CustomType.values()[GlobalData.editHost.mSubType]) {
                    case ONE_KEY:
                        devTypeView.setText(R.string.text_one_key);
                        break;
                    case TV:
                        devTypeView.setText(R.string.text_tv);
                        break;
                    case AC:
                        devTypeView.setText(R.string.text_ac);
                        break;
                    case IPTV:
                        devTypeView.setText(R.string.text_iptv);
                        break;
                    case STB:
                        devTypeView.setText(R.string.text_stb);
                        break;
                    case FAN:
                        devTypeView.setText(R.string.text_fan);
                        break;
                    case SOUNDBOX:
                        devTypeView.setText(R.string.text_sound_box);
                        break;
                    case CUSTOM:
                        devTypeView.setText(R.string.text_custom);
                        break;
                    case RC_LIGHT:
                        devTypeView.setText(R.string.text_rc_light);
                        break;
                    case CURTAIN:
                        devTypeView.setText(R.string.text_curtain);
                        break;
                    case PROJECTOR:
                        devTypeView.setText(R.string.text_projector);
                        break;
                    case AIR_PURIFIER:
                        devTypeView.setText(R.string.text_air_purifire);
                        break;
                    case AC_FAN:
                        devTypeView.setText(R.string.text_ac_fan);
                        break;
                }
                break;
            }
            // 集中控制
            case SYLAREX:
                findViewById(R.id.rl_carrier).setVisibility(View.GONE);
                devTypeView.setText(R.string.text_cen_air_control);
                break;
            // 空调通断控制
            case AIR_CON:
                findViewById(R.id.rl_carrier).setVisibility(View.GONE);
                switch (AirConSubType.values()[GlobalData.editHost.mSubType]) {
                    case AC:
                        devTypeView.setText(R.string.text_center_slave_air);
                        break;
                    case FRESH_AIR:
                        devTypeView.setText(R.string.text_center_slave_fresh);
                        break;
                    // Any AirConSubType other than AC and FRESH_AIR is shown with the heating
                    // text.
                    default:
                        devTypeView.setText(R.string.text_center_slave_heat);
                        break;
                }
                break;
            // 数据库红外转发器
            case DATABASE: {
                findViewById(R.id.rl_carrier).setVisibility(View.GONE);
                switch (DatabaseType.values()[GlobalData.editHost.mSubType]) {
                    case AC:
                        devTypeView.setText(R.string.text_ac);
                        break;
                    case TV:
                        devTypeView.setText(R.string.text_tv);
                        break;
                    case STB:
                        devTypeView.setText(R.string.text_stb);
                        break;
                    case IPTV:
                        devTypeView.setText(R.string.text_iptv);
                        break;
                    case FAN:
                        devTypeView.setText(R.string.text_fan);
                        break;
                    case AIR_PURIFIER:
                        devTypeView.setText(R.string.text_air_purifire);
                        break;
                    case PROJECTOR:
                        devTypeView.setText(R.string.text_projector);
                        break;
                }
                break;
            }
        }
        // This room's mRoomId is later sent by submitSubDevice, so it must be set before any
        // update is submitted.
        room = DeviceUtils.getEditHostRoom(context, GlobalData.currentHome.mHomeId);
        roomNameView.setText(room.mName);
        // Dismissed by refreshHostState, which runs at the end of loadCtrlDevices below, or by any
        // broadcast reaching onMyReceive.
        SimpleHUD.showLoadingMessage(context, context.getString(R.string.text_requesting), true);
        rcState = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);

        // Only CUSTOM devices show a carrier, matching the row visibility chosen above.
        if (GlobalData.editHost.mMainType == DeviceMainType.CUSTOM) {
            showCarrier();
        }
        loadCtrlDevices(rcState);

        // The host row listener is not added here; refreshHostState adds it only once a controller
        // is found.
        if (isAdmin) {
            deleteButton.setOnClickListener(this);
            findViewById(R.id.rl_dev_name).setOnClickListener(this);
            findViewById(R.id.rl_room).setOnClickListener(this);
            findViewById(R.id.rl_carrier).setOnClickListener(this);
        }
    }

    /**
     * Every handled action first dismisses the HUD and cancels the pending timeout task, so the
     * timeout message appears only when no reply arrives within the 3 seconds posted by
     * submitSubDevice.
     */
    @Override
    public void onMyReceive(Intent intent) {
        SimpleHUD.dismiss();
        handler.removeCallbacks(addTimeoutTask);

        switch (intent.getAction()) {
            // 设置设备子设备反馈
            case "thinkerSubSetOk":
                //请求状态判断
                GlobalData.soLib.deviceHandle.deviceSingleStateCheckReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                // Re-read after a successful set so the carrier and controller below reflect the
                // device's new state.
                rcState = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                if (firstInit) {
                    Log.e("Carry", "onMyReceive:  isFirstInit");
                    firstInit = false;
                    showCarrier();
                    loadCtrlDevices(rcState);
                } else {
                    // Each flag is cleared only when it is acted on, so a failed set keeps it
                    // pending for the next success.
                    if (carrierChanged) {
                        Log.e("Carry", "onMyReceive:  changCarry");
                        carrierChanged = false;
                        showCarrier();
                    }
                    if (needRefresh) {
                        needRefresh = false;
                        loadCtrlDevices(rcState);
                    }
                }
                break;
            // Only logged; refreshing is driven by "thinkerSubSetOk".
            case "thinkerSubStateOk":
                Log.e("RCProoerties", "------------------------------thinkerSubStateOk" + "+++++++++++++++++++++++++++++++++++++");
                break;
            // 设置设备子设备失败
            case "thinkerSubSetFailed":
                //subSet操作失败
                ToastUtils.show(context, R.string.text_operate_fail);
                break;
        }
    }


    /**
     * Rebuilds the candidate controllers. These are devices with the same mMd5 as editHost that
     * are either the SYLAREX host itself or a RELAY / RELAY_BETTER slave. It then picks
     * controlHost from state.mCtrlId.
     */
    private void loadCtrlDevices(RcStateInfo state) {

        Log.e("RCProoerties", "+++++++++++++++getCtrlDevs" + "+++++++++++++++++++++++++++++++++++++");

        // A new list on every call replaces the previous candidates, so a stale device cannot stay
        // selectable.
        ctrlDevices = new ArrayList<DeviceInfo>();
        for (DeviceInfo device : GlobalData.soLib.roomHandle.getDeviceListAll(
                GlobalData.currentHome.mHomeId)) {
            if (device.mMd5.equals(GlobalData.editHost.mMd5)) {
                switch (device.mMainType) {
                    case SLAVE:
                        switch (GlobalData.soLib.roomHandle.getSlaveType(device.mSubType)) {
                            case RELAY:
                            case RELAY_BETTER:
                                ctrlDevices.add(device);
                        }
                        break;
                    case SYLAREX:
                        // If several SYLAREX entries match, the last one wins. The delete handler
                        // reads this device's online state.
                        sylarexDevice = device;
                        ctrlDevices.add(device);
                        break;
                }
            }
        }
        // mCtrlId 0 selects the SYLAREX host. Unlike the other branch, controlHost is not cleared
        // first, so if no SYLAREX candidate exists the previous choice stays. Example: candidates
        // [host, relay with mSubId 5]: mCtrlId 0 gives host, 5 gives relay, 7 falls back to host.
        if (state.mCtrlId == 0) {
            for (DeviceInfo device : ctrlDevices) {
                if (device.mMainType == DeviceMainType.SYLAREX) {
                    controlHost = device;
                    break;
                }
            }
        } else {
            controlHost = null;
            for (DeviceInfo device : ctrlDevices) {
                if (device.mSubId == state.mCtrlId) {
                    controlHost = device;
                    break;
                }
            }
            // If no candidate's mSubId matches mCtrlId, the SYLAREX host is used instead.
            if (controlHost == null) {
                for (DeviceInfo device : ctrlDevices) {
                    if (device.mMainType == DeviceMainType.SYLAREX) {
                        controlHost = device;
                        break;
                    }
                }
            }
        }
        // Also dismisses the loading HUD shown by initView.
        refreshHostState();
    }

    /**
     * Maps rcState.mCarrier to a label for both carrierView and carrierText. CARRIER_RESERVE is
     * shown as 38k, and a value without a case leaves both unchanged.
     */
    private void showCarrier() {
        Log.e("Carry", "setCarry: " + rcState.mCarrier);
        switch (rcState.mCarrier) {
            case CARRIER_38:
                //38K
                carrierView.setText("38k");
                carrierText = "38k";
                break;
            case CARRIER_42:
                //42K
                carrierView.setText("42k");
                carrierText = "42k";
                break;
            case CARRIER_54:
                //54K
                carrierView.setText("54k");
                carrierText = "54k";
                break;
            case CARRIER_64:
                //64K
                carrierView.setText("64k");
                carrierText = "64k";
                break;
            case CARRIER_20:
                carrierView.setText("20k");
                carrierText = "20k";
                break;
            case CARRIER_26:
                carrierView.setText("26k");
                carrierText = "26k";
                break;
            case CARRIER_28:
                carrierView.setText("28k");
                carrierText = "28k";
                break;
            case CARRIER_31:
                carrierView.setText("31k");
                carrierText = "31k";
                break;
            case CARRIER_33:
                carrierView.setText("33k");
                carrierText = "33k";
                break;
            case CARRIER_36:
                carrierView.setText("36k");
                carrierText = "36k";
                break;
            case CARRIER_40:
                carrierView.setText("40k");
                carrierText = "40k";
                break;
            case CARRIER_56:
                carrierView.setText("56k");
                carrierText = "56k";
                break;
            case CARRIER_RESERVE:
                carrierView.setText("38k");
                carrierText = "38k";
                break;
        }
    }

    /**
     * Dismisses the HUD and, when a controller is known, shows its name and connection state; with
     * no controller it changes nothing else.
     */
    final void refreshHostState() {
        SimpleHUD.dismiss();
        if (controlHost != null) {
            // The delete button and the host row become usable only for admins, and only once a
            // controller was found.
            if (isAdmin) {
                deleteButton.setVisibility(View.VISIBLE);
                findViewById(R.id.rl_host).setOnClickListener(this);
            }

            hostNameView.setText(controlHost.mName);

            switch (controlHost.mMainType) {
                case SYLAREX:
                    // A SYLAREX controller reports one of four connection states. A state without
                    // a case leaves the previous text.
                    GlDevStateInfo info = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(
                            GlobalData.currentHome.mHomeId, controlHost.mDeviceId);
                    switch (info.mState) {
                        case OFFLINE:
                            stateView.setText(R.string.text_offline);
                            break;
                        case NEED_BIND_AGAIN:
                            stateView.setText(R.string.text_need_bind_host_again);
                            break;
                        case LOCAL:
                            stateView.setText(R.string.text_local);
                            break;
                        case REMOTE:
                            stateView.setText(R.string.text_remote);
                            break;
                    }
                    break;
                case SLAVE:
                    // A slave controller is shown only as offline or online, from the slave
                    // handle's mOnline.
                    if (GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId,
                            controlHost.mDeviceId).mOnline == DevConnectState.OFFLINE) {
                        stateView.setText(R.string.text_offline);
                    } else {
                        stateView.setText(R.string.text_online);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        CommonAdapter dataAdapter;
        switch (v.getId()) {
            //删除设备
            case R.id.btn_del_dev:
                // Listeners are attached only for admins, so this repeats initView's check at the
                // point of deletion.
                if (!isAdmin) {
                    return;
                }

                if (GlobalData.currentHome == null) {
                    Log.e("RCProoerties", " HOMEnULL");
                    return;
                }
                // Deletion is gated on the SYLAREX host's state, not on controlHost's, so a relay
                // controller does not change the check.
                DevConnectState state = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId,
                        sylarexDevice.mDeviceId).mState;
                if ((state == DevConnectState.OFFLINE)) {
                    ToastUtils.show(context, R.string.text_host_offline);
                    break;
                }
                // Confirmation is handled by DeleteHostListener, which is given this activity.
                DialogUtils.showAlertDialog(context, R.string.text_delete_this_device, DialogType.Common, new DeleteHostListener(this), null, true, R.string.text_confirm, R.string.text_cancel);

                break;
            case R.id.rl_dev_name:
                nameDialog = DialogUtils.showInputDialog(context, R.string.text_input_new_name, devNameView.getText().toString(), new RCNameDialogListener(this));

                break;
            case R.id.rl_room:

                if (roomList == null) {
                    roomList = GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId);
                    // The default room is prepended only when GatherUtil.isNotEmpty accepts the
                    // fetched list.
                    if (GatherUtil.isNotEmpty(roomList)) {
                        RoomInfo room = new RoomInfo(0, getResources().getString(R.string.text_default_room), 1, "",
                                0);
                        roomList.add(0, room);
                    }
                }
                // Fewer than two entries means nothing to choose. Example: one real room becomes
                // [default, room], size 2, so the dialog opens; an empty list stays size 0 and
                // nothing opens.
                if (roomList.size() <= 1) {
                    break;
                }

                dataAdapter = new RoomListAdapter(this, context, roomList);

                // eventNum tells PropertyItemClickListener which list was picked: 1 room, 2
                // carrier, 3 controller.
                showSelectDialog(dataAdapter, 1);
                break;
            case R.id.rl_host:

                // Switching the controller needs at least two candidates from the last
                // loadCtrlDevices call.
                if (ctrlDevices.size() < 2) {
                    break;
                }

                dataAdapter = new DeviceListAdapter(this, context, ctrlDevices);

                showSelectDialog(dataAdapter, 3);
                break;

            case R.id.rl_carrier:
                // Built once with four labels in the same order as carrierTypes, so a list
                // position lines up with that array's entry.
                if (carrierOptions == null) {
                    carrierOptions = new ArrayList<String>();
                    carrierOptions.add("38k");
                    carrierOptions.add("42k");
                    carrierOptions.add("54k");
                    carrierOptions.add("64k");
                }

                dataAdapter = new NameListAdapter(this, context, carrierOptions);

                showSelectDialog(dataAdapter, 2);

                break;
        }
    }

    /**
     * Shows a list dialog over the given adapter; item clicks go to a PropertyItemClickListener
     * carrying this activity and eventNum.
     */
    private void showSelectDialog(CommonAdapter dataAdapter, int eventNum) {
        CustomItemDialog.Builder dialog = new CustomItemDialog.Builder();
        CustomItemDialog itemDialog = dialog.create(context, dataAdapter,
                new PropertyItemClickListener(this, eventNum));
        itemDialog.show();
    }

    @Override
    public void finish() {
        // RcLightRemoteKey listens for this action and finishes itself when isDevDel is true.
        if (infoChanged) {
            Intent intent = new Intent("deviceInfoChange");
            intent.putExtra("isDevDel", hostDeleted);
            sendBroadcast(intent);
        }
        super.finish();
    }

    // 提交子设备修改，超时后由超时任务提示
    void submitSubDevice(SubDevInfo info) {
        // The task is created once and reused, so onMyReceive's removeCallbacks cancels the same
        // instance that was posted.
        if (addTimeoutTask == null) {
            addTimeoutTask = new NetTimeoutMessageTask(context);
        }
        SimpleHUD.showLoadingMessage(context, getResources().getString(R.string.text_adding), true);
        // Posted before the request is sent, so even an immediate reply finds a task to cancel.
        handler.postDelayed(addTimeoutTask, 3000L);
        // Uses rcState.mHostDeviceId and the current room.mRoomId, so both must be up to date
        // before submitting.
        GlobalData.soLib.slaveHandle.thinkerSubSetReqHost(GlobalData.currentHome.mHomeId, rcState.mHostDeviceId, room.mRoomId,
                ActionFullType.UPDATE, info);
    }
}
