/*
 * Shows a single on/off toggle for a smart plug from a widget. initView reads the plug's state
 * from the library and draws the switch icon from it. A press first checks that the device is
 * online, then asks the library to set the first outlet to the opposite of the cached state. The
 * icon is not changed on press; it is redrawn only when a thinkerSubStateOk or deviceStateCtrlOk
 * broadcast for this device id arrives and the state is read again.
 */
package com.sylarex.newthinker.home.widget;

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
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.DevConnectState;
import com.gl.PlugCtrlBackInfo;
import com.gl.PlugCtrlState;

/**
 * @Description : 插座 For Widget
 */
public class SocketControlWidgetActivity extends BaseActivity {

  private Button btnDetail;
  private ImageView openBtn;
  private TextView itemName;
  private ImageView itemIcon;
  /**
   * Cached plug state; the toggle inverts its getPlugOneState, and each matching broadcast
   * replaces it.
   */
  private PlugCtrlBackInfo plugInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_widget_socket_control);
    IntentFilter filter = new IntentFilter();
    filter.addAction("deviceStateCtrlOk");
    filter.addAction("thinkerSubStateOk");
    setBroadcastRegister(filter);
    initView();
  }

  @Override
  public void initView() {
    openBtn = (ImageView) findViewById(R.id.open_btn);
    btnDetail = (Button) findViewById(R.id.btn_detail);
    itemIcon = (ImageView) findViewById(R.id.item_icon);
    itemName = (TextView) findViewById(R.id.item_name);

    btnDetail.setOnClickListener(this);
    openBtn.setOnClickListener(this);

    itemIcon.setImageDrawable(DeviceUtils.getDeviceDrawable(this, GlobalData.editHost));
    itemName.setText(GlobalData.editHost.mName);

    plugInfo = GlobalData.soLib.plugHandle.getPlugState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    plugInfo = GlobalData.soLib.plugHandle.getPlugState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    refreshSwitchIcon();
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.btn_detail:
        DeviceUtils.openDeviceDetail(context, false);
        finish();
        break;

      case R.id.open_btn:
        // 设备是否在线
        if (GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId,
            GlobalData.editHost.mDeviceId).mState == DevConnectState.OFFLINE) {
          ToastUtils.show(context, R.string.text_dev_offline, 500);
          return;
        }

        if (plugInfo != null) {
          // Only the first and fifth arguments differ from false; the fifth is the negated current
          // state, so a plug reported on (true) is asked to go off (false).
          PlugCtrlState ctrlState = new PlugCtrlState(true, false, false, false, !plugInfo.getPlugOneState(), false,
              false, false);
          GlobalData.soLib.plugHandle.plugCtrl(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ctrlState);
        }
        break;

      default:
        break;
    }
  }

  @Override
  public void onMyReceive(Intent intent) {
    super.onMyReceive(intent);
    switch (intent.getAction()) {

      //这两个消息都需要它的本地状态，只想知道是哪个设备的回复时处理就好了
      case "thinkerSubStateOk":
      case "deviceStateCtrlOk":
        // Both actions carry a deviceId extra; comparing it with editHost filters out replies that
        // belong to other devices.
        int id = intent.getExtras().getInt("deviceId");
        if (GlobalData.editHost.mDeviceId == id) {
          plugInfo = GlobalData.soLib.plugHandle.getPlugState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
          refreshSwitchIcon();
        }
        break;

      default:
        break;
    }
  }

  /**
   * The selected drawable marks outlet one as on and the normal drawable marks it as off.
   */
  private void refreshSwitchIcon() {
    if (plugInfo.getPlugOneState()) {
      openBtn.setImageResource(R.drawable.ui_icon_switch_select);
    } else {
      openBtn.setImageResource(R.drawable.ui_icon_switch_normal);
    }
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.slide_right_in, R.anim.dialog_exit);
  }
}
