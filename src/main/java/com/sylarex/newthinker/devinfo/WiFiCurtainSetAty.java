/*
 * Controls the WiFi curtain in GlobalData.editHost with open, close and reverse-direction buttons.
 * Open and close call curtainCtrl with 0 or 100 and set the operating flag. The
 * "thinkerSubStateOk" and "thinkerSubStateFail" broadcasts dismiss the HUD and show a result toast
 * only while that flag is set. Reversing the direction first asks for confirmation in a dialog
 * whose confirm action is CurtainRollbackListener.
 */
package com.sylarex.newthinker.devinfo;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;

public class WiFiCurtainSetAty extends BaseActivity {

    Runnable timeoutRunnable = new CurtainSetTimeoutTask(this);
    /**
     * This flag is set by open and close and cleared by the first matching result, so each command
     * produces at most one toast.
     */
    boolean operating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_curtain_set_aty);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("thinkerSubStateOk");
        intentFilter.addAction("thinkerSubStateFail");
        setBroadcastRegister(intentFilter);
        findViewById(R.id.cutain_open).setOnClickListener(this);
        findViewById(R.id.curtain_close).setOnClickListener(this);
        findViewById(R.id.curtain_change_dir).setOnClickListener(this);
    }

    @Override
    public void onMyReceive(Intent intent) {
        // The timeout removal and HUD dismissal run for either action before the flag check, even
        // when no toast follows.
        handler.removeCallbacks(timeoutRunnable);
        SimpleHUD.dismiss();
        switch (intent.getAction()) {
            case "thinkerSubStateOk":
                // A success counts only for the edited device; a missing "deviceId" extra reads as
                // 0.
                if (intent.getIntExtra("deviceId", 0) == GlobalData.editHost.mDeviceId && operating) {
                    operating = false;
                    ToastUtils.show(context, R.string.text_operate_success);
                }
                break;
            case "thinkerSubStateFail":
                // A failure is not filtered by device id; any failure while operating shows the
                // toast.
                if (operating) {
                    operating = false;
                    ToastUtils.show(context, R.string.text_operate_fail);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cutain_open:
                operating = true;
                // The position value is 0 for open and 100 for close.
                GlobalData.soLib.singleHandle.curtainCtrl(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 0);
                break;
            case R.id.curtain_close:
                operating = true;
                GlobalData.soLib.singleHandle.curtainCtrl(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 100);
                break;
            case R.id.curtain_change_dir:
                DialogUtils.showAlertDialog(context, R.string.text_is_overturn, DialogType.Common, new CurtainRollbackListener(this), null, true, R.string.text_confirm, R.string.text_cancel);
                break;
        }
    }


    @Override
    public void initView() {

    }

}
