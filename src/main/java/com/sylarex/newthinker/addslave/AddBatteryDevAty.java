/*
 * Battery device pairing screen. A button press sends a scan request to the native library with
 * the current home, the gateway chosen in GlobalData.addSlaveHost and the current room. It then
 * shows a loading dialog and schedules a 6000 ms timeout task on the inherited handler. The four
 * actions registered in onCreate are the ones onMyReceive handles. Any of them cancels the pending
 * timeout and closes the dialog; success then finishes the screen, while repeat, full or failure
 * show a toast and leave the screen open for another try.
 */
package com.sylarex.newthinker.addslave;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.CustomDialog;

/**
 * 电池设备入网界面
 *
 */
public class AddBatteryDevAty extends BaseActivity {
    
    /**
     * Created lazily on the first scan tap and reused afterwards, so the cancel listener is
     * attached only once.
     */
    Dialog loadingDialog;
    Runnable timeoutTask = new AddBatteryDevDismissTask(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it stays ahead of
        // setContentView; calling it after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_battery_scanf);
        
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("thinkerSubSetOk");
        intentFilter.addAction("thinkerSubSetFull");
        intentFilter.addAction("thinkerSubSetRepeat");
        intentFilter.addAction("homeMemberSetFailed");
        setBroadcastRegister(intentFilter);
        initView();
    }
    
    @Override
    public void initView() {
        findViewById(R.id.fb1_scanf_btn).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb1_scanf_btn: {
                if (loadingDialog == null) {
                    loadingDialog =
                            CustomDialog.createLoadingDialog(context,
                                    getString(R.string.text_scanf_device), true, false, true);
                    loadingDialog.setOnCancelListener(new AddBatteryDevCancelListener(AddBatteryDevAty.this));
                }
                GlobalData.soLib.slaveHandle.thinkerScanSlaveReq(GlobalData.currentHome.mHomeId,
                        GlobalData.addSlaveHost.mDeviceId,
                        GlobalData.currentRoom.mRoomId,
                        (byte) 0);
                loadingDialog.show();
                // Each tap posts the same Runnable again; the single removeCallbacks in
                // onMyReceive drops every pending copy at once.
                handler.postDelayed(timeoutTask, 6000);
            }
            break;
            default:
                break;
        }
    }
    
    @Override
    public void onMyReceive(Intent intent) {
        handler.removeCallbacks(timeoutTask);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        
        switch (intent.getAction()) {
            case "thinkerSubSetOk":
                finish();
                break;
            case "thinkerSubSetRepeat":
                ToastUtils.show(context, R.string.text_device_repeat);
                break;
            case "homeMemberSetFailed":
                ToastUtils.show(context, R.string.text_add_fail);
                break;
            case "thinkerSubSetFull":
                ToastUtils.show(context, R.string.text_device_full);
                break;
            default:
        }
    }
}
