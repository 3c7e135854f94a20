/*
 * Shows the detail page of the WiFi feedback switch held in GlobalData.editHost: its connection
 * state, MAC, IP, firmware version, channel names and each channel's open or closed state.
 * refreshDeviceState reads the device's state info and then calls initIoModel, which inflates the
 * channel block once and fills in names and states. It runs at startup, after a "thinkerSubSetOk"
 * broadcast and after a "thinkerSubStateOk" broadcast for this device. Admins can rename the
 * device or a channel, move it to another room or unbind it, through dialogs whose listeners
 * report back via updateDeviceInfo and onDeviceUnbound. finish broadcasts "deviceInfoChange" when
 * anything changed.
 */
package com.sylarex.newthinker.devinfo;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.SlaveHistoryActivity;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.slave.SlaveNotificationSetActivity;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.DevConnectState;
import com.gl.FeedbackSwitchState;
import com.gl.GlDevStateInfo;
import com.gl.GlDevType;
import com.gl.RoomInfo;

import java.util.ArrayList;
import java.util.List;

public class GLWifiFbSwitchDetail extends BaseActivity {

    /**
     * Stays null until initIoModel first runs; once it is set, the channel views have already been
     * inflated and looked up.
     */
    private ViewStub ioStub;

    /**
     * The channel name and duration views for A to D sit inside the inflated stub and stay null
     * until initIoModel first runs.
     */
    private TextView switchNameA;
    private TextView switchNameB;
    private TextView switchNameC;
    private TextView switchNameD;
    private TextView durationA;
    private TextView durationB;
    private TextView durationC;
    private TextView durationD;
    /**
     * onlineText also sits inside the stub, so it can only be written after initIoModel has run.
     */
    private TextView onlineText;
    private TextView typeText;
    private ImageView devIcon;
    TextView roomNameText;
    TextView devNameText;
    private TextView macText;
    private TextView versionText;
    private TextView ipText;

    private int channelCount = 4;
    /**
     * Created once for the screen; onMyReceive removes it from the handler when a set broadcast or
     * a matching state broadcast arrives.
     */
    NetTimeoutMessageTask timeoutTask;
    boolean setOkReceived;
    CustomAlertDialog.Builder renameDialog;

    private GlDevType devType;
    RoomInfo room;
    List<RoomInfo> roomList;
    private GlDevStateInfo stateInfo;
    private boolean isAdmin;
    private ArrayList<String> menuItems = new ArrayList<>();

    boolean infoChanged;
    boolean devDeleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_fbswitch_info);
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerSubStateOk");
        filter.addAction("thinkerSubSetOk");
        filter.addAction("deviceHomeSetOk");
        setBroadcastRegister(filter);

        timeoutTask = new NetTimeoutMessageTask(context);
        initView();
    }

    @Override
    public void initView() {
        menuItems.add(getResources().getString(R.string.text_rechristen));
        menuItems.add(getResources().getString(R.string.text_delete));

        devIcon = findViewById(R.id.dev_icon);
        roomNameText = findViewById(R.id.room_name);
        devNameText = findViewById(R.id.dev_name);

        ipText = findViewById(R.id.ip_show);
        macText = findViewById(R.id.mac_show);
        versionText = findViewById(R.id.version);
        devNameText.setText(GlobalData.editHost.mName);

        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        if (isAdmin) {
            Button delButton = findViewById(R.id.btn_del_dev);
            delButton.setVisibility(View.VISIBLE);
            delButton.setOnClickListener(this);
            findViewById(R.id.rl_room).setOnClickListener(this);
            findViewById(R.id.rl_dev_name).setOnClickListener(this);
        }

        // Draws from the state the library already holds, before the fresh state check requested
        // below.
        refreshDeviceState();
        room = DeviceUtils.getEditHostRoom(context, GlobalData.currentHome.mHomeId);
        roomNameText.setText(room.mName);
        // Asks the library for a new state check of this device.
        GlobalData.soLib.deviceHandle.deviceSingleStateCheckReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }

    void updateDeviceInfo() {
        // Only records that something changed; finish reads the flag.
        infoChanged = true;
    }

    void onDeviceUnbound() {
        infoChanged = true;
        devDeleted = true;
    }

    void refreshDeviceState() {
        // If editHost has been cleared, the early return leaves every view as it was.
        if (GlobalData.editHost == null)
            return;
        // mSubType is used as an index into GlDevType.values(), so it must be a valid ordinal or
        // the lookup throws.
        devType = GlDevType.values()[GlobalData.editHost.mSubType];
        stateInfo = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        devIcon.setBackgroundResource(R.drawable.room_fb2);
        // initIoModel reads stateInfo and creates onlineText, so it must come after the state
        // fetch and before the switch below. That switch then replaces the connected or
        // disconnected text initIoModel sets with local, remote or offline.
        initIoModel();
        versionText.setText(stateInfo.mCurVer);
        macText.setText(stateInfo.mMac);
        // Local shows all three rows and the IP, remote hides only the IP row, and offline hides
        // the MAC, version and IP rows; any other state leaves their visibility unchanged.
        switch (stateInfo.mState) {
            case LOCAL:
                onlineText.setText(R.string.text_local);
                ipText.setText(stateInfo.mIp);
                findViewById(R.id.host_ip).setVisibility(View.VISIBLE);
                findViewById(R.id.host_mac).setVisibility(View.VISIBLE);
                findViewById(R.id.firmware_version).setVisibility(View.VISIBLE);
                break;
            case REMOTE:
                onlineText.setText(R.string.text_remote);
                findViewById(R.id.host_mac).setVisibility(View.VISIBLE);
                findViewById(R.id.firmware_version).setVisibility(View.VISIBLE);
                findViewById(R.id.host_ip).setVisibility(View.GONE);
                break;
            case OFFLINE:
                onlineText.setText(R.string.text_offline);
                findViewById(R.id.host_mac).setVisibility(View.GONE);
                findViewById(R.id.firmware_version).setVisibility(View.GONE);
                findViewById(R.id.host_ip).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch except the notify and history rows returns early for a non-admin.
        switch (v.getId()) {
            case R.id.btn_del_dev:
                if (!isAdmin) {
                    return;
                }
                DialogUtils.showDialog(context, R.string.text_delete_this_device, DialogType.Common, new SwitchUnbindDialogListener(this), null, true,
                        R.string.text_confirm, R.string.text_cancel);
                break;
            case R.id.rl_notify:
                startActivity(new Intent(context, SlaveNotificationSetActivity.class));
                break;
            case R.id.rl_history:
                startActivity(new Intent(context, SlaveHistoryActivity.class));
                break;
            case R.id.ll_a_name:
                if (!isAdmin) {
                    return;
                }
                // Channel indices 1 to 4 map to A to D, the same indices initIoModel uses to read
                // the names.
                showRenameDialog(switchNameA.getText().toString(), true, (byte) 1, switchNameA);
                break;
            case R.id.ll_b_name:
                if (!isAdmin) {
                    return;
                }
                showRenameDialog(switchNameB.getText().toString(), true, (byte) 2, switchNameB);
                break;
            case R.id.ll_c_name:
                if (!isAdmin) {
                    return;
                }
                showRenameDialog(switchNameC.getText().toString(), true, (byte) 3, switchNameC);
                break;
            case R.id.ll_d_name:
                if (!isAdmin) {
                    return;
                }
                showRenameDialog(switchNameD.getText().toString(), true, (byte) 4, switchNameD);
                break;
            case R.id.rl_dev_name:
                if (!isAdmin) {
                    return;
                }
                // A device rename passes isSwitch false, index 0 and no channel view.
                showRenameDialog(GlobalData.editHost.mName, false, (byte) 0, null);
                break;
            case R.id.rl_room:
                if (!isAdmin) {
                    return;
                }
                // Loaded once and then cached. The default room with id 0 is added at the front
                // only when the fetched list is not empty.
                if (roomList == null) {
                    roomList = GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId);
                    if (GatherUtil.isNotEmpty(roomList)) {
                        RoomInfo room = new RoomInfo(0, getResources().getString(R.string.text_default_room), 1, "", 0);
                        roomList.add(0, room);
                    }
                }
                // The picker opens only when there is at least one real room beyond the default,
                // i.e. a size of 2 or more.
                if (roomList.size() > 1) {
                    new CustomItemDialog.Builder().create(context, new SwitchRoomAdapter(this, context, roomList), new SwitchRoomClickListener(this)).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            // Not filtered by device id: any set confirmation clears the HUD and the timeout, asks
            // for a new state check of this device and redraws from the data already held.
            case "thinkerSubSetOk":
                SimpleHUD.dismiss();
                handler.removeCallbacks(timeoutTask);
                GlobalData.soLib.deviceHandle.deviceSingleStateCheckReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                refreshDeviceState();
                break;
            case "thinkerSubStateOk":
                // A missing extra reads as 0 and matches only a device whose id is 0.
                int deviceId = intent.getIntExtra("deviceId", 0);
                if (deviceId == GlobalData.editHost.mDeviceId) {
                    SimpleHUD.dismiss();
                    handler.removeCallbacks(timeoutTask);
                    refreshDeviceState();
                }
                break;
            case "deviceHomeSetOk":
                // Goes through the overridden finish, so pending change flags are broadcast.
                finish();
                break;
            default:
                break;
        }
    }

    private void initIoModel() {

        // Inflating the stub and reading the names from the library happen only on the first call;
        // later calls skip this block.
        if (ioStub == null) {
            ioStub = (ViewStub) findViewById(R.id.io_model);
            ioStub.inflate();

            switchNameA = findViewById(R.id.fb_a_name);
            switchNameB = findViewById(R.id.fb_b_name);
            switchNameC = findViewById(R.id.fb_c_name);
            switchNameD = findViewById(R.id.fb_d_name);
            durationA = findViewById(R.id.a_duration);
            durationB = findViewById(R.id.b_duration);
            durationC = findViewById(R.id.c_duration);
            durationD = findViewById(R.id.d_duration);

            onlineText = findViewById(R.id.item_io_online);
            typeText = findViewById(R.id.item_io_type);

            findViewById(R.id.ll_a_name).setOnClickListener(this);
            findViewById(R.id.ll_b_name).setOnClickListener(this);
            findViewById(R.id.ll_c_name).setOnClickListener(this);
            findViewById(R.id.ll_d_name).setOnClickListener(this);


            //Set the name of the switch
            String aName = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1);
            String bName = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2);
            String cName = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 3);
            String dName = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 4);
            // A null or empty name shows the "no setting" text instead.
            if (TextUtils.isEmpty(aName)) {
                switchNameA.setText(R.string.text_no_setting);
            } else {
                switchNameA.setText(aName);
            }
            if (TextUtils.isEmpty(bName)) {
                switchNameB.setText(R.string.text_no_setting);
            } else {
                switchNameB.setText(bName);
            }
            if (TextUtils.isEmpty(cName)) {
                switchNameC.setText(R.string.text_no_setting);
            } else {
                switchNameC.setText(cName);
            }
            if (TextUtils.isEmpty(dName)) {
                switchNameD.setText(R.string.text_no_setting);
            } else {
                switchNameD.setText(dName);
            }
        }
        // Generic type label, which the one-channel model replaces further down.
        typeText.setText(R.string.text_wifi_fb_switch);

        // The notify row's listener is attached on every call for every user, and onClick lets
        // anyone open that row.
        RelativeLayout notifyView = (RelativeLayout) findViewById(R.id.rl_notify);
        notifyView.setVisibility(View.VISIBLE);
        notifyView.setOnClickListener(this);

        // When offline, the duration texts keep whatever they showed before; only a connected
        // device reads the A to D feedback state.
        if (stateInfo.mState == DevConnectState.OFFLINE) {
            onlineText.setText(R.string.connstus_disconnect);

        } else {
            onlineText.setText(R.string.connstus_connected);
            FeedbackSwitchState state = GlobalData.soLib.singleHandle.getFeedbackSwitchState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);

            // Each channel's flag picks the open or closed label; for example, true gives the open
            // label followed by the just-now label in parentheses.
            setDurationText(durationA, state.mSwitchA);
            setDurationText(durationB, state.mSwitchB);
            setDurationText(durationC, state.mSwitchC);
            setDurationText(durationD, state.mSwitchD);
        }

        // Hides the rows of channels the model lacks: one channel hides B to D, two hide C and D,
        // and three hide D. Any other type keeps all four.
        switch (devType) {
            case FEEDBACK_SWITCH_1:
                typeText.setText(R.string.text_fb_neutral_1);
                findViewById(R.id.ll_b_name).setVisibility(View.GONE);
                findViewById(R.id.ll_c_name).setVisibility(View.GONE);
                findViewById(R.id.ll_d_name).setVisibility(View.GONE);
                findViewById(R.id.ll_b_time).setVisibility(View.GONE);
                findViewById(R.id.ll_c_time).setVisibility(View.GONE);
                findViewById(R.id.ll_d_time).setVisibility(View.GONE);
                break;
            case FEEDBACK_SWITCH_2:
                findViewById(R.id.ll_c_name).setVisibility(View.GONE);
                findViewById(R.id.ll_d_name).setVisibility(View.GONE);
                findViewById(R.id.ll_c_time).setVisibility(View.GONE);
                findViewById(R.id.ll_d_time).setVisibility(View.GONE);
                break;
            case FEEDBACK_SWITCH_3:
                findViewById(R.id.ll_d_name).setVisibility(View.GONE);
                findViewById(R.id.ll_d_time).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void setDurationText(TextView text, boolean isOpen) {

        Log.e("GLWifiFbSwitchDetail", "setFbDurations: ");
        StringBuilder builder = new StringBuilder();
        if (isOpen) {
            builder.append(getString(R.string.text_curtain_open));
        } else {
            builder.append(getString(R.string.text_curtain_close));
        }
        // The suffix is always the fixed just-now label; no time value goes into it.
        builder.append("(").append(getString(R.string.text_just_now)).append(")");
        text.setText(builder.toString());
    }

    private void showRenameDialog(String devName, boolean isSwitch, byte switchIndex, TextView sw) {
        // The dialog is filled with devName, and its listener receives the isSwitch flag, the
        // channel view and the channel index.
        renameDialog = DialogUtils.showInputDialog(context, R.string.text_input_new_name, devName, new SwitchRenameDialogListener(this, isSwitch, sw, switchIndex));
    }

    @Override
    public void finish() {
        super.finish();
        // Sent after super.finish(), and isDevDel tells receivers whether the device was unbound
        // or only edited.
        if (infoChanged) {
            Intent intent = new Intent("deviceInfoChange");
            intent.putExtra("isDevDel", devDeleted);
            GLWifiFbSwitchDetail.this.sendBroadcast(intent);
        }
    }

}
