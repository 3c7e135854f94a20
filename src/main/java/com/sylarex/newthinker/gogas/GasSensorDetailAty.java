/*
 * Shows and edits the attributes of the gas sensor in GlobalData.editHost: name, room, connection
 * state, firmware version, MAC address and IP. The listener classes in this package work through
 * the package-private fields. DeviceNameDialogListener reads nameDialog and sets infoChanged,
 * while the room adapter and click listener receive this activity and the rooms list. The device
 * info is read again on thinkerSubStateOk for this device, and the screen closes on
 * deviceHomeSetOk. When infoChanged is set, finish broadcasts deviceInfoChange so the sensor
 * screen can update its title or close.
 */
package com.sylarex.newthinker.gogas;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.gl.DevConnectState;
import com.gl.GlDevStateInfo;
import com.gl.RoomInfo;

import java.util.List;

public class GasSensorDetailAty extends BaseActivity {

    private CommonToolbar toolbar;
    private ImageView devImage;
    TextView devNameText;
    TextView roomNameText;
    private TextView curtainStateText;
    private TextView versionText;
    private TextView ipText;
    private TextView macText;
    /**
     * Kept from the last refresh because the delete button checks its connection state.
     */
    private GlDevStateInfo devState;

    RoomInfo room;
    List<RoomInfo> rooms;
    /**
     * Holds the open rename dialog so DeviceNameDialogListener can read the typed text from it.
     */
    CustomAlertDialog.Builder nameDialog;

    /**
     * Together these decide whether finish broadcasts deviceInfoChange and what its isDevDel extra
     * says.
     */
    boolean infoChanged;
    boolean deviceDeleted;
    private boolean isAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_gas_sensor_info_aty);

        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerSubStateOk");
        filter.addAction("deviceHomeSetOk");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        curtainStateText = (TextView) findViewById(R.id.text_curtain_state);
        devImage = (ImageView) findViewById(R.id.dev_img);
        devNameText = (TextView) findViewById(R.id.dev_name);
        roomNameText = (TextView) findViewById(R.id.room_name);
        ipText = (TextView) findViewById(R.id.ip_show);
        macText = (TextView) findViewById(R.id.mac_show);
        versionText = (TextView) findViewById(R.id.version);

        devImage.setImageResource(R.drawable.icon_gogas);

        toolbar.setMainTitle(R.string.text_dev_attribute);
        // set content
        devNameText.setText(GlobalData.editHost.mName);

        // set click listener
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        // Non-admins get no click listeners and no delete button, and onClick checks isAdmin again
        // in each case.
        if (isAdmin) {
            findViewById(R.id.rl_room).setOnClickListener(this);
            findViewById(R.id.rl_dev_name).setOnClickListener(this);
            Button delBtn = (Button) findViewById(R.id.btn_del_dev);
            delBtn.setVisibility(View.VISIBLE);
            delBtn.setOnClickListener(this);
        }
        refreshDeviceInfo();
    }


    private void refreshDeviceInfo() {
        // set room name
        room = DeviceUtils.getEditHostRoom(context, GlobalData.currentHome.mHomeId);
        roomNameText.setText(room.mName);

        // set connect state
        devState = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        versionText.setText(devState.mCurVer);
        macText.setText(devState.mMac);

        // When offline, the version, MAC and IP rows are hidden and the IP text is not set;
        // version and MAC text are set in both states.
        if (devState.mState == DevConnectState.OFFLINE) {
            curtainStateText.setText(R.string.connstus_disconnect);
            findViewById(R.id.firmware_version).setVisibility(View.GONE);
            findViewById(R.id.host_mac).setVisibility(View.GONE);
            findViewById(R.id.host_ip).setVisibility(View.GONE);
        } else {
            curtainStateText.setText(R.string.connstus_connected);
            ipText.setText(devState.mIp);
            findViewById(R.id.firmware_version).setVisibility(View.VISIBLE);
            findViewById(R.id.host_mac).setVisibility(View.VISIBLE);
            findViewById(R.id.host_ip).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_dev_name:
                if (!isAdmin) {
                    return;
                }
                nameDialog = DialogUtils.showInputDialog(context, R.string.text_input_new_name, devNameText.getText().toString(), new DeviceNameDialogListener(this));
                break;
            case R.id.rl_room:
                if (!isAdmin) {
                    return;
                }
                // The room list is loaded only on the first click and then reused, so rooms added
                // later are not shown until the activity is recreated.
                if (rooms == null) {
                    rooms = GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId);
                    if (GatherUtil.hasUngroupedDevices(rooms)) {
                        // A default room with id 0 is put first when ungrouped devices exist, so a
                        // device can be moved back to it.
                        RoomInfo defaultRoom = new RoomInfo(0, getResources().getString(R.string.text_default_room), 1, "", 0);
                        rooms.add(0, defaultRoom);
                    }
                }
                // 只有一个房间，不能进行房间移动
                if (rooms.size() <= 1) {
                    return;
                }

                new CustomItemDialog.Builder().create(context,
                        new RoomListAdapter(this, context, rooms), new RoomItemClickListener(this)).show();
                break;

            case R.id.btn_del_dev:
                if (!isAdmin) {
                    return;
                }
                // Deletion is refused while the device is reached in REMOTE state, and a toast
                // explains why.
                if (devState.mState == DevConnectState.REMOTE) {
                    ToastUtils.show(context, R.string.text_socket_remote);
                    return;
                }
                DialogUtils.showAlertDialog(context, R.string.text_delete_this_device, DialogType.Common,
                        new UnbindDeviceDialogListener(this), null, true, R.string.text_confirm, R.string.text_cancel);
                break;
        }
    }


    @Override
    public void onMyReceive(Intent mIntent) {
        switch (mIntent.getAction()) {
            case "thinkerSubStateOk":
                if (mIntent.getIntExtra("deviceId", 0) == GlobalData.editHost.mDeviceId) {
                    refreshDeviceInfo();
                }
                break;

            // 设备移动家庭成功
            case "deviceHomeSetOk":
                // A device moved to another home no longer belongs on this screen.
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // The broadcast is sent after super.finish. A rename gives isDevDel false and the sensor
        // screen updates its title; a delete with deviceDeleted set gives true and the sensor
        // screen closes.
        super.finish();
        // inform refresh home device list
        if (infoChanged) {
            Intent nameIntent = new Intent("deviceInfoChange");
            nameIntent.putExtra("isDevDel", deviceDeleted);
            sendBroadcast(nameIntent);
        }
    }
}
