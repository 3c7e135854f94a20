/*
 * Adds a third-party security device. The user sets a name and picks an icon on a separate screen,
 * which also sets the type code. The record button validates the name, shows a dialog with a
 * dotted progress bar and sends a scan request. A broadcast with the scan result then dismisses
 * the dialog, and the screen either finishes with result 57 or shows a toast and stays open.
 */
package com.sylarex.newthinker.addslave;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.widget.DottedProgressBar;

public class AddPhysicalSecurity extends BaseActivity
{
 private ImageView iconView;
 private DottedProgressBar progressBar;
 private CommonToolbar toolbar;
 /**
  * Type code sent with the scan request. It stays 0 until an icon is picked in onActivityResult.
  */
 int securityType = 0;
 CustomAlertDialog alertDialog;
 TextView nameText;
 CustomAlertDialog.Builder alertDialogBuilder;
 protected View dialogLayoutView;
 String[] securityTypes;
 /**
  * There are seven icons, indexed by the type returned from the icon picker. That index must be 0
  * to 6, or the lookup in onActivityResult throws.
  */
 int[] iconResIds = {R.drawable.room_hongwaiganying_normal, R.drawable.room_mencibaojing_normal,
  R.drawable.room_yanwujiance_normal, R.drawable.room_meiqijaince_normal,
  R.drawable.room_jinjianniu_normal, R.drawable.room_zhendongchuangan_normal,
  R.drawable.room_qitaanfang_normal};

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.add_physical_security_aty);
  // These four scan-result actions are the only broadcasts onMyReceive is registered to handle.
  IntentFilter filter = new IntentFilter();
  filter.addAction("thinkerScanResultRepeat");
  filter.addAction("thinkerScanResultOk");
  filter.addAction("thinkerScanResultFull");
  filter.addAction("thinkerScanResultFailed");
  setBroadcastRegister(filter);
  securityTypes = getResources().getStringArray(R.array.security_type);
  initView();
 }

 @Override
 public void initView() {
  this.toolbar = (CommonToolbar) findViewById(R.id.title);
  this.nameText = (TextView) findViewById(R.id.security_name);
  this.iconView = (ImageView) findViewById(R.id.icon_pic);
  this.toolbar.setMainTitle(R.string.text_add_third_party_security);
  ((Button) findViewById(R.id.record_code_btn)).setOnClickListener(this);
  findViewById(R.id.rl_dev_name).setOnClickListener(this);
  findViewById(R.id.rl_dev_icon).setOnClickListener(this);
 }

 @Override
 public void onClick(View view) {
  int id = view.getId();
  if (id != R.id.record_code_btn) {
   switch (id) {
    case R.id.rl_dev_icon:
     // Request code 10 opens the icon picker, whose reply arrives in onActivityResult.
     startActivityForResult(new Intent(this.context, AddOtherSecurityAty.class), 10);
     return;
    case R.id.rl_dev_name:
     // The input dialog is pre-filled with the current name. The confirm listener receives this
     // activity, so it can write the new name back.
     this.alertDialogBuilder = DialogUtils
       .showInputDialog(this.context, R.string.text_dev_name, this.nameText.getText().toString(),
         new AddPhysicalSecurityNameConfirmListener(this));
     return;
    default:
     return;
   }
  } else {
   String name = this.nameText.getText().toString();
   if (TextUtils.isEmpty(name)) {
    ToastUtils.show(this.context, R.string.text_input_blank);
   } else if (name.getBytes().length > 24) {
    ToastUtils.show(this.context, R.string.text_number_limit);
   } else {
    DottedProgressBar dottedProgressBar = this.progressBar;
    // The bar is null on the first press. On later presses, the bar from the previous dialog is
    // stopped before a new dialog replaces it.
    if (dottedProgressBar != null) {
     dottedProgressBar.stopProgress();
    }
    CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this.context);
    builder.setCustomLayout(R.layout.third_scanf_code);
    this.alertDialog = builder.create(DialogType.CustomDialog);
    this.dialogLayoutView = builder.getLayoutView();
    TextView message = (TextView) this.dialogLayoutView.findViewById(R.id.message);
    this.dialogLayoutView.findViewById(R.id.negativeButton)
      .setOnClickListener(new AddPhysicalSecurityCancelClickListener(this, name));
    message.setText(getResources().getString(R.string.text_record_code));
    GlobalData.soLib.slaveHandle
      .thinkerScanReq(GlobalData.currentHome.mHomeId, GlobalData.addSlaveHost.mDeviceId,
        GlobalData.currentRoom.mRoomId, "315m", this.securityType, name);
    // The bar is looked up in the new dialog's layout, so it refers to the bar in the dialog about
    // to be shown.
    this.progressBar = (DottedProgressBar) this.dialogLayoutView.findViewById(R.id.progress);
    Log.e("AddPhysicalSecurity", " bar:" + this.progressBar);
    this.progressBar.startProgress();
    this.alertDialog.show();
   }
  }
 }

 @Override
 public void onMyReceive(Intent intent) {
  // The dialog is dismissed before the action is checked, so every result, including unknown
  // actions, closes it.
  if (this.alertDialog != null) {
   this.alertDialog.dismiss();
  }
  String action = intent.getAction();
  switch (action) {
   case "thinkerScanResultOk":
    // Result code 57 tells the caller that the scan succeeded.
    setResult(57);
    finish();
    break;
   case "thinkerScanResultRepeat":
    ToastUtils.show(this.context, R.string.text_device_repeat);
    break;
   case "thinkerScanResultFailed":
    ToastUtils.show(this.context, R.string.text_record_signal_fail);
    if (this.alertDialog != null) {
     this.alertDialog.dismiss();
    }
    break;
   case "thinkerScanResultFull":
    ToastUtils.show(this.context, R.string.text_device_full);
    break;
   default:
    break;
  }
 }

 @Override
 protected void onDestroy() {
  super.onDestroy();
  // Stops a running progress bar when the screen is destroyed. The check covers the case where no
  // scan was ever started.
  DottedProgressBar dottedProgressBar = this.progressBar;
  if (dottedProgressBar != null) {
   dottedProgressBar.stopProgress();
  }
 }

 @Override
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  super.onActivityResult(requestCode, resultCode, data);
  // A resultCode of -1 is Activity.RESULT_OK. Cancelled picks, or picks with no extras, leave the
  // name, icon and type unchanged.
  if (resultCode == -1 && data != null && data.getExtras() != null) {
   Bundle bundle = data.getExtras();
   String name = bundle.getString("name");
   int type = bundle.getInt("type");
   this.nameText.setText(name);
   this.iconView.setImageResource(this.iconResIds[type]);
   Log.e("AddPhysicalSecurity1", " type:" + type);
   // Icons 0-5 map to security types 1-6; the last icon maps to type 0
   if (type < 6) {
    this.securityType = type + 1;
   } else {
    this.securityType = 0;
   }
   Log.e("AddPhysicalSecurity1", " securityType:" + this.securityType);
  }
 }
}
