/*
 * Detail screen for the slave device in GlobalData.editHost. It shows the device's name, room and
 * host name, and either a remote-icon layout or a four-row macro panel list, depending on safe
 * mode. initView fills the views, asks for the host's online state and calls refreshState, which
 * reloads slaveState and requests panel info when safe RC mode is off. Broadcasts then drive the
 * updates: panel check results are copied into panelInfos, a panel set triggers a recheck, state
 * changes rerun refreshState, and safe-mode replies end the loading HUD and its timeout. finish
 * clears GlobalData.panelInfoList and broadcasts "deviceInfoChange" when deviceChanged is set.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.PanelInfoAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.DividerDecoration;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.MacroPanelInfo;
import com.gl.MacroPanelType;
import com.gl.RoomInfo;
import com.gl.SlaveStateInfo;

import java.util.ArrayList;
import java.util.List;

public class SecurityRemoteAty extends BaseActivity {

    TextView roomName;
    private TextView hostName;
    TextView devName;

    private LinearLayout remoteIconLayout;
    private ImageView devImage;

    private RecyclerView panelInfoView;
    private PanelInfoAdapter panelAdapter;
    private List<MacroPanelInfo> panelInfos;

    List<RoomInfo> rooms;
    private DeviceInfo hostDevice;
    private boolean isAdmin;
    /**
     * When true, finish sends the "deviceInfoChange" broadcast.
     */
    boolean deviceChanged;
    /**
     * Room of the edited host, found by DeviceUtils.getEditHostRoom; its name fills roomName.
     */
    RoomInfo room;
    Switch safeSwitch;
    /**
     * Reloaded by refreshState. mSafeRCMode chooses the view shown, and mMacroPanelSafeMode is the
     * flag that applySafeMode changes and sends.
     */
    SlaveStateInfo slaveState;
    /**
     * Builder returned by the rename edit dialog, kept in a field after the dialog is shown.
     */
    CustomAlertDialog.Builder dialogBuilder;
    /**
     * Posted for 3500 ms by applySafeMode and removed when a safe-mode set reply arrives.
     */
    private Runnable timeoutTask = new SafeModeTimeoutRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_remote_detail);

        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("thinkerMacroPanelCheckOk");
        myFilter.addAction("thinkerMacroPanelSetOk");
        myFilter.addAction("thinkerSafeRcSetOk");
        myFilter.addAction("thinkerSubStateOk");
        myFilter.addAction("thinkerSafeRcSetFailed");
        setBroadcastRegister(myFilter);

        initView();
    }

    @Override
    public void initView() {

        devImage = (ImageView) findViewById(R.id.dev_img);
        roomName = (TextView) findViewById(R.id.room_name);
        hostName = (TextView) findViewById(R.id.host_name);
        devName = (TextView) findViewById(R.id.dev_name);
        remoteIconLayout = (LinearLayout) findViewById(R.id.ll_remote_icon);
        safeSwitch = (Switch) findViewById(R.id.pannl_swicht_btn);
        panelInfoView = (RecyclerView) findViewById(R.id.pannel_info);

        devName.setText(GlobalData.editHost.mName);
        devImage.setImageResource(R.drawable.room_smartcontroller);
        // Used here only to learn mHostDeviceId; refreshState later reads the state again into the
        // slaveState field.
        SlaveStateInfo slaveStateInfo = GlobalData.soLib.slaveHandle.getSlaveState(
                GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        List<DeviceInfo> deviceList = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        // Linear search by device id. If no device matches, hostDevice stays null, hostName keeps
        // its layout text, and the delete click refuses to proceed.
        for (DeviceInfo info : deviceList) {
            if (info.mDeviceId == slaveStateInfo.mHostDeviceId) {
                hostDevice = info;
                hostName.setText(hostDevice.mName);
                break;
            }
        }
        room = DeviceUtils.getEditHostRoom(context, GlobalData.currentHome.mHomeId);
        roomName.setText(room.mName);
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);

        safeSwitch.setOnClickListener(this);
        findViewById(R.id.rl_room).setOnClickListener(this);
        findViewById(R.id.rl_dev_name).setOnClickListener(this);
        // The delete button is shown and wired only for the home admin; onClick also checks
        // isAdmin again.
        if (isAdmin) {
            Button delete = (Button) findViewById(R.id.btn_del_dev);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(this);
        }

        panelInfos = new ArrayList<>();
        // Placeholder rows for channels 1 to 4, each of type CLEAN, which stay in place until a
        // "thinkerMacroPanelCheckOk" reply replaces them.
        for (int i = 0; i < 4; i++) {
            MacroPanelInfo info = new MacroPanelInfo(i + 1, MacroPanelType.CLEAN, 0, "");
            panelInfos.add(info);
        }
        panelAdapter = new PanelInfoAdapter(context, panelInfos, false);
        panelInfoView.setNestedScrollingEnabled(false);
        panelInfoView.setLayoutManager(new LinearLayoutManager(context));
        DividerDecoration decoration = new DividerDecoration(2);
        panelInfoView.addItemDecoration(decoration);
        panelInfoView.setAdapter(panelAdapter);
        panelInfoView.addOnItemTouchListener(new RecyclerItemTouchListener(context, panelInfoView,
                new SecurityRemoteItemClickListener(this)));

        //检测主机在不在线
        GlobalData.soLib.deviceHandle
                .deviceSingleStateCheckReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        // Chooses the initial view and may start the panel check, so it must run after
        // panelInfoView and remoteIconLayout are bound.
        refreshState();
    }

    void refreshState() {
        slaveState = GlobalData.soLib.slaveHandle.getSlaveState(
                GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        //检测panelinfo
        if (!slaveState.mSafeRCMode) {
            GlobalData.soLib.slaveHandle.thinkerMacroPanelCheckReq(GlobalData.currentHome.mHomeId,
                    GlobalData.editHost.mDeviceId);
        }
        safeSwitch.setChecked(slaveState.mSafeRCMode);
        switchPanelView(slaveState.mSafeRCMode);
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "thinkerMacroPanelCheckOk":
                // Received entries replace rows in order, entry k going to row k. With two
                // entries, rows 0 and 1 are replaced and rows 2 and 3 keep their old values. An
                // empty list leaves every row unchanged.
                if (GlobalData.panelInfoList.size() > 0) {
                    int index = 0;
                    for (MacroPanelInfo info : GlobalData.panelInfoList) {
                        panelInfos.set(index, info);
                        index++;
                        if (index >= GlobalData.panelInfoList.size()) {
                            break;
                        }
                    }
                    panelAdapter.refreshData(panelInfos);
                }
                // The sync toast is shown unless the sender explicitly passes needSync=false.
                boolean needSync = intent.getBooleanExtra("needSync", true);
                if (needSync) {
                    ToastUtils.show(context, R.string.text_sync_macropanel);
                }
                break;
            case "thinkerMacroPanelSetOk":
                // A confirmed panel set is followed by a fresh check, so the list shows what the
                // device now holds.
                GlobalData.soLib.slaveHandle.thinkerMacroPanelCheckReq(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId);
                break;
            case "thinkerSubStateOk":
                refreshState();
                break;
            case "thinkerSafeRcSetFailed":
                // The flag is flipped back and both the view and the switch are restored to match
                // it, after which a failure toast is shown.
                slaveState.mSafeRCMode = !slaveState.mSafeRCMode;
                switchPanelView(slaveState.mSafeRCMode);
                safeSwitch.setChecked(slaveState.mSafeRCMode);
                ToastUtils.show(context, R.string.text_operate_fail);
            // The failure case has no break and falls into this branch, so success and failure
            // both dismiss the HUD, cancel the timeout and request the device state.
            case "thinkerSafeRcSetOk":
                // The panel check is repeated only when the resulting state is not safe RC mode.
                if (!slaveState.mSafeRCMode) {
                    GlobalData.soLib.slaveHandle.thinkerMacroPanelCheckReq(GlobalData.currentHome.mHomeId,
                            GlobalData.editHost.mDeviceId);
                }
                SimpleHUD.dismiss();
                handler.removeCallbacks(timeoutTask);
                GlobalData.soLib.deviceHandle.deviceSingleStateCheckReq(
                        GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                break;
        }
    }

    private void showModeDialog(int titleRes, final boolean isSafeModeChange,
                                final boolean isChecked) {
        // Turning safe mode off needs no confirmation: applySafeMode(false) runs at once and the
        // dialog is skipped.
        if (isSafeModeChange && !isChecked) {
            applySafeMode(isChecked);
            safeSwitch.setChecked(!isChecked);
            return;
        }
        // One dialog serves both deletion and mode change; both listeners receive isSafeModeChange
        // and isChecked so they can tell which action was confirmed.
        DialogUtils.showDialog(context, titleRes,
                DialogType.Common, new DeleteDeviceDialogListener(this, isSafeModeChange, isChecked),
                new SafeModeCancelDialogListener(this, isSafeModeChange, isChecked), true,
                R.string.text_confirm, R.string.text_cancel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_del_dev:
                if (!isAdmin) {
                    return;
                }
                // Deletion is refused while no host was found in initView or it is offline.
                if (hostDevice == null || GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId,
                        hostDevice.mDeviceId).mState == DevConnectState.OFFLINE) {
                    ToastUtils.show(context, R.string.text_host_offline);
                    return;
                }
                showModeDialog(R.string.text_delete_this_device, false, false);
                break;
            case R.id.pannl_swicht_btn:
                // While mMacroPanelSafeMode is off, a mode change goes through showModeDialog with
                // the switch's new state; otherwise it is applied directly.
                if (!slaveState.mMacroPanelSafeMode) {
                    showModeDialog(R.string.text_mode_change_tip, true, safeSwitch.isChecked());
                    return;
                }
                applySafeMode(safeSwitch.isChecked());
                break;
            case R.id.rl_dev_name:
                if (!isAdmin) {
                    return;
                }
                dialogBuilder = DialogUtils
                        .showEditDialog(context, R.string.text_input_new_name, devName.getText().toString(),
                                new RenameDeviceDialogListener(this));
                break;
            case R.id.rl_room:
                if (!isAdmin) {
                    return;
                }
                // Rooms are loaded once, on the first click. A default room with id 0 is put at
                // the front only when the loaded list is non-empty.
                if (rooms == null) {
                    rooms = GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId);
                    if (GatherUtil.isNotEmpty(rooms)) {
                        RoomInfo info = new RoomInfo(0,
                                getResources().getString(R.string.text_default_room), 1, "", 0);
                        rooms.add(0, info);
                    }
                }
                // With only the default room (or none), there is nothing to choose, so no dialog
                // opens.
                if (rooms.size() <= 1) {
                    return;
                }
                new CustomItemDialog.Builder().
                        create(context, new RoomListAdapter(this, context, rooms),
                                new RoomSelectItemClickListener(this)).show();
                break;
        }
    }

    final void applySafeMode(boolean isChecked) {
        // The local flag and the view change before the request is sent; a
        // "thinkerSafeRcSetFailed" reply reverts the flag, view and switch.
        slaveState.mMacroPanelSafeMode = isChecked;
        switchPanelView(slaveState.mMacroPanelSafeMode);
        GlobalData.soLib.slaveHandle.thinkerSafeRcSetReq(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId, slaveState.mMacroPanelSafeMode);
        SimpleHUD.showLoadingMessage(context, getResources().getString(R.string.text_requesting), false);
        // If neither a set-ok nor a set-failed broadcast removes it within 3500 ms, timeoutTask
        // runs.
        handler.postDelayed(timeoutTask, 3500);
    }

    /**
     * Exactly one of the two areas is visible: the remote icons in safe mode, the panel list
     * otherwise.
     */
    final void switchPanelView(boolean isSafeMode) {
        if (isSafeMode) {
            remoteIconLayout.setVisibility(View.VISIBLE);
            panelInfoView.setVisibility(View.GONE);
        } else {
            remoteIconLayout.setVisibility(View.GONE);
            panelInfoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the shared list so entries loaded for this device do not remain in GlobalData
        // after the screen closes.
        if (GlobalData.panelInfoList != null){
            GlobalData.panelInfoList.clear();
        }
        if (deviceChanged) {
            sendBroadcast(new Intent("deviceInfoChange"));
        }
    }

}
