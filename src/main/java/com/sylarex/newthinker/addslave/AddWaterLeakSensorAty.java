/*
 * Starts a water-leak sensor scan when the scan button is pressed. A cancellable loading dialog is
 * shown, and a six-second timeout is posted on this screen's delayHandler. A registered add-result
 * broadcast removes the timeout and dismisses the dialog. The screen then finishes on success or
 * shows a toast for repeat, failed or full.
 */
package com.sylarex.newthinker.addslave;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.CustomDialog;

public class AddWaterLeakSensorAty extends BaseActivity
{
 Dialog loadingDialog;
 Runnable timeoutTask = new AddWaterLeakSensorDismissTask(this);
 /**
  * This is the handler the timeout is posted on. AddWaterLeakCancelListener removes the task from
  * this handler, not from the base one.
  */
 Handler delayHandler = new Handler();

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.add_water_leak_sensor_aty);
  IntentFilter filter = new IntentFilter();
  filter.addAction("thinkerSubSetOk");
  filter.addAction("thinkerSubSetFull");
  filter.addAction("thinkerSubSetRepeat");
  filter.addAction("homeMemberSetFailed");
  setBroadcastRegister(filter);
  findViewById(R.id.scanf_btn).setOnClickListener(this);
 }

 @Override
 public void onClick(View view) {
  if (view.getId() == R.id.scanf_btn) {
   // The dialog and its AddWaterLeakCancelListener are created once and reused.
   if (this.loadingDialog == null) {
    this.loadingDialog = CustomDialog
      .createLoadingDialog(this.context, getString(R.string.text_scanf_device), true, false, true);
    this.loadingDialog.setOnCancelListener(new AddWaterLeakCancelListener(this));
   }
   GlobalData.soLib.slaveHandle
     .thinkerScanSlaveReq(GlobalData.currentHome.mHomeId, GlobalData.addSlaveHost.mDeviceId,
       GlobalData.currentRoom.mRoomId, (byte) 0);
   this.loadingDialog.show();
   // A timeout of 6000 ms gives the device six seconds before the timeout task runs.
   this.delayHandler.postDelayed(this.timeoutTask, 6000);
  }
 }

 @Override
 public void onMyReceive(Intent intent) {
  // The timeout is removed first, so it cannot fire after a result arrives. The dismiss call then
  // covers the case where the dialog is still showing.
  this.delayHandler.removeCallbacks(this.timeoutTask);
  if (this.loadingDialog != null) {
   this.loadingDialog.dismiss();
  }
  String action = intent.getAction();
  switch (action) {
   case "thinkerSubSetOk":
    finish();
    break;
   case "thinkerSubSetRepeat":
    ToastUtils.show(this.context, R.string.text_device_repeat);
    break;
   case "homeMemberSetFailed":
    ToastUtils.show(this.context, R.string.text_add_fail);
    break;
   case "thinkerSubSetFull":
    ToastUtils.show(this.context, R.string.text_device_full);
    break;
   default:
    break;
  }
 }

 /**
  * Left empty because onCreate already wires the view.
  */
 @Override
 public void initView() {
 }
}
