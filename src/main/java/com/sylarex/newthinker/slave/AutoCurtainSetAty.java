/*
 * Control screen for one curtain device, whose id comes from the launching intent. The open and
 * close buttons send a curtain control request. The direction button first asks for confirmation
 * in a dialog handled by CurtainSetConfirmListener. Result broadcasts close the HUD and show a
 * success or failure toast, but only after a button press on this screen.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;

public class AutoCurtainSetAty extends BaseActivity  {

    /**
     * Built with this activity; onMyReceive removes it from the handler whenever a result
     * broadcast arrives.
     */
    Runnable timeoutTask = new NetTimeoutRunnable(this);
    /**
     * Set by the open and close buttons and cleared by the first result that counts. Broadcasts
     * that arrive without a preceding press therefore show no toast.
     */
    boolean waitingResult;
    /**
     * Id of the device to control; 0 when the intent lacks the "editDevId" extra.
     */
    int editDevId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_curtain_set_aty);
        initView();
    }

    @Override
    public void initView() {
        editDevId = getIntent().getIntExtra("editDevId", 0);
        Log.e("AutoCurtainSetAty", " editDevId::::::" + editDevId);
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerSubStateOk");
        filter.addAction("thinkerSubStateFail");
        // Registers the two result actions that onMyReceive switches on.
        setBroadcastRegister(filter);
        findViewById(R.id.cutain_open).setOnClickListener(this);
        findViewById(R.id.curtain_close).setOnClickListener(this);
        findViewById(R.id.curtain_change_dir).setOnClickListener(this);
    }

    @Override
    public void onMyReceive(Intent intent) {
        handler.removeCallbacks(timeoutTask);
        SimpleHUD.dismiss();
        switch (intent.getAction()) {
            case "thinkerSubStateOk":
                // Success is reported only for the edited device. The failure branch below has no
                // device check, so any failure while waiting is reported.
                if (intent.getIntExtra("deviceId", 0) == editDevId && waitingResult) {
                    waitingResult = false;
                    ToastUtils.showToast(context, R.string.text_operate_success);
                }
                break;
            case "thinkerSubStateFail":
                if (waitingResult) {
                    waitingResult = false;
                    ToastUtils.showToast(context, R.string.text_operate_fail);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cutain_open:
                waitingResult = true;
                // Open sends 0 and close sends 100 as the last argument of the same request, for
                // the current home and editDevId.
                GlobalData.soLib.slaveControl.thinkerCtrlCurtainReq(GlobalData.currentHome.mHomeId, editDevId, 0);
                break;
            case R.id.curtain_close:
                waitingResult = true;
                GlobalData.soLib.slaveControl.thinkerCtrlCurtainReq(GlobalData.currentHome.mHomeId, editDevId, 100);
                break;
            case R.id.curtain_change_dir:
                DialogUtils.showDialog(context, R.string.text_is_overturn, DialogType.Common, new CurtainSetConfirmListener(this),
                        null, true, R.string.text_confirm, R.string.text_cancel);
                break;
        }
    }
}
