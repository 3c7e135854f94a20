/*
 * Shows addable device types as a four-column grid of titled sections and, below it, a collapsible
 * list of devices found by network discovery. startAddDevice turns a type ordinal into a next
 * step: a configuration screen, a warning that no host exists, a direct add through the only host,
 * or the host chooser AddSlaveHostChoose. Broadcasts report outcomes: success actions set
 * RESULT_OK (-1) and finish, "thinkerSubSetFull" shows a toast, and "deviceDiscoverNewResp" adds
 * or replaces discovered devices. Discovery runs from onResume to onPause, and the resumed and
 * discoverPaused flags drop responses that arrive in between.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.DiscoverDevListAdapter;
import com.sylarex.newthinker.adapter.SectionAdapter;
import com.sylarex.newthinker.addslave.AddSlaveHostChoose;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.GestureTouchListener;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.sectionrecyclerview.SectionSpanSizeLookup;
import com.sylarex.newthinker.slave.AutoCurtainSetAty;
import com.sylarex.newthinker.utils.AddDevUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.OemUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.DiscoverDeviceInfo;
import com.gl.DiscoverType;
import com.gl.GlDevType;

import java.util.ArrayList;
import java.util.List;

public class AddRoomControlBtnActivity extends BaseActivity {

  /**
   * One row of types per section, passed with sectionTitles to SectionAdapter.
   */
  AddDevType[][] devTypeSections;
  private String[] sectionTitles;
  SectionAdapter sectionAdapter;
  RecyclerView deviceList;

  private RecyclerView discoverList;
  private TextView discoverTip, discoverShow;
  private LinearLayout discoverLayout;
  private ImageView discoverArrow;

  private CommonToolbar toolbar;
  /**
   * Ordinal given to the last startAddDevice call; "thinkerSubSetOk" reads it back to choose the
   * follow-up for the new device.
   */
  private int selectedDevType;
  /**
   * Indexed by AddDevType ordinal; read only for types before Extension.
   */
  private Class[] targetActivities;
  /**
   * Null until a direct add starts through the single host, and "thinkerSubSetFull" is ignored
   * while it is null.
   */
  private NetTimeoutMessageTask addTimeoutTask;
  private CommonAdapter<DiscoverDeviceInfo> discoverAdapter;
  /**
   * Backing list of discoverAdapter; groupDiscoverDevices reorders it in place.
   */
  List<DiscoverDeviceInfo> discoveredDevices = new ArrayList<>();
  private boolean discoverPaused;
  boolean resumed;
  /**
   * Scratch buckets that groupDiscoverDevices clears and refills on each call.
   */
  private List<DiscoverDeviceInfo> otherSectionDevices = new ArrayList<>();
  private List<DiscoverDeviceInfo> myHomeDevices = new ArrayList<>();
  private List<DiscoverDeviceInfo> otherHomeDevices = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_room_dev_layout);

    IntentFilter filter = new IntentFilter();
    filter.addAction("thinkerSubSetOk");
    filter.addAction("CameraAddOk");
    filter.addAction("JdPlayDeviceAddOk");
    filter.addAction("DoorBellAddOk");
    filter.addAction("homeGetOk");
    filter.addAction("deviceHomeSetOk");
    filter.addAction("thinkerSubSetFull");
    filter.addAction("thinkerScanResultOk");
    filter.addAction("deviceDiscoverNewResp");
    setBroadcastRegister(filter);

    initView();
  }

  @Override
  public void initView() {
    this.toolbar = (CommonToolbar) findViewById(R.id.security_title);
    this.deviceList = (RecyclerView) findViewById(R.id.list_view);
    discoverTip = (TextView) findViewById(R.id.text_dis_tip);
    discoverShow = (TextView) findViewById(R.id.text_dis_show);
    discoverLayout = (LinearLayout) findViewById(R.id.ll_dis_show);
    discoverArrow = (ImageView) findViewById(R.id.arrow_icon);
    discoverList = (RecyclerView) findViewById(R.id.discorver_list);
    this.toolbar.setVisibility(View.VISIBLE);
    this.toolbar.setMainTitle(getResources().getString(R.string.text_add_dev));
    this.toolbar.setRightTextVisible(false);
    discoverTip.setVisibility(View.VISIBLE);
    discoverLayout.setOnClickListener(this);
    findViewById(R.id.ll_parent).setBackgroundColor(getResources().getColor(R.color.white));

    devTypeSections = OemUtils.getDevTypeGroups();

    sectionTitles = OemUtils.getSectionTitles(context);
    targetActivities = OemUtils.getConfigClasses();

    // The same column count, 4, goes to the adapter and to the GridLayoutManager, whose span sizes
    // come from SectionSpanSizeLookup over this adapter.
    sectionAdapter = new SectionAdapter(context, 4, devTypeSections, sectionTitles);
    deviceList.setAdapter(sectionAdapter);

    GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
    layoutManager.setSpanSizeLookup(new SectionSpanSizeLookup(sectionAdapter, layoutManager));
    deviceList.setLayoutManager(layoutManager);

    discoverList.setLayoutManager(new LinearLayoutManager(context));
    discoverAdapter = new DiscoverDevListAdapter(context, R.layout.item_discover_list, discoveredDevices);
    discoverList.setAdapter(discoverAdapter);

    // Taps on the type grid are detected through a GestureDetector, not per-item click listeners.
    deviceList.addOnItemTouchListener(
        new GestureTouchListener(new GestureDetector(context, new RoomControlTapListener(this))));
    discoverList.addOnItemTouchListener(
        new RecyclerItemTouchListener(context, discoverList, new DiscoverDeviceClickListener(this)));
  }

  /**
   * Mirrors the list's visibility; only showDiscoverList and hideDiscoverList change it.
   */
  private boolean discoverExpanded = false;


  /**
   * Types before Extension open their configuration screen directly. Later types need a host from
   * AddDevUtils.listAddableDevices. With none, a warning matching the type's range is shown, and
   * types outside those ranges get no warning. With exactly one host, the add starts directly.
   * With more, the host chooser opens with the "devType" extra.
   */
  void startAddDevice(int devType) {
    Intent intent = new Intent();
    selectedDevType = devType;
    if (devType < AddDevType.Extension.ordinal()) {
      GlobalData.isReConfig = false;
      intent.setClass(context, targetActivities[devType]);
    } else {
      List<DeviceInfo> deviceList = AddDevUtils.listAddableDevices(devType);
      if (deviceList.isEmpty()) {
        // The ranges rely on enum order: Extension to WaterLeakSensor, then OtherSecurity, then
        // AirCondition to Custom.
        if (devType >= AddDevType.Extension.ordinal() && devType <= AddDevType.WaterLeakSensor.ordinal()) {
          DialogUtils.showMessageDialog(context,
              getResources().getString(R.string.text_can_not_add_slave_without_host), DialogType.Common,
              new DismissDialogOneListener(this), false, R.string.text_confirm);

        } else if (devType == AddDevType.OtherSecurity.ordinal()) {
          DialogUtils.showMessageDialog(context,
              getResources().getString(R.string.text_can_not_add_other_security_without_host), DialogType.Common,
              new DismissDialogTwoListener(this), false, R.string.text_confirm);

        } else if (devType >= AddDevType.AirCondition.ordinal() && devType <= AddDevType.Custom.ordinal()) {
          DialogUtils.showMessageDialog(context,
              getResources().getString(R.string.text_can_not_add_remote_control_without_host), DialogType.Common,
              new DismissDialogThreeListener(this), false, R.string.text_confirm);
        }
        // Nothing is started while no host exists.
        return;
      } else {
        // The empty case has already returned, so this branch means exactly one host.
        if (deviceList.size() <= 1) {
          // Extensions cannot be added through a THINKER_MINI host, so a message is shown instead.
          if (devType == AddDevType.Extension.ordinal() && deviceList.get(0).mMainType == DeviceMainType.SYLAREX
              && GlDevType.values()[deviceList.get(0).mSubType] == GlDevType.THINKER_MINI) {
            DialogUtils.showMessageDialog(context,
                getResources().getString(R.string.text_can_not_add_slave_in_thinker_mini), DialogType.Common,
                new DismissDialogFourListener(this), false, R.string.text_confirm);
          } else {
            // The single host is stored as both the add target and the slave host.
            GlobalData.addDevThinker = GlobalData.addSlaveHost = deviceList.get(0);
            // The returned timeout task is kept so later broadcasts can cancel it.
            addTimeoutTask = AddDevUtils.startAddDevice(handler, context, devType, targetActivities);
          }
          // A direct add opens no screen here; the result arrives as a broadcast.
          return;
        } else {
          intent.setClass(context, AddSlaveHostChoose.class);
        }
      }
    }
    intent.putExtra("devType", devType);
    startActivity(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    discoverPaused = false;
    resumed = true;
    // Discovery is scoped to GlobalData.currentHome, which must be set before this screen resumes.
    GlobalData.soLib.guideHandle.startDiscoverDevice(GlobalData.currentHome.mHomeId);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_dis_show:
        if (discoverExpanded) {
          hideDiscoverList();
        } else {
          // Expands only when at least one device has been found.
          if (discoveredDevices.size() > 0) {
            showDiscoverList();
          }
        }
        break;
    }
  }

  @Override
  public void onMyReceive(Intent aimIntent) {
    switch (aimIntent.getAction()) {
      // Only a direct add started here reacts; other senders of this action are ignored.
      case "thinkerSubSetFull":
        if (addTimeoutTask != null) {
          SimpleHUD.dismiss();
          handler.removeCallbacks(addTimeoutTask);
          ToastUtils.show(context, R.string.text_device_full);
        }
        break;
      case "thinkerScanResultOk":
      case "CameraAddOk":
      case "DoorBellAddOk":
      case "JdPlayDeviceAddOk":
        // -1 is RESULT_OK.
        setResult(-1);
        finish();
        break;
      case "thinkerSubSetOk":
        int devId = aimIntent.getIntExtra("subId", 0);
        // The type comes from the stored selection, not the broadcast, so it is the one chosen
        // before the add started.
        AddDevType devType = AddDevType.values()[this.selectedDevType];
        if (devType == AddDevType.FbCurtain) {
          Intent intent = new Intent(context, AutoCurtainSetAty.class);
          intent.putExtra("editDevId", devId);
          startActivity(intent);
        } else {
          AddDevUtils.setRoomQuickDevices(devId, devType);
        }
        if (addTimeoutTask != null) {
          SimpleHUD.dismiss();
          handler.removeCallbacks(addTimeoutTask);
        }
        setResult(-1);
        finish();
        break;

      case "deviceDiscoverNewResp": {
        // Both checks return from onMyReceive, so responses while paused are dropped rather than
        // queued.
        if (!resumed) {
          return;
        }
        if (discoverPaused) {
          return;
        }
        Bundle bundle = aimIntent.getExtras();
        // The "mType" extra is a GlDevType ordinal; only the listed types are shown, and others
        // fall to default and are ignored.
        GlDevType type = GlDevType.values()[bundle.getInt("mType")];
        switch (type) {
          case THINKER:
          case THINKER_PRO:
          case PLUG:
          case PLUG_POWER:
          case PLUG_FOUR:
          case SMART_PI:
          case LOCATION_HOST:
          case WIFI_CURTAIN:
          case THINKER_MINI:
          case GAS_GUARD:
          case AC_MANAGE:
          case RGBW_BULB:
          case RGBW_LIGHT_STRIP:
          case FEEDBACK_SWITCH_1:
          case FEEDBACK_SWITCH_2:
          case FEEDBACK_SWITCH_3:
          case FEEDBACK_SWITCH_4: {
            short mToken = bundle.getShort("mToken");
            String mIp = bundle.getString("mIp");
            String mMac = bundle.getString("mMd5");
            String mName = bundle.getString("mName");
            DiscoverType discoverType = DiscoverType.values()[bundle.getInt("discoverType")];
            DiscoverDeviceInfo newDevice = new DiscoverDeviceInfo(mName, type, mMac, mIp, mToken, discoverType);
            // The first device reveals the discovery bar. Later ones are matched by IP: a match
            // replaces that entry in place and returns without regrouping.
            if (discoveredDevices.size() == 0) {
              discoverTip.setText(R.string.text_discriver_dev);
              discoverLayout.setVisibility(View.VISIBLE);
            } else {
              for (int i = 0; i < discoveredDevices.size(); i++) {
                DiscoverDeviceInfo device = discoveredDevices.get(i);
                if (device.mIp.equals(mIp)) {
                  discoveredDevices.set(i, newDevice);
                  discoverAdapter.notifyDataSetChanged();
                  return;
                }
              }
            }
            // A new IP is appended and the whole list is regrouped before the adapter refreshes.
            discoveredDevices.add(newDevice);
            groupDiscoverDevices(discoveredDevices);
            discoverAdapter.notifyDataSetChanged();
            break;
          }
          default:
            break;
        }
      }
      break;
      case "deviceHomeSetOk":
        setResult(-1);
        finish();
        break;
      default:
        break;
    }
  }

  /**
   * A stable partition: discoveries of any other kind come first, then MY_HOME, then OTHER_HOME,
   * each keeping arrival order. For example [A MY_HOME, B OTHER_HOME, C other] becomes [C, A, B].
   * The list then expands if the first group is non-empty and collapses otherwise, even when the
   * user had opened it.
   */
  private void groupDiscoverDevices(List<DiscoverDeviceInfo> deviceList) {
    otherSectionDevices.clear();
    myHomeDevices.clear();
    otherHomeDevices.clear();
    for (DiscoverDeviceInfo item : deviceList) {
      switch (item.mDiscoverEnum) {
        case OTHER_HOME:
          otherHomeDevices.add(item);
          break;

        case MY_HOME:
          myHomeDevices.add(item);
          break;

        default:
          otherSectionDevices.add(item);
          break;
      }
    }
    // Refilled in place because discoverAdapter holds this same list object.
    deviceList.clear();
    deviceList.addAll(otherSectionDevices);
    deviceList.addAll(myHomeDevices);
    deviceList.addAll(otherHomeDevices);
    if (otherSectionDevices.size() > 0) {
      showDiscoverList();
    } else {
      hideDiscoverList();
    }
  }

  /**
   * Keeps visibility, label, arrow and flag in step; showDiscoverList is the reverse.
   */
  void hideDiscoverList() {
    discoverList.setVisibility(View.GONE);
    discoverShow.setText(R.string.text_show_dis);
    discoverArrow.setImageResource(R.drawable.orange_arrow_up);
    discoverExpanded = false;
  }

  private void showDiscoverList() {
    discoverList.setVisibility(View.VISIBLE);
    discoverExpanded = true;
    discoverShow.setText(R.string.text_hide_dis);
    discoverArrow.setImageResource(R.drawable.orange_arrow_down);
  }


  @Override
  protected void onPause() {
    super.onPause();
    // Set before discovery stops, so late responses fail the checks in onMyReceive.
    resumed = false;
    discoverPaused = true;
    GlobalData.soLib.guideHandle.stopDiscoverDevice();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 1101: {
        if (resultCode == RESULT_OK) { // 添加设备成功
          setResult(RESULT_OK);
          finish();
        }
        break;
      }
      // A host choice returns the device type and runs startAddDevice again for it.
      case 1102: {
        if (resultCode == RESULT_OK) { // 主机选择结束
          int devType = data.getIntExtra("devType", 0);
          startAddDevice(devType);
        }
        break;
      }
    }
  }


  @Override
  public void finish() {
    super.finish();
  }
}
