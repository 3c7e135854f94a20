/*
 * Shows and edits the properties of the host in GlobalData.editHost: its name, room, firmware
 * version, MAC, IP, online state and clock. initView reads the device state, fills in the views
 * and asks the device for its timezone. The answer arrives as an "onDevTimezoneAction" broadcast,
 * and GlobalData.actInfo then starts a ticking clock in timeView. Clicks open the dialogs for
 * deleting, renaming, moving to a room or changing the timezone, but they act only for the home's
 * admin. finish clears the shared timezone result, stops the clock and, when needsRefresh is set,
 * broadcasts "deviceInfoChange" carrying devDeleted.
 */
package com.sylarex.newthinker.ykbmini;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.devinfo.TimezoneAty;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.ClockUpdater;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.gl.GlDevStateInfo;
import com.gl.RoomInfo;
import com.gl.TimezoneAction;
import com.gl.TimezoneActionInfo;

import java.util.List;

public class YKBMiniPropertyActivity extends BaseActivity {
    private TextView onlineView;
    TextView hostNameView;
    private TextView versionView;
    private TextView timeView;
    private TextView ipView;
    private TextView macView;
    TextView roomNameView;
    CustomAlertDialog.Builder nameDialogBuilder;
    RoomInfo room;
    List<RoomInfo> roomList;
    /**
     * Created on the first timezone reply and then reused, so later replies restart the same
     * updater with a new offset rather than adding a second clock.
     */
    private ClockUpdater timezoneHelper;
    private boolean isAdmin = false;
    private GlDevStateInfo devState;
    /**
     * Read in finish: needsRefresh decides whether "deviceInfoChange" is broadcast, and devDeleted
     * fills its isDevDel extra.
     */
    boolean devDeleted, needsRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ykb_mini_property);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("thinkerSubStateOk");
        intentFilter.addAction("deviceHomeSetOk");
        intentFilter.addAction("onDevTimezoneAction");
        setBroadcastRegister(intentFilter);

        initView();
    }

    @Override
    public void initView() {
        ipView = (TextView) findViewById(R.id.ip_show);
        macView = (TextView) findViewById(R.id.mac_show);
        timeView = (TextView) findViewById(R.id.time);
        versionView = (TextView) findViewById(R.id.version);
        roomNameView = (TextView) findViewById(R.id.room_name);
        hostNameView = (TextView) findViewById(R.id.text_host_name);
        onlineView = (TextView) findViewById(R.id.text_online);

        findViewById(R.id.hostTime).setOnClickListener(this);
        findViewById(R.id.firmware_version).setOnClickListener(this);
        findViewById(R.id.text_host_name).setOnClickListener(this);
        findViewById(R.id.rl_host_name).setOnClickListener(this);
        findViewById(R.id.rl_room).setOnClickListener(this);

        // Admin status decides whether the delete button is shown, and also whether onClick acts
        // on any click at all.
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        if (isAdmin) {
            Button delete = (Button) findViewById(R.id.btn_del_home);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(this);
        }

        devState = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(
                GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        hostNameView.setText(GlobalData.editHost.mName);

        TimezoneActionInfo action = new TimezoneActionInfo(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId, TimezoneAction.TIMEZONE_ACTION_GET, (short) 0, (short) 0);
        // The reply is not read here. onMyReceive handles it when an "onDevTimezoneAction"
        // broadcast arrives.
        GlobalData.soLib.deviceHandle.devTimezoneAction(action);

        versionView.setText(devState.mCurVer);
        macView.setText(devState.mMac);
        ipView.setText(devState.mIp);
        switch (devState.mState) {
            case LOCAL:
                onlineView.setText(R.string.text_local);
                break;
            case REMOTE:
                onlineView.setText(R.string.text_remote);
                break;
            // For an offline host, the time, firmware, IP and MAC rows are hidden.
            case OFFLINE:
                onlineView.setText(R.string.text_offline);
                findViewById(R.id.hostTime).setVisibility(View.GONE);
                findViewById(R.id.firmware_version).setVisibility(View.GONE);
                findViewById(R.id.host_ip).setVisibility(View.GONE);
                findViewById(R.id.host_mac).setVisibility(View.GONE);
                break;
            default:
                break;
        }
        room = DeviceUtils.getEditHostRoom(context, GlobalData.currentHome.mHomeId);
        roomNameView.setText(room.mName);
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "thinkerSubStateOk":
                break;
            case "onDevTimezoneAction":
                // Only GET replies start the clock. Other timezone actions reported through the
                // same broadcast are ignored here.
                if (GlobalData.actInfo.mAction == TimezoneAction.TIMEZONE_ACTION_GET) {
                    if (timezoneHelper == null) {
                        timezoneHelper = new ClockUpdater(handler, timeView);
                    }
                    timezoneHelper.startWithOffset(GlobalData.actInfo.mTimezone);
                }
                break;
            case "deviceHomeSetOk":
                // Closing goes through the overridden finish, so its cleanup and possible
                // "deviceInfoChange" broadcast still run.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Non-admins get no response to any click, even on the name, room and time rows that still
        // have listeners attached.
        if (!isAdmin) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_del_home:
                DialogUtils.showAlertDialog(context, R.string.text_delete_this_device, DialogType.Common, new YKBMiniPropertyUnsetHomeListener(this),
                        null, true, R.string.text_confirm, R.string.text_cancel);
                break;
            case R.id.hostTime:
                Intent intent = new Intent(context, TimezoneAty.class);
                // Request code 84 identifies the timezone screen, so onActivityResult can request
                // the timezone again when that screen returns.
                startActivityForResult(intent, 84);
                break;
            case R.id.text_host_name:
            case R.id.rl_host_name:
                nameDialogBuilder = DialogUtils.showInputDialog(context, R.string.text_change_name,
                        hostNameView.getText().toString(), new YKBMiniPropertyRenameListener(this));
                break;
            case R.id.rl_room:
                // 由于房间中有“未设置房间”这项，需要手动添加
                if(roomList == null) {
                    // The room list is loaded only on the first click and cached in roomList, so
                    // the default room is inserted at index 0 at most once.
                    roomList = GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId);
                    boolean flag = GatherUtil.hasUngroupedDevices(roomList);
                    if (flag) {
                        RoomInfo unNameRoomInfo = new RoomInfo(0, getResources().getString(R.string.text_default_room), 1, "", 0);
                        roomList.add(0, unNameRoomInfo);
                    }
                }
                // With one entry or none there is nothing to choose. For example, one real room
                // and no ungrouped devices gives a size of 1 and no dialog. The same room plus
                // ungrouped devices gives a size of 2, and the dialog opens.
                if (roomList.size() <= 1) {
                    return;
                }

                new CustomItemDialog.Builder().create(context, new YKBMiniRoomAdapter(this, context,roomList), new YKBMiniRoomClickListener(this)).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The timezone is requested again whatever the result code was, so the clock picks up any
        // change made on the timezone screen.
        if(84 == requestCode) {
            TimezoneActionInfo action = new TimezoneActionInfo(GlobalData.currentHome.mHomeId,
                    GlobalData.editHost.mDeviceId, TimezoneAction.TIMEZONE_ACTION_GET, (short) 0, (short) 0);
            GlobalData.soLib.deviceHandle.devTimezoneAction(action);
        }
    }

    @Override
    public void finish() {
        // Clears the shared timezone result, so it does not outlive this screen.
        GlobalData.actInfo = null;
        if (timezoneHelper != null) {
            // Stops the clock that was started from the timezone reply; it was given this
            // activity's handler and timeView.
            timezoneHelper.stop();
        }
        if(needsRefresh) {
            Intent intent = new Intent("deviceInfoChange");
            intent.putExtra("isDevDel", devDeleted);
            sendBroadcast(intent);
        }
        super.finish();
    }

}
