/*
 * Starts a scan for a security remote when the scan button is pressed. A cancellable loading
 * dialog is shown, and a six-second timeout task is posted on the base handler. Any of the
 * registered add-result broadcasts removes that timeout and closes the dialog. The screen then
 * finishes on success or shows a toast for a repeat, full or failed result.
 */
package com.sylarex.newthinker.addslave;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.CustomDialog;

public class AddSecurityRemoteAty extends BaseActivity
{
 Dialog loadingDialog;
 /**
  * Runnable posted with a six-second delay in onClick, and removed again in onMyReceive.
  */
 Runnable timeoutTask = new AddSecurityRemoteDismissTask(this);

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.add_security_remote_aty);
  initView();
 }

 @Override
 public void initView() {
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
   // The dialog and its cancel listener are created once and reused for later presses.
   if (this.loadingDialog == null) {
    this.loadingDialog = CustomDialog
      .createLoadingDialog(this.context, getString(R.string.text_scanf_device), true, false, true);
    this.loadingDialog.setOnCancelListener(new AddSecurityRemoteCancelListener(this));
   }
   GlobalData.soLib.slaveHandle
     .thinkerScanSlaveReq(GlobalData.currentHome.mHomeId, GlobalData.addSlaveHost.mDeviceId,
       GlobalData.currentRoom.mRoomId, (byte) 0);
   this.loadingDialog.show();
   // The timeout is posted on the base handler, so onMyReceive must remove it from that same
   // handler.
   this.handler.postDelayed(this.timeoutTask, 6000);
  }
 }

 @Override
 public void onMyReceive(Intent intent) {
  // Removing the timeout first means a dismiss task can no longer fire after a result has arrived.
  this.handler.removeCallbacks(this.timeoutTask);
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
}
