/*
 * Detail screen for the device in GlobalData.editHost, showing its name, room, firmware, IP, MAC
 * and connection state. Any user can rename it; admins of the current home can also set its time
 * zone, move it to another room, or delete it. The listener classes in this package change
 * currentRoom, infoChanged and devDeleted directly. finish() reports these changes with a
 * "deviceInfoChange" broadcast. A "deviceHomeSetOk" broadcast, which follows a delete request,
 * closes the screen.
 */
package com.sylarex.newthinker.location;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.devinfo.TimezoneAty;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.gl.GlDevStateInfo;
import com.gl.RoomInfo;

import java.util.List;

public class LocationBaseDevInfo extends BaseActivity {

    /**
     * Package-private so RenameHostListener and RoomSelectListener can update the shown name and
     * room.
     */
    TextView roomNameText;
    TextView hostNameText;

    /**
     * Pull-to-refresh reloads nothing; RefreshListener only hides the spinner again after 3
     * seconds.
     */
    SwipeRefreshLayout refreshLayout;

    private TextView timeText;
    private TextView macText;
    private TextView versionText;
    private TextView ipText;
    private TextView onlineText;

    /**
     * Set by the rename, room-select and delete listeners; finish() broadcasts only when this is
     * true.
     */
    boolean infoChanged;
    /**
     * Sent as the "isDevDel" extra so receivers can tell a deletion from an edit.
     */
    boolean devDeleted;
    private boolean isAdmin = false;

    /**
     * RoomListAdapter compares each row's room id against this to place the check mark.
     */
    RoomInfo currentRoom;
    /**
     * Loaded lazily on the first room tap and then reused; RoomSelectListener indexes into this
     * same list.
     */
    List<RoomInfo> roomList;

    private GlDevStateInfo devStateInfo;

    /**
     * Kept so RenameHostListener can read the typed text when the dialog is confirmed.
     */
    CustomAlertDialog.Builder renameDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_dev_item_aty);
        IntentFilter filter = new IntentFilter();
        // The only action onMyReceive reacts to.
        filter.addAction("deviceHomeSetOk");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        hostNameText = (TextView) findViewById(R.id.text_host_name);
        versionText = (TextView) findViewById(R.id.version);
        onlineText = (TextView) findViewById(R.id.text_online);
        ipText = (TextView) findViewById(R.id.ip_show);
        macText = (TextView) findViewById(R.id.mac_show);
        timeText = (TextView) findViewById(R.id.time);
        roomNameText = (TextView) findViewById(R.id.room_name);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.pull_refresh);

        // The name row gets its listener for every user, so renaming is not limited to admins;
        // admins get it again below with the other rows.
        findViewById(R.id.rl_host_name).setOnClickListener(this);
        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // currentRoom's name is read right away, so this lookup must return a room.
        currentRoom = DeviceUtils.getEditHostRoom(context, GlobalData.currentHome.mHomeId);

        hostNameText.setText(GlobalData.editHost.mName);
        roomNameText.setText(currentRoom.mName);
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        // A single snapshot taken at creation; a refresh does not fetch it again.
        devStateInfo = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId);
        ipText.setText(devStateInfo.mIp);
        macText.setText(devStateInfo.mMac);
        versionText.setText(devStateInfo.mCurVer);

        // LOCAL shows firmware, IP and MAC; REMOTE hides only IP; OFFLINE hides all three. Any
        // other state keeps the layout's defaults and leaves the online text unset.
        switch (devStateInfo.mState) {
            case LOCAL:
                onlineText.setText(R.string.text_local);
                findViewById(R.id.firmware_version).setVisibility(View.VISIBLE);
                findViewById(R.id.host_ip).setVisibility(View.VISIBLE);
                findViewById(R.id.host_mac).setVisibility(View.VISIBLE);
                break;
            case REMOTE:
                findViewById(R.id.firmware_version).setVisibility(View.VISIBLE);
                findViewById(R.id.host_ip).setVisibility(View.GONE);
                findViewById(R.id.host_mac).setVisibility(View.VISIBLE);
                onlineText.setText(R.string.text_remote);
                break;
            case OFFLINE:
                findViewById(R.id.firmware_version).setVisibility(View.GONE);
                findViewById(R.id.host_ip).setVisibility(View.GONE);
                findViewById(R.id.host_mac).setVisibility(View.GONE);
                onlineText.setText(R.string.text_offline);
                break;
        }

        if (isAdmin) {
            findViewById(R.id.hostTime).setOnClickListener(this);
            findViewById(R.id.rl_host_name).setOnClickListener(this);
            findViewById(R.id.rl_room).setOnClickListener(this);

            Button btnDel = (Button) findViewById(R.id.btn_del_home);
            btnDel.setVisibility(View.VISIBLE);
            btnDel.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hostTime:
                Intent intent = new Intent(context, TimezoneAty.class);
                // Request code 84 tags the result coming back from the time zone screen.
                startActivityForResult(intent, 84);
                break;
            case R.id.rl_host_name:
                // The dialog is prefilled with the name currently shown, and its builder is stored
                // for the listener.
                renameDialog = DialogUtils.showInputDialog(context, R.string.text_change_name, hostNameText.getText()
                        .toString(), new RenameHostListener(this));
                break;
            case R.id.btn_del_home:
                // Only confirm is handled; cancel gets no listener.
                DialogUtils.showAlertDialog(context, R.string.detail_del_device_btn_tip, DialogType.Common,
                        new DeleteDeviceListener(this), null, true, R.string.text_confirm, R.string.text_cancel);
                break;
            case R.id.rl_room:
                if (roomList == null) {
                    roomList = GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId);
                    // When some devices are in no room, a placeholder room with id 0 and the
                    // default-room name is put at the front. For example, rooms A and B become
                    // [default, A, B].
                    if (GatherUtil.hasUngroupedDevices(roomList)) {
                        RoomInfo info = new RoomInfo(0, getResources().getString(R.string.text_default_room), 0, "", 0);
                        roomList.add(0, info);
                    }
                }
                // With one entry or none there is nothing to switch to, so no dialog opens.
                if (roomList.size() > 1) {
                    CustomItemDialog dialog = new CustomItemDialog.Builder().create(context,
                            new RoomListAdapter(this, context, roomList), new RoomSelectListener(this));
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "deviceHomeSetOk":
                // Closing runs the override below, which broadcasts the deletion.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // The global activity info is cleared before any broadcast or close.
        GlobalData.actInfo = null;
        if (infoChanged) {
            Intent intent = new Intent("deviceInfoChange");
            intent.putExtra("isDevDel", devDeleted);
            sendBroadcast(intent);
        }
        super.finish();
    }

}
