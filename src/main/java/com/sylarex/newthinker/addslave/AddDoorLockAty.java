/*
 * Door lock pairing screen: initView titles the toolbar and wires scanf_btn. Each tap sends a scan
 * request for the current home, the gateway in GlobalData.addSlaveHost and the current room, shows
 * a lazily built loading dialog and queues a timeout 6000 ms out on the inherited handler.
 * onMyReceive handles the four registered actions. It first cancels the timeout and closes the
 * dialog, then finishes on success or shows a toast for repeat, full or failure so the user can
 * scan again.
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
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.CustomDialog;

public class AddDoorLockAty extends BaseActivity {
    
    Dialog loadingDialog;
    Runnable timeoutTask = new AddDoorLockDismissTask(this);
    private CommonToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_doorlock_aty);
        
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
        toolbar = findViewById(R.id.title);
        toolbar.setMainTitle(getResources().getString(R.string.text_add_door_lock));
        findViewById(R.id.scanf_btn).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scanf_btn:
                if(loadingDialog == null){
                    // Built once and reused on later taps, which keeps a single cancel listener on
                    // it.
                    loadingDialog = CustomDialog.createLoadingDialog(context,
                            getString(R.string.text_scanf_device), true, false, true);
                    loadingDialog.setOnCancelListener(new AddDoorLockCancelListener(AddDoorLockAty.this));
                }
                // The last argument is (byte) 6 here, while the other scan screens in this package
                // pass 0.
                GlobalData.soLib.slaveHandle.thinkerScanSlaveReq(GlobalData.currentHome.mHomeId,
                        GlobalData.addSlaveHost.mDeviceId,
                        GlobalData.currentRoom.mRoomId,
                        (byte) 6);
                loadingDialog.show();
                handler.postDelayed(timeoutTask, 6000);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onMyReceive(Intent intent) {
        // Removing the timeout comes first so it cannot run after a reply has already been
        // handled; removeCallbacks drops every pending post of the Runnable, covering repeated
        // taps.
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
