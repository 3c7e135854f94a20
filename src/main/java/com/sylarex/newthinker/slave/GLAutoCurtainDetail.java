/*
 * Shows a slave device's name, room, host and online state, and lets a home admin rename it, move
 * it to another room or delete it. initView reads the device from GlobalData.editHost and its
 * state from the native slave handle. It then finds the device's host among all home devices and
 * checks whether the current user is the admin. onClick gates each edit on that flag and hands the
 * change itself to separate listener objects that are given this activity. The toolbar's right
 * button opens AutoCurtainSetAty for the same device.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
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
import com.gl.DeviceInfo;
import com.gl.RoomInfo;
import com.gl.SlaveStateInfo;
import com.gl.SlaveType;

import java.util.List;

public class GLAutoCurtainDetail extends BaseActivity implements CommonToolbar.RightListener {

    private CommonToolbar toolbar;
    private ImageView deviceImg;
    private TextView stateText;
    TextView devNameText;
    TextView roomNameText;
    private TextView hostNameText;
    /**
     * Loaded on the first room click and reused for the rest of the page's life.
     */
    List<RoomInfo> rooms;
    RoomInfo room;
    CustomAlertDialog.Builder nameDialog;
    /**
     * When true at finish, a "deviceInfoChange" broadcast is sent. Nothing in this class sets it,
     * so it stays false unless other code holding this activity changes it.
     */
    boolean infoChanged;
    private SlaveStateInfo slaveState;
    private boolean isAdmin;
    /**
     * Stays null if no device in the home matches the slave's host id, and deletion is then
     * refused.
     */
    private DeviceInfo host;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_curtain_info_aty);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        stateText = (TextView) findViewById(R.id.text_curtain_state);
        deviceImg = (ImageView) findViewById(R.id.dev_img);
        devNameText = (TextView) findViewById(R.id.dev_name);
        roomNameText = (TextView) findViewById(R.id.room_name);
        hostNameText = (TextView) findViewById(R.id.host_name);
        // Dimmer switches reuse this page with a light-switch image and label, and with the right
        // toolbar text hidden.
        if (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType) == SlaveType.DIMMER_SWITCH) {
            toolbar.setRightTextVisible(false);
            deviceImg.setImageResource(R.drawable.diaodengkaiguan_bg);
            TextView textView = (TextView) findViewById(R.id.text_slave_type);
            textView.setText(R.string.text_light_switch);
        } else {
            deviceImg.setImageResource(R.drawable.room_curtain);
        }
        slaveState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        List<DeviceInfo> devices = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        // Linear search over every home device; the first id match wins and stops the loop. If
        // nothing matches, the host name text keeps its layout value.
        for (DeviceInfo device : devices) {
            if (device.mDeviceId == slaveState.mHostDeviceId) {
                host = device;
                hostNameText.setText(device.mName);
                break;
            }
        }
        toolbar.setMainTitle(R.string.text_dev_attribute);
        devNameText.setText(GlobalData.editHost.mName);
        room = DeviceUtils.getEditHostRoom(this.context, GlobalData.currentHome.mHomeId);
        roomNameText.setText(room.mName);
        // OFFLINE and NEED_BIND_AGAIN each get their own text; every other state is shown as
        // connected.
        if (slaveState.mOnline == DevConnectState.OFFLINE) {
            stateText.setText(R.string.connstus_disconnect);
        } else if (slaveState.mOnline == DevConnectState.NEED_BIND_AGAIN) {
            stateText.setText(R.string.text_need_bind_host_again);
        } else {
            stateText.setText(R.string.connstus_connected);
        }
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        toolbar.setRightClick(this);
        findViewById(R.id.rl_room).setOnClickListener(this);
        findViewById(R.id.rl_dev_name).setOnClickListener(this);
        // Only the admin sees the delete button. Rename and room rows stay clickable for everyone,
        // but onClick returns early for non-admins.
        if (isAdmin) {
            Button delBtn = (Button) findViewById(R.id.btn_del_dev);
            delBtn.setVisibility(View.VISIBLE);
            delBtn.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_room:
                if (!isAdmin) {
                    return;
                }
                // On the first tap, a default room with id 0 is put at index 0 when GatherUtil
                // reports ungrouped devices; for example, [Kitchen] becomes [Default, Kitchen].
                if (rooms == null) {
                    rooms = GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId);
                    if (GatherUtil.hasUngroupedDevices(rooms)) {
                        RoomInfo info = new RoomInfo(0, getResources().getString(R.string.text_default_room), 1, "", 0);
                        rooms.add(0, info);
                    }
                }
                // With one room or none there is nothing to move to, so no dialog opens.
                if (rooms.size() <= 1) {
                    return;
                }
                new CustomItemDialog.Builder().create(this.context, new CurtainRoomAdapter(this, this.context, rooms), new CurtainRoomClickListener(this)).show();
                break;
            case R.id.rl_dev_name:
                if (!isAdmin) {
                    return;
                }
                DeviceInfo editHost = GlobalData.editHost;
                // The input is pre-filled with the name now shown, and the returned builder is
                // kept in the package-visible nameDialog field.
                this.nameDialog = DialogUtils.showInputDialog(context, R.string.text_input_new_name, devNameText.getText().toString(), new CurtainNameConfirmListener(this));
                break;

            case R.id.btn_del_dev: {
                if (!isAdmin) {
                    return;
                }
                // Deletion is refused while no host was found in initView or it reports OFFLINE.
                if (host == null || GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, host.mDeviceId).mState
                        == DevConnectState.OFFLINE) {
                    ToastUtils.showToast(context, R.string.text_host_offline);
                    return;
                }
                DialogUtils.showAlertDialog(this.context, R.string.text_delete_this_device, DialogType.Common, new CurtainDeleteListener(this), null, true, R.string.text_confirm, R.string.text_cancel);
                break;
            }
        }
    }

    @Override
    public void finish() {
        // The broadcast is sent only after the base finish has run.
        super.finish();
        if (infoChanged) {
            sendBroadcast(new Intent("deviceInfoChange"));
        }
    }

    @Override
    public void rightClick() {
        // The settings page gets the device id through the "editDevId" extra.
        Intent it = new Intent(this.context, AutoCurtainSetAty.class);
        it.putExtra("editDevId", GlobalData.editHost.mDeviceId);
        startActivity(it);
    }
}
