/*
 * Adds a one- or four-gang scene panel: the "devType" extra picks the panel picture. The scan
 * button asks the host in GlobalData.addSlaveHost to scan for slaves in the current home and room,
 * and shows a loading dialog. Any registered broadcast ends the wait; "thinkerSubSetOk" finishes
 * the screen and the others show a toast.
 */
package com.sylarex.newthinker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.CustomDialog;

public class AddSceneBoardAty extends BaseActivity {
  Dialog loadingDialog;
  private AddDevType devType;
  private ImageView boardImage;
  /**
   * Posted 6000 ms after each scan request and removed when any broadcast arrives.
   */
  Runnable timeoutTask = new DismissLoadingDialogTask(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.scene_board_aty);
    IntentFilter filter = new IntentFilter();
    filter.addAction("thinkerSubSetOk");
    filter.addAction("thinkerSubSetFull");
    filter.addAction("thinkerSubSetRepeat");
    filter.addAction("homeMemberSetFailed");
    setBroadcastRegister(filter);
    boardImage = (ImageView) findViewById(R.id.relativeLayout1);
    findViewById(R.id.board_scanf_btn).setOnClickListener(this);

    // Types other than the two panels keep the layout's default picture.
    devType = AddDevType.values()[getIntent().getIntExtra("devType", 0)];
    switch (devType) {
      case MacroPanel_1:
        boardImage.setImageResource(R.drawable.icon_1_gang_scene_panel);
        break;
      case MacroPanel_4:
        boardImage.setImageResource(R.drawable.icon_4_gang_scene_panel);
        break;
    }
  }

  @Override
  public void initView() {

  }

  @Override
  public void onClick(View v) {
    int vId = v.getId();
    if (vId == R.id.board_scanf_btn) {
      // The dialog is built once and reused for later scans.
      if (loadingDialog == null) {
        loadingDialog = CustomDialog.createLoadingDialog(context, this.getString(R.string.text_scanf_device), true,
            false, true);
        loadingDialog.setOnCancelListener(new ScanSlaveCancelListener(this));
      }
      GlobalData.soLib.slaveHandle.thinkerScanSlaveReq(GlobalData.currentHome.mHomeId,
          GlobalData.addSlaveHost.mDeviceId, GlobalData.currentRoom.mRoomId, (byte) 0);
      loadingDialog.show();
      // Gives the scan 6 seconds before timeoutTask runs.
      handler.postDelayed(timeoutTask, 6000);
    }
  }

  @Override
  public void onMyReceive(Intent aimIntent) {
    // Cleanup runs before the switch, so every registered action, with or without a case below,
    // ends the wait.
    handler.removeCallbacks(timeoutTask);
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    switch (aimIntent.getAction()) {
      case "thinkerSubSetRepeat":
        ToastUtils.show(context, R.string.text_device_repeat);
        break;
      case "homeMemberSetFailed":
        ToastUtils.show(context, R.string.text_add_fail);
        break;
      case "thinkerSubSetFull":
        ToastUtils.show(context, R.string.text_device_full);
        break;

      case "thinkerSubSetOk":
        finish();
        break;
      default:
        break;
    }
  }

}
