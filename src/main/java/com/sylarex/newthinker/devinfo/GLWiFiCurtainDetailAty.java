/*
 * Shows the detail page of the device held in GlobalData.editHost as a WiFi curtain: its name,
 * room, connection state, firmware version, MAC and IP. refreshDeviceInfo reads room and state
 * data from the library handles at startup, and again whenever a "thinkerSubStateOk" broadcast
 * names this device. Only the home's admin gets click handlers for renaming, moving to another
 * room and unbinding. Those actions go through dialogs whose listeners report back via
 * onRenameConfirmed and onDeviceUnbound. finish then sends a "deviceInfoChange" broadcast if
 * either of them ran.
 */
package com.sylarex.newthinker.devinfo;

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
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.GlDevStateInfo;
import com.gl.RoomInfo;

import java.util.List;

public class GLWiFiCurtainDetailAty extends BaseActivity implements CommonToolbar.RightListener {

    private CommonToolbar toolbar;
    private ImageView devImage;
    TextView roomNameText;
    TextView devNameText;
    private TextView stateText;
    private TextView versionText;
    private TextView macText;
    private TextView ipText;
    /**
     * Keeps the rename input dialog created by the last tap on the name row.
     */
    CustomAlertDialog.Builder renameDialog;

    /**
     * Loaded on the first tap of the room row and reused after that; index 0 holds a default room
     * with id 0.
     */
    List<RoomInfo> roomList;
    private boolean isAdmin;
    private GlDevStateInfo stateInfo;
    RoomInfo room;
    /**
     * Set by the rename and unbind paths; finish reads both flags to decide whether to broadcast
     * and what to send.
     */
    boolean infoChanged;
    boolean devDeleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_wifi_curtain_info_aty);
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerSubStateOk");
        filter.addAction("deviceHomeSetOk");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.title);
        stateText = findViewById(R.id.text_curtain_state);
        devImage = findViewById(R.id.dev_img);
        devNameText = findViewById(R.id.dev_name);
        roomNameText = findViewById(R.id.room_name);
        ipText = findViewById(R.id.ip_show);
        macText = findViewById(R.id.mac_show);
        versionText = findViewById(R.id.version);
        devImage.setImageResource(R.drawable.room_curtain);
        toolbar.setMainTitle(R.string.text_dev_attribute);
        devNameText.setText(GlobalData.editHost.mName);
        toolbar.setRightClick(this);

        // Admin status decides which rows get click listeners, and onClick checks it again, so a
        // tap from a non-admin does nothing.
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        if (isAdmin) {
            findViewById(R.id.rl_room).setOnClickListener(this);
            findViewById(R.id.rl_dev_name).setOnClickListener(this);
            Button delButton = findViewById(R.id.btn_del_dev);
            delButton.setVisibility(View.VISIBLE);
            delButton.setOnClickListener(this);
        }
        refreshDeviceInfo();
    }

    void refreshDeviceInfo() {
        room = DeviceUtils.getEditHostRoom(context, GlobalData.currentHome.mHomeId);
        roomNameText.setText(room.mName);

        stateInfo = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        versionText.setText(stateInfo.mCurVer);
        macText.setText(stateInfo.mMac);
        // Version and MAC are written even when offline, but their rows are hidden then; the IP
        // text is only updated while connected.
        if (stateInfo.mState == DevConnectState.OFFLINE) {
            stateText.setText(R.string.connstus_disconnect);

            findViewById(R.id.firmware_version).setVisibility(View.GONE);
            findViewById(R.id.host_mac).setVisibility(View.GONE);
            findViewById(R.id.host_ip).setVisibility(View.GONE);
        } else {
            stateText.setText(R.string.connstus_connected);
            ipText.setText(stateInfo.mIp);
            findViewById(R.id.firmware_version).setVisibility(View.VISIBLE);
            findViewById(R.id.host_mac).setVisibility(View.VISIBLE);
            findViewById(R.id.host_ip).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only records the change; the broadcast happens in finish.
     */
    void onRenameConfirmed() {
        infoChanged = true;
    }

    /**
     * An unbind sets both flags, so the "deviceInfoChange" broadcast carries isDevDel true.
     */
    void onDeviceUnbound() {
        infoChanged = true;
        devDeleted = true;
    }

    @Override
    public void onClick(View v) {
        if (!isAdmin) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_del_dev:
                DialogUtils.showDialog(context, R.string.text_delete_this_device, DialogType.Common, new CurtainUnbindDialogListener(this), null, true, R.string.text_confirm, R.string.text_cancel);
                break;
            case R.id.rl_dev_name:
                DeviceInfo host = GlobalData.editHost;
                // Fills the dialog with the name currently shown on screen rather than reading
                // editHost again.
                renameDialog = DialogUtils.showInputDialog(context, R.string.text_input_new_name, devNameText.getText().toString(),
                        new CurtainNameConfirmListener(this));
                break;
            case R.id.rl_room:
                if (roomList == null) {
                    roomList = GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId);
                    if (GatherUtil.isNotEmpty(roomList)) {
                        // The default room is added only when the fetched list has rooms. For an
                        // empty list nothing is added, the size stays 0 and no dialog opens.
                        RoomInfo room = new RoomInfo(0, getResources().getString(R.string.text_default_room), 1, "", 0);
                        roomList.add(0, room);
                    }
                }
                // Needs at least one real room besides the default entry; for example, the default
                // plus one room gives size 2 and the picker appears.
                if (roomList.size() > 1) {
                    new CustomItemDialog.Builder().create(context, new RoomListAdapter(this, context, roomList), new CurtainRoomClickListener(this)).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "thinkerSubStateOk":
                // A broadcast with no "deviceId" extra reads 0 and is ignored unless the edited
                // device's id is 0.
                int deviceId = intent.getIntExtra("deviceId", 0);
                if (deviceId == GlobalData.editHost.mDeviceId) {
                    refreshDeviceInfo();
                }
                break;
            case "deviceHomeSetOk":
                // Closing here still runs the overridden finish, so any pending change flags are
                // broadcast.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // The broadcast goes out after super.finish(), and isDevDel lets receivers tell a deletion
        // from a plain edit.
        super.finish();
        if (infoChanged) {
            Intent intent = new Intent("deviceInfoChange");
            intent.putExtra("isDevDel", devDeleted);
            GLWiFiCurtainDetailAty.this.sendBroadcast(intent);
        }
    }

    @Override
    public void rightClick() {
        // Opens the curtain settings screen for any user, since the toolbar's right click does not
        // check admin status.
        startActivity(new Intent(context, WiFiCurtainSetAty.class));
    }
}
