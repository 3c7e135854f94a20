/*
 * Video intercom door station pairing screen, built like the other scan screens here. Tapping
 * scanf_btn sends a scan request for GlobalData's current home, gateway and room with last
 * argument 0, shows a reused loading dialog and schedules a timeout 6000 ms later. Replies arrive
 * through onMyReceive for the four registered actions; each cancels the timeout and closes the
 * dialog. Only thinkerSubSetOk finishes the screen, while the other three show a toast.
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

/**
 * 可视对讲门禁入网界面
 *
 */
public class AddCallBackDoorAty extends BaseActivity {
    Dialog loadingDialog;
    /**
     * This screen keeps its own Handler instead of the inherited one. The no-argument constructor
     * ties it to the Looper of the thread building the activity, so posting and removing the
     * timeout must both go through this same instance.
     */
    Handler delayHandler = new Handler();
    Runnable timeoutTask = new AddCallBackDoorDismissTask(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_callback_door_aty);
        
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerSubSetOk");
        filter.addAction("thinkerSubSetFull");
        filter.addAction("thinkerSubSetRepeat");
        filter.addAction("homeMemberSetFailed");
        setBroadcastRegister(filter);
        
        // The button listener is wired here because initView is left empty and is not called from
        // onCreate.
        findViewById(R.id.scanf_btn).setOnClickListener(this);
    }
    
    @Override
    public void initView() {
    
    }
    
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.scanf_btn:
                if (loadingDialog == null) {
                    loadingDialog =
                            CustomDialog.createLoadingDialog(context,
                                    getString(R.string.text_scanf_device), true, false, true);
                    loadingDialog.setOnCancelListener(new AddCallBackDoorCancelListener(AddCallBackDoorAty.this));
                }
                GlobalData.soLib.slaveHandle.thinkerScanSlaveReq(GlobalData.currentHome.mHomeId,
                        GlobalData.addSlaveHost.mDeviceId,
                        GlobalData.currentRoom.mRoomId,
                        (byte) 0);
                loadingDialog.show();
                delayHandler.postDelayed(timeoutTask, 6000);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onMyReceive(Intent intent) {
        // Cancelled before the action check so the timeout task does not run after a reply has
        // been handled.
        delayHandler.removeCallbacks(timeoutTask);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        String action = intent.getAction();
        switch (action) {
            case "thinkerSubSetOk":
                finish();
                break;
            case "thinkerSubSetRepeat":
                ToastUtils.show(context, R.string.text_device_repeat);
                break;
            case "thinkerSubSetFull":
                ToastUtils.show(context, R.string.text_device_full);
                break;
            case "homeMemberSetFailed":
                ToastUtils.show(context, R.string.text_add_fail);
                break;
        }
    
    }
}
