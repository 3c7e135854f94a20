/*
 * Activity that shows an alarm dialog for a home's device when started with the "showAlarmingView"
 * action. Confirm opens CameraListActivity, close just dismisses, and cancel sends a close-alarm
 * request for that home and device before finishing. A "finishActivity" broadcast dismisses the
 * dialog and finishes the activity from outside. On two manufacturers, an alarm not started by the
 * user also plays a bundled ringtone.
 */
package com.sylarex.newthinker.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.handle.HandleManager;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.securityalarm.CameraListActivity;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.gl.HomeInfo;

public class DialogActivity extends Activity {

    private CustomAlertDialog.Builder customBuilder;
    private CustomAlertDialog dialog;
    private DialogRecriver recriver;

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_aty);
        // The receiver is registered before any early finish, so onDestroy, which always
        // unregisters, finds it registered.
        recriver = new DialogRecriver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finishActivity");
        registerReceiver(recriver, intentFilter);

        String action = getIntent().getAction();
        // A null action finishes at once. A non-null action other than "showAlarmingView" leaves
        // the activity open with the layout but no dialog.
        if (action == null) {
            finish();
            return;
        }
        customBuilder = new CustomAlertDialog.Builder(DialogActivity.this);
        if (action.equals("showAlarmingView")) {
            final String homeId = getIntent().getStringExtra("homeId");
            final int deviceId = getIntent().getIntExtra("deviceId", -1);
            boolean isFromUser = getIntent().getBooleanExtra("isFromUser", false);
            // -1 is the default when "deviceId" is missing, so a missing id or an empty homeId
            // both finish without a dialog.
            if (TextUtils.isEmpty(homeId) || deviceId == -1) {
                finish();
                return;
            }
            HomeInfo homeTemp = null;
            // The loop has no break, so if several entries share the id the last one wins; with no
            // match the name is an empty string.
            for (HomeInfo home : GlobalData.homeInfos) {
                if (TextUtils.equals(home.mHomeId, homeId)) {
                    homeTemp = home;
                }
            }
            String tip = String.format(getResources().getString(R.string.text_isclose_sound_alarm),
                    homeTemp != null ? homeTemp.mName : "");
            customBuilder.setTitle(getResources().getString(R.string.text_tip)).setMessage(tip);
            customBuilder.setPositiveButton(getResources().getString(R.string.text_confirm),
                    new OnDialogBtnClickListenerImp() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opening the camera list neither dismisses the dialog nor finishes
                            // this activity.
                            startActivity(new Intent(DialogActivity.this, CameraListActivity.class));
                        }
                    });
            customBuilder.setCloseButton(new OnDialogBtnClickListenerImp() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // The close and cancel buttons both clear GlobalData.mDialogActivity before
                    // finishing.
                    GlobalData.mDialogActivity = false;
                    DialogActivity.this.finish();
                }
            });
            customBuilder.setNegativeButton(getResources().getString(R.string.text_cancel),
                    new OnDialogBtnClickListenerImp() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // soLib is created on first use, so the close-alarm request can be
                            // sent even when nothing set it earlier.
                            if (GlobalData.soLib == null) {
                                GlobalData.soLib = HandleManager.getInstance(DialogActivity.this);
                            }
                            GlobalData.soLib.centerHandle.deviceCloseAlarmReq(homeId, deviceId);
                            dialog.cancel();
                            GlobalData.mDialogActivity = false;
                            DialogActivity.this.finish();
                        }
                    });
            dialog = customBuilder.create(DialogType.SecurityAlarm);
            // Skips showing the dialog when the activity is already finishing.
            if (isFinishing()) {
                return;
            }
            dialog.show();
            // The ringtone plays only for alarms not marked isFromUser, and only on the two
            // manufacturers checked.
            if (!isFromUser) {
                if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)
                        || "meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
                    Log.e("AlarmInfoUtil", "playRingToneSound \uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
                    playRingToneSound();
                }
            }
        }
    }

    private void playRingToneSound() {
        // Builds an android.resource URI from the package name and the raw resource id, so
        // RingtoneManager can load the bundled sound.
        Uri notification = Uri.parse("android.resource://"
                + this.getPackageName() + "/"
                + R.raw.gl_door_bell);
        Ringtone r = RingtoneManager.getRingtone(this.getApplicationContext(), notification);
        r.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(recriver);
    }

    class DialogRecriver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The dialog is dismissed first if it is showing, and then the activity finishes.
            if (intent.getAction().equals("finishActivity")) {
                Log.e("AlarmInfoUtil", "onReceive:  finishActivity");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                DialogActivity.this.finish();
            }
        }

    }
}
