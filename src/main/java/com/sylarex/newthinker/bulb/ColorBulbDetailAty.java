/*
 * Shows one device's details (name, room, firmware version, MAC, IP and connection state), read
 * from the shared GlobalData edit host and the native device handle. onCreate registers for two
 * broadcasts and builds the view. initView sends a state-check request and fills the fields once
 * from the current state, and they are filled again on each thinkerSubStateOk broadcast for this
 * device. Only a home admin gets click handlers for renaming, moving rooms and deleting. Those
 * actions run in helper listener classes that write back into this activity's package-visible
 * fields, and finish broadcasts deviceInfoChange when they set infoChanged.
 */
package com.sylarex.newthinker.bulb;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.gl.GlDevStateInfo;
import com.gl.GlDevType;
import com.gl.RoomInfo;

import java.util.List;

public class ColorBulbDetailAty extends BaseActivity {
    /**
     * Current room of the device; RoomListAdapter compares against it to place the check mark, and
     * RoomSelectListener replaces it.
     */
    RoomInfo room;
    TextView roomNameText;
    TextView hostNameText;
    /**
     * Kept so HostNameChangeListener can read the typed text when the dialog button is pressed.
     */
    CustomAlertDialog.Builder nameDialog;
    /**
     * Loaded on the first room click and reused afterwards, including any default room inserted at
     * index 0.
     */
    List<RoomInfo> roomList;
    /**
     * Set by the rename, room and delete helpers; decides whether finish sends the
     * deviceInfoChange broadcast.
     */
    boolean infoChanged;
    /**
     * Sent as the isDevDel extra, which makes SmartBulbControlActivity close instead of just
     * refreshing its title.
     */
    boolean deleted;
    private TextView versionText;
    private TextView macText;
    private TextView ipText;
    private TextView onlineText;
    SwipeRefreshLayout refreshLayout;
    private GlDevStateInfo deviceStateInfo;
    private boolean isAdmin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_bulb_property);
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerSubStateOk");
        filter.addAction("deviceHomeSetOk");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        ipText = (TextView) findViewById(R.id.ip_show);
        macText = (TextView) findViewById(R.id.mac_show);
        versionText = (TextView) findViewById(R.id.version);
        roomNameText = (TextView) findViewById(R.id.room_name);
        hostNameText = (TextView) findViewById(R.id.text_host_name);
        onlineText = (TextView) findViewById(R.id.text_online);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        // Read once here, so a change of admin rights while the screen is open does not add or
        // remove the handlers.
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        if (isAdmin) {
            findViewById(R.id.rl_host_name).setOnClickListener(this);
            findViewById(R.id.rl_room).setOnClickListener(this);
            Button mutiBtn = (Button) findViewById(R.id.btn_del_home);
            mutiBtn.setVisibility(View.VISIBLE);
            mutiBtn.setOnClickListener(this);
        }

        // The listener does not reload anything; it only hides the spinner after 2000 ms.
        refreshLayout.setOnRefreshListener(new BulbDetailRefreshListener(this));

        // Requests a fresh state check. loadState below shows the state the handle holds now, and
        // onMyReceive reloads when a matching thinkerSubStateOk arrives.
        GlobalData.soLib.deviceHandle.deviceSingleStateCheckReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);

        loadState();

        room = DeviceUtils.getEditHostRoom(context, GlobalData.currentHome.mHomeId);
        roomNameText.setText(room.mName);

        // Compares the numeric subtype with the enum's ordinal, so the enum order must match the
        // values the device reports.
        if (GlobalData.editHost.mSubType == GlDevType.RGBW_LIGHT_STRIP.ordinal()) {
            ImageView icon = (ImageView) findViewById(R.id.host_logo);
            TextView typetext = (TextView) findViewById(R.id.text_type);
            // set  light strip icon
            typetext.setText(R.string.text_light_strip);
            icon.setBackgroundResource(R.drawable.light_trip_detial_icon);
        }

    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "thinkerSubStateOk":
                // Broadcasts for other devices are ignored; a missing deviceId extra reads as 0.
                if (intent.getIntExtra("deviceId", 0) == GlobalData.editHost.mDeviceId) {
                    loadState();
                }
                break;
            case "deviceHomeSetOk":
                // Any deviceHomeSetOk closes the screen regardless of device id, and finish then
                // reports the change.
                finish();
                break;
        }
    }

    private void loadState() {
        deviceStateInfo = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId);
        hostNameText.setText(GlobalData.editHost.mName);

        versionText.setText(deviceStateInfo.mCurVer);
        macText.setText(deviceStateInfo.mMac);
        // LOCAL shows IP, MAC and version; REMOTE hides only the IP row; OFFLINE hides all three.
        // Any other state leaves the rows as they were.
        switch (deviceStateInfo.mState) {
            case LOCAL:
                onlineText.setText(R.string.text_local);
                ipText.setText(deviceStateInfo.mIp);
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
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_del_home:
                DialogUtils.showAlertDialog(context, R.string.text_delete_this_device, DialogType.Common,
                        new DeleteHomeClickListener(this), null, true, R.string.text_confirm, R.string.text_cancel);
                break;
            case R.id.text_host_name:
            case R.id.rl_host_name:
                nameDialog = DialogUtils.showInputDialog(context, R.string.text_change_name,
                        hostNameText.getText().toString(), new HostNameChangeListener(this));
                break;
            case R.id.rl_room:
                if (roomList == null) {
                    roomList = GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId);
                    // With ungrouped devices present, a room with id 0 and the localized default
                    // name goes first, so dialog positions still index this list directly.
                    if (GatherUtil.hasUngroupedDevices(roomList)) {
                        RoomInfo defaultRoom = new RoomInfo(0, getResources().getString(R.string.text_default_room), 1, "", 0);
                        roomList.add(0, defaultRoom);
                    }
                }
                // With zero or one room there is nothing to move to, so no dialog is shown.
                if (roomList.size() <= 1) {
                    return;
                }
                new CustomItemDialog.Builder().create(context, new RoomListAdapter(this, context, roomList),
                        new RoomSelectListener(this)).show();
                break;
        }
    }

    @Override
    public void finish() {
        GlobalData.actInfo = null;
        // The broadcast goes out only after a helper changed something, e.g. a rename gives
        // isDevDel false and a delete gives true.
        if (infoChanged) {
            Intent intent = new Intent("deviceInfoChange");
            intent.putExtra("isDevDel", deleted);
            sendBroadcast(intent);
        }
        super.finish();
    }

}
