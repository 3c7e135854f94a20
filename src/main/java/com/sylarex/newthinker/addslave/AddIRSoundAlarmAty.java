/*
 * Pairing screen for an infrared sensor or a sound alarm. initView reads the devType extra as an
 * AddDevType ordinal and shows the sound alarm image, hint and title for SoundAlarm, and the
 * infrared ones for every other type. Tapping scanf_btn sends the same scan request as the sibling
 * screens, with GlobalData's current home, selected gateway and current room and last argument 0.
 * It then shows a lazily created loading dialog and queues a 6000 ms timeout on the inherited
 * handler. onMyReceive cancels the timeout and closes the dialog on any of the four registered
 * actions, finishing only on success.
 */
package com.sylarex.newthinker.addslave;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.CustomDialog;

/**
 * 添加红外或声音传感器界面
 *
 */
public class AddIRSoundAlarmAty extends BaseActivity {
    
    Dialog loadingDialog;
    Runnable timeoutTask = new AddIRSoundAlarmDismissTask(this);
    private CommonToolbar toolbar;
    private TextView hintText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_infrared_aty);
        
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerSubSetOk");
        filter.addAction("thinkerSubSetFull");
        filter.addAction("thinkerSubSetRepeat");
        filter.addAction("homeMemberSetFailed");
        setBroadcastRegister(filter);
        initView();
    }
    
    @Override
    public void initView() {
        toolbar = findViewById(R.id.title);
        hintText = findViewById(R.id.hint);
        // The extra is used as an ordinal into AddDevType.values(); when absent it defaults to 15,
        // and any index past the last constant throws ArrayIndexOutOfBoundsException.
        AddDevType addDevType = AddDevType.values()[getIntent().getIntExtra("devType", 15)];
        switch (addDevType) {
            case SoundAlarm:
                findViewById(R.id.img_sound_alarm).setVisibility(View.VISIBLE);
                hintText.setText(R.string.text_add_sound_alarm_warm_prompt);
                toolbar.setMainTitle(getResources().getString(R.string.text_add_sound_alarm));
                break;
            // Every type other than SoundAlarm falls here, so an unexpected devType still shows
            // the infrared guide.
            default:
                findViewById(R.id.img_ir).setVisibility(View.VISIBLE);
                hintText.setText(R.string.text_add_infrared_warm_prompt);
                toolbar.setMainTitle(getResources().getString(R.string.text_add_ir));
                break;
        }
        findViewById(R.id.scanf_btn).setOnClickListener(this);
        // Logs the gateway's name and id at error level; it reads GlobalData.addSlaveHost, so that
        // must already be set when the screen opens.
        Log.e("AddIRSoundAlarmAty", " name:" + GlobalData.addSlaveHost.mName + " id:" + GlobalData.addSlaveHost.mDeviceId);
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scanf_btn:
                if (loadingDialog == null) {
                    loadingDialog = CustomDialog.createLoadingDialog(context,
                            getString(R.string.text_scanf_device), true, false, true);
                    loadingDialog.setOnCancelListener(new AddIRSoundAlarmCancelListener(AddIRSoundAlarmAty.this));
                }
                GlobalData.soLib.slaveHandle.thinkerScanSlaveReq(GlobalData.currentHome.mHomeId,
                        GlobalData.addSlaveHost.mDeviceId,
                        GlobalData.currentRoom.mRoomId,
                        (byte) 0);
                loadingDialog.show();
                handler.postDelayed(timeoutTask, 6000);
                break;
        }
    }
    
    @Override
    public void onMyReceive(Intent intent) {
        // Cancelling first stops the timeout task from running after a reply; removeCallbacks
        // clears every pending post left by repeated taps.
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
