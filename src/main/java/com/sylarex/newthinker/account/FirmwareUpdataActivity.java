/*
 * Finds the SYLAREX devices of the current home whose current firmware is behind the latest, lists
 * them with pull-to-refresh, and tracks per-device update progress through the shared
 * GlobalData.updatingArray flags. refreshDeviceList rebuilds updataDevList, which FirmwareAdapter
 * renders. It runs when the screen opens, on each pull, and when a broadcast reports a state
 * change for a flagged device. Broadcast replies to "update" requests cancel the pending
 * updateTimeout and report success or failure, and a failure clears the device's flag. The fetched
 * update text arrives through onResult, which opens a confirm dialog for currentDev.
 */
package com.sylarex.newthinker.account;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.UpdataDevInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GetFirmwareUpdateTask;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.GlDevStateInfo;
import com.gl.GlDevType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists SYLAREX devices in the current home whose current firmware is older than the latest. It
 * also receives the fetched update detail as the GetFirmwareUpdateTask callback.
 */
public class FirmwareUpdataActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
    GetFirmwareUpdateTask.FirmwareUpdateCallback {

  /**
   * Placeholder panel shown in place of the list when no device needs an update; refreshDeviceList
   * always sets it to the opposite visibility of recyclerView.
   */
  private LinearLayout adapter;
  private RecyclerView recyclerView;
  SwipeRefreshLayout refreshLayout;
  /**
   * Built on the same updataDevList instance, so changes to that list appear in the rows after
   * notifyDataSetChanged.
   */
  FirmwareAdapter adapter2;

  /**
   * Runnable removed from the handler when a reply to an "update" request arrives, so it does not
   * fire afterwards.
   */
  NetTimeoutMessageTask updateTimeout;
  /**
   * Rows of the list; cleared and refilled in place on each refresh and never replaced, because
   * adapter2 holds this instance.
   */
  ArrayList<UpdataDevInfo> updataDevList = new ArrayList<UpdataDevInfo>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_firmare_updata);
    initView();
  }

  @Override
  public void initView() {
    adapter = (LinearLayout) findViewById(R.id.rl_newest_show);
    recyclerView = (RecyclerView) findViewById(R.id.firmware_updata_list);
    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
    refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
    adapter2 = new FirmwareAdapter(updataDevList);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
    recyclerView.addItemDecoration(divider);
    recyclerView.setAdapter(adapter2);

    // Sub-device state changes and the ok or failed replies to firmware requests; all three are
    // handled in onMyReceive.
    IntentFilter filter = new IntentFilter();
    filter.addAction("thinkerSubStateOk");
    filter.addAction("deviceFirmwareUpdateRespOk");
    filter.addAction("deviceFirmwareUpdateRespFailed");
    setBroadcastRegister(filter);

    recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView,
        new FirmwareItemClickListener(this)));
    refreshLayout.setOnRefreshListener(this);
    // Fills the list once when the screen opens, without waiting for a pull.
    refreshDeviceList();
  }


  /**
   * Rebuilds updataDevList from the current home. Every call sends a "check" firmware request to
   * each SYLAREX device, so each pull-to-refresh queries them again. The versions compared below
   * are the state already held at this moment.
   */
  private void refreshDeviceList() {
    ArrayList<DeviceInfo> deviceInfos = new ArrayList<>();
    ArrayList<DeviceInfo> sers = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
    for (DeviceInfo device : sers) {
      if (device.mMainType == DeviceMainType.SYLAREX) {
        deviceInfos.add(device);
        // Sends one "check" request per device. Replies come later, so the versions read below can
        // still be from before this check.
        GlobalData.soLib.deviceHandle.deviceFirmwareUpdateReq(GlobalData.currentHome.mHomeId,
            device.mDeviceId, "check");
      }
    }
    updataDevList.clear();
    Log.e("FirmwareUpdataActivity", "getUpdataList: ---------------------->");
    for (DeviceInfo device : deviceInfos) {
      GlDevStateInfo data = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(
          GlobalData.currentHome.mHomeId, device.mDeviceId);
      // Only a device whose current version is older than the latest gets a row; equal or newer
      // versions are skipped.
      if (GatherUtil.isVersionOlder(data.mCurVer, data.mLatestVer)) {
        UpdataDevInfo updataDevInfo = new UpdataDevInfo(device, data.mCurVer, data.mLatestVer);
        updataDevList.add(updataDevInfo);
      } else if (GlobalData.updatingArray.get(device.mDeviceId)) {
        GlobalData.updatingArray.delete(device.mDeviceId);
      }
    }
    // A non-empty list is shown and redrawn. An empty list hides the RecyclerView and shows the
    // panel, so stale rows stay out of sight even though the adapter is not notified.
    if (updataDevList.size() > 0) {
      recyclerView.setVisibility(View.VISIBLE);
      adapter.setVisibility(View.GONE);
      adapter2.notifyDataSetChanged();
    } else {
      recyclerView.setVisibility(View.GONE);
      adapter.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onMyReceive(Intent i) {
    // Only a reply to an "update" request cancels the pending updateTimeout.
    // Falls back to 0 when the broadcast carries no deviceId.
    final int deviceId = i.getIntExtra("deviceId", 0);
    switch (i.getAction()) {
      case "thinkerSubStateOk":
        // Refreshes only for a device marked as updating, so state changes of other devices do not
        // rebuild the list.
        if (GlobalData.updatingArray.get(deviceId)) {
          refreshDeviceList();

        }
        break;

      case "deviceFirmwareUpdateRespOk":
        String updateFlag =i.getStringExtra("action");
        if(updateFlag.equals("update")) {
          handler.removeCallbacks(updateTimeout);
          // The flag stays set here, so the row keeps its progress bar until a later refresh sees
          // the new version.
          DialogUtils.showAlertDialog(context, R.string.text_updata_download_ok, DialogType.Common,
              new OnDialogBtnClickListenerImp(), null, false, R.string.text_confirm,
              R.string.text_cancel);
        }

        break;
      case "deviceFirmwareUpdateRespFailed":
        String updateFlag1 =i.getStringExtra("action");
        if(updateFlag1.equals("update")) {
          handler.removeCallbacks(updateTimeout);
          ToastUtils.show(context, R.string.text_updata_fail);
          // Dropping the flag and redrawing swaps the row's progress bar back to the update
          // button.
          GlobalData.updatingArray.delete(deviceId);
          adapter2.notifyDataSetChanged();
        }
        break;
    }
  }


  private void showUpdateConfirm(UpdataDevInfo dev, String detail) {
    // Message lines in order: current version, latest version, a detail heading, then the detail
    // text.
    StringBuffer sb = new StringBuffer()
        .append(getResources().getString(R.string.text_current_firmware_version))
        .append(dev.curVer)
        .append("\n")
        .append(getResources().getString(R.string.text_updata_firmware_version))
        .append(dev.lastVer)
        .append("\n")
        .append(getString(R.string.text_updata_detial))
        .append("\n")
        .append(detail);

    // The dialog title is the device name; the listener is built with this activity and the chosen
    // device.
    DialogUtils.showConfirmDialog(
        context,
        dev.updataDev.mName,
        sb.toString(),
        new FirmwareUpdateConfirmListener(this, dev),
        true,
        R.string.text_comfir_updata_firmvare,
        R.string.text_cancel);
  }

  /**
   * Binds each UpdataDevInfo row: the name, both versions prefixed with "Ver ", an icon chosen by
   * sub-type, and either a progress bar or the update button.
   */
  final class FirmwareAdapter extends CommonAdapter {

    public FirmwareAdapter(List<UpdataDevInfo> data) {
      super(FirmwareUpdataActivity.this.context, R.layout.item_fireware_update, data);
    }

    @Override
    public void convert(ViewHolder holder, Object obj, int position) {
      UpdataDevInfo updataDevInfo = (UpdataDevInfo) obj;
      DeviceInfo device = updataDevInfo.updataDev;

      holder.setText(R.id.devName, device.mName);
      holder.setText(R.id.current_version, "Ver " + updataDevInfo.curVer);
      holder.setText(R.id.last_version, "Ver " + updataDevInfo.lastVer);

      int img = R.drawable.homepage_thinker_normal;
      // mSubType is used as an index into GlDevType.values(), so it must follow the enum's
      // declaration order. Any type not listed keeps the default icon.
      switch (GlDevType.values()[device.mSubType]) {
        case FEEDBACK_SWITCH_1:
          img = R.drawable.homepage_wifi_fb2_a_normal;
          break;
        case FEEDBACK_SWITCH_2:
          img = R.drawable.homepage_wifi_fb2_ab_normal;
          break;
        case FEEDBACK_SWITCH_3:
          img = R.drawable.homepage_wifi_fb2_abc_normal;
          break;
        case WIFI_CURTAIN:
          img = R.drawable.homepage_wifi_curtain10_normal;
          break;
        case LOCATION_HOST:
          img = R.drawable.location_base_online;
          break;
        case PM25:
          img = R.drawable.homepage_pm25jianceyi_normal;
          break;
        case RGBW_BULB:
          img = R.drawable.icon_color_bulb_normal;
          break;
        case FEEDBACK_SWITCH_4:
          img = R.drawable.homepage_wifi_io_1234_normal;
          break;
        case AC_MANAGE:
          img = R.drawable.icon_ac_manager_normal;
          break;
        case GAS_GUARD:
          img = R.drawable.icon_gas_sensor_normal;
          break;
        case THINKER_PRO:
          img = R.drawable.add_thinker_pro_icon;
          break;
        case THINKER_MINI:
          img = R.drawable.homepage_thinkermini_normal;
          break;
        case SMART_PI:
          img = R.drawable.icon_ykbmini_normal;
          break;
        case PLUG:
        // All three plug types share one icon.
        case PLUG_FOUR:
        case PLUG_POWER:
          img = R.drawable.homepage_chazuo_normal;
          break;
        default:
          break;
      }

      holder.getView(R.id.icon).setVisibility(View.VISIBLE);
      holder.setBackgroundRes(R.id.icon, img);
      holder.setBackgroundRes(R.id.img_remote_chose, R.drawable.more_m_updata_button_def);

      // Rows of devices flagged as updating show the progress bar and hide the button; all other
      // rows do the reverse.
      if (GlobalData.updatingArray.get(updataDevInfo.updataDev.mDeviceId)) {
        holder.getView(R.id.update_progress_bar).setVisibility(View.VISIBLE);
        holder.getView(R.id.img_remote_chose).setVisibility(View.GONE);
      } else {
        holder.getView(R.id.update_progress_bar).setVisibility(View.GONE);
        holder.getView(R.id.img_remote_chose).setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onRefresh() {
    refreshDeviceList();
    // Posts a FirmwareRefreshStopper to run 2000 ms later, whether or not any check replies have
    // arrived.
    handler.postDelayed(new FirmwareRefreshStopper(this), 2000);
  }

  @Override
  public final void onResult(Map<String, String> detail, List<String> chlNameList, int result) {
    // a result of 0 means the update detail was fetched
    if (result == 0) {
      // The detail map is keyed by version string and looked up with the latest version.
      // currentDev must already be set when this callback runs.
      showUpdateConfirm(currentDev, detail.get(currentDev.lastVer));
    } else {
      // On any non-zero result the dialog still opens, with a failure text in place of the detail.
      showUpdateConfirm(currentDev, getString(R.string.text_get_updata_detial_fial));
    }
  }

  /**
   * Device whose update detail is being fetched; read in onResult.
   */
  UpdataDevInfo currentDev;
}
