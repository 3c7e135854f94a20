/*
 * Detail screen for the plug in GlobalData.editHost, showing its name, room, firmware, MAC, IP,
 * connection state, device clock and on/off state; home admins can also rename, move, retime or
 * delete it. initView sends a switch query and a timezone get, whose answers arrive as broadcasts
 * in onMyReceive. Listener and dialog classes report changes through markEdited,
 * onDeviceHomeCleared and afterDeviceHomeCleared, and finish turns those flags into one
 * "deviceInfoChange" broadcast.
 */
package com.sylarex.newthinker.socket;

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
import com.sylarex.newthinker.devinfo.TimezoneAty;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.ClockUpdater;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.gl.DevConnectState;
import com.gl.GlDevStateInfo;
import com.gl.RoomInfo;
import com.gl.TimezoneAction;
import com.gl.TimezoneActionInfo;

import java.util.List;

public class SocketItemAty extends BaseActivity {


  TextView roomNameText;
  CustomAlertDialog.Builder nameDialogBuilder;
  SwipeRefreshLayout refreshLayout;
  TextView hostNameText;
  private TextView ipText, macText, timeText, versionText;

  /**
   * Created on the first timezone answer and stopped in finish.
   */
  private ClockUpdater timezoneHelper;
  private GlDevStateInfo devStateInfo;
  private TextView onlineText;
  /**
   * Last on/off state reported by the plug; a tap sends the opposite state.
   */
  private boolean switchOn = false;
  private ImageView switchImage;
  private boolean isHomeAdmin = false;
  /**
   * Loaded on the first room tap and then reused.
   */
  List<RoomInfo> roomList;
  RoomInfo currentRoom;
  /**
   * Set by the package's listeners; read only in finish.
   */
  boolean infoChanged, deviceDeleted;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.socket_item_aty);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("onDevTimezoneAction");
    intentFilter.addAction("thinkerSubStateOk");
    intentFilter.addAction("deviceHomeSetOk");
    intentFilter.addAction("onPlugPushSwitchResponse");

    setBroadcastRegister(intentFilter);
    initView();

  }

  @Override
  public void initView() {


    ipText = (TextView) findViewById(R.id.ip_show);
    macText = (TextView) findViewById(R.id.mac_show);
    timeText = (TextView) findViewById(R.id.time);
    versionText = (TextView) findViewById(R.id.version);
    roomNameText = (TextView) findViewById(R.id.room_name);
    hostNameText = (TextView) findViewById(R.id.text_host_name);
    onlineText = (TextView) findViewById(R.id.text_online);
    refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.refresh_view);
    switchImage = (ImageView) findViewById(R.id.iv_switch);

    refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
    switchImage.setOnClickListener(this);
    // Only admins get click handlers on the time, version, name and room rows and see the delete
    // button; for others these rows do not respond.
    isHomeAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
    if (isHomeAdmin) {

      findViewById(R.id.hostTime).setOnClickListener(this);
      findViewById(R.id.firmware_version).setOnClickListener(this);
      findViewById(R.id.text_host_name).setOnClickListener(this);
      findViewById(R.id.rl_host_name).setOnClickListener(this);

      findViewById(R.id.rl_room).setOnClickListener(this);


      Button delButton = (Button) findViewById(R.id.btn_del_home);
      delButton.setVisibility(View.VISIBLE);
      delButton.setOnClickListener(this);

    }
    refreshLayout.setOnRefreshListener(new SocketItemRefreshListener(this));
    // Sent with a first byte of 0, while the tap handler sends 1 with the wanted state; the answer
    // arrives as "onPlugPushSwitchResponse".
    GlobalData.soLib.plugHandle.plugPushSwitch(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, (byte) 0, (byte) 0);

    devStateInfo = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    hostNameText.setText(GlobalData.editHost.mName);
    // Asks the device for its timezone; onMyReceive handles the answer through GlobalData.actInfo.
    TimezoneActionInfo actInfo = new TimezoneActionInfo(
        GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId,
        TimezoneAction.TIMEZONE_ACTION_GET, (short) 0, (short) 0);
    GlobalData.soLib.deviceHandle.devTimezoneAction(actInfo);

    versionText.setText(devStateInfo.mCurVer);
    macText.setText(devStateInfo.mMac);
    // The IP is shown only for a local connection; otherwise its whole row is hidden.
    if (devStateInfo.mState == DevConnectState.LOCAL) {
      ipText.setText(devStateInfo.mIp);
    } else {
      findViewById(R.id.host_ip).setVisibility(View.GONE);
    }
    switch (devStateInfo.mState) {
      case LOCAL:
        onlineText.setText(R.string.text_local);
        break;
      case REMOTE:
        onlineText.setText(R.string.text_remote);
        break;
      // Offline devices also hide the time and firmware rows.
      case OFFLINE:
        onlineText.setText(R.string.text_offline);
        findViewById(R.id.hostTime).setVisibility(View.GONE);
        findViewById(R.id.firmware_version).setVisibility(View.GONE);
        break;
    }

    currentRoom = DeviceUtils.getEditHostRoom(context, GlobalData.currentHome.mHomeId);
    roomNameText.setText(currentRoom.mName);

  }


  @Override
  public void onMyReceive(Intent intent) {
    switch (intent.getAction()) {
      case "onDevTimezoneAction":
        // Only GET answers start the clock, and the helper is reused so a repeated answer restarts
        // one clock.
        if (GlobalData.actInfo.mAction == TimezoneAction.TIMEZONE_ACTION_GET) {
          if (timezoneHelper == null) {
            timezoneHelper = new ClockUpdater(handler, timeText);
          }
          timezoneHelper.startWithOffset(GlobalData.actInfo.mTimezone);
        }
        break;

      case "deviceHomeSetOk":
        // finish sends the change broadcast if any flag was set.
        finish();
        break;
      case "onPlugPushSwitchResponse":
        Bundle bundle = intent.getExtras();
        int onOff = bundle.getInt("onOff", 0);
        // A missing "onOff" extra counts as off.
        switchOn = (onOff != 0);
        //根据开关状态设置图片显示
        switchImage.setBackgroundResource(
            onOff == 0 ? R.drawable.sence_kaiguan_off : R.drawable.sence_kaiguan_on);

        break;

    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.hostTime:
        // Request code 84 makes onActivityResult fetch the timezone again, whatever the result
        // code.
        startActivityForResult(new Intent(context, TimezoneAty.class), 84);
        break;
      case R.id.rl_host_name:
      case R.id.text_host_name:
        nameDialogBuilder = DialogUtils.showInputDialog(context, R.string.text_change_name, hostNameText.getText().toString(), new SocketRenameDialogListener(this));
        break;
      case R.id.iv_switch:
        //按钮状态取反
        switchImage.setBackgroundResource(
            switchOn ? R.drawable.sence_kaiguan_off : R.drawable.sence_kaiguan_on);

        GlobalData.soLib.plugHandle.plugPushSwitch(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, (byte) 1, (byte) (switchOn ? 0 : 1));

        break;
      case R.id.btn_del_home:
        // The delete action runs only through ClearBindingDialogListener when the user confirms.
        DialogUtils.showAlertDialog(context, R.string.text_delete_this_device, DialogType.Common, new ClearBindingDialogListener(this), null, true, R.string.text_confirm, R.string.text_cancel);
        break;
      case R.id.rl_room:
          if (roomList == null) {
            roomList = GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId);
            // When some devices have no room, a default room with id 0 is put first so they can be
            // chosen too.
            if (GatherUtil.hasUngroupedDevices(roomList)) {
              RoomInfo room = new RoomInfo(0, getResources().getString(R.string.text_default_room), 1, "", 0);
              roomList.add(0, room);
            }
          }
          // The picker opens only when there is more than one room to choose from.
          if (roomList.size() > 1) {
            CustomItemDialog.Builder roomSelectDialog = new CustomItemDialog.Builder();
            roomSelectDialog.create(
                context, new RoomSelectAdapter(this, context, roomList), new SocketRoomItemClickListener(this)).show();
          }
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (84 == requestCode) {
      TimezoneActionInfo actInfo = new TimezoneActionInfo(
          GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId,
          TimezoneAction.TIMEZONE_ACTION_GET, (short) 0, (short) 0);
      GlobalData.soLib.deviceHandle.devTimezoneAction(actInfo);
    } else if ((82 == resultCode) && (requestCode == 83)) {
      GlobalData.soLib.deviceHandle.deviceSingleStateCheckReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }
  }


  /**
   * Static entry point for helper classes to mark the device as edited.
   */
  static void markEdited(SocketItemAty activity) {
    activity.infoChanged = true;
  }

  final void onDeviceHomeCleared() {
    infoChanged = true;
  }

  final void afterDeviceHomeCleared() {
    deviceDeleted = true;
  }

  @Override
  public void finish() {
    // Clears the shared timezone result that onMyReceive reads.
    GlobalData.actInfo = null;
    if (timezoneHelper != null) {
      timezoneHelper.stop();
    }
    // The broadcast is sent only when something changed, and "isDevDel" tells receivers whether
    // the device was removed.
    if (infoChanged) {
      Intent intent = new Intent("deviceInfoChange");
      intent.putExtra("isDevDel", deviceDeleted);
      sendBroadcast(intent);
    }
    super.finish();
  }


}
