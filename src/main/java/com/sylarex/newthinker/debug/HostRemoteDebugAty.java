/*
 * Screen for checking and switching remote assistance on the host device in GlobalData.editHost.
 * onCreate passes a filter for the two reply actions to setBroadcastRegister, and initView sends a
 * CHECK request so the switch can show the device's real state. Tapping the switch sends SET_ON or
 * SET_OFF, shows a loading HUD and posts timeoutTask 60 seconds ahead. onMyReceive handles either
 * reply: it clears the HUD and the pending timeout, then applies the reported state and port or
 * puts the switch back to the last confirmed state.
 */
package com.sylarex.newthinker.debug;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.CheckSetOnOff;

public class HostRemoteDebugAty extends BaseActivity {
    Switch debugSwitch;

    /**
     * Last on/off state confirmed by a success reply; starts false and is what the switch reverts
     * to when a request fails.
     */
    private boolean remoteAssistOn;
    private TextView portText;
    private CardView portView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_remote_debug_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("fromDeviceRemoteAssistOk");
        filter.addAction("fromDeviceRemoteAssistFailed");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        debugSwitch = (Switch) findViewById(R.id.debug_switch);
        portView = (CardView) findViewById(R.id.port_view);
        portText = (TextView) findViewById(R.id.text_port);
        // The answer to this CHECK request is handled in onMyReceive like any other reply, so the
        // switch and port view are set only once it arrives.
        GlobalData.soLib.deviceHandle.toDeviceRemoteAssist(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, CheckSetOnOff.CHECK);
        debugSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A Switch has already toggled itself before its click listener runs, so isChecked here is
        // the state the user is asking for.
        if (debugSwitch.isChecked()) {
            Log.e("HostRemoteDebugAty", " SET_ON++++++++++++++++++++++++++++++++++++++ name:"  + GlobalData.editHost.mName + " id:" + GlobalData.editHost.mDeviceId);
            GlobalData.soLib.deviceHandle.toDeviceRemoteAssist(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, CheckSetOnOff.SET_ON);
        } else {
            GlobalData.soLib.deviceHandle.toDeviceRemoteAssist(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, CheckSetOnOff.SET_OFF);
        }
        SimpleHUD.showLoadingMessage(context, getString(R.string.text_requesting), true);
        // If no reply cancels it first, timeoutTask runs after 60 * 1000 = 60000 ms, hides the HUD
        // and flips the switch back.
        handler.postDelayed(timeoutTask, 60 * 1000);
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Either action ends the pending request, so the HUD and timeout are cleared before the
        // action is examined.
        SimpleHUD.dismiss();
        handler.removeCallbacks(timeoutTask);
        switch (intent.getAction()) {
            case "fromDeviceRemoteAssistOk":
                remoteAssistOn = intent.getBooleanExtra("onOff", false);
                debugSwitch.setChecked(remoteAssistOn);

                if(remoteAssistOn){
                    if(portView.getVisibility() == View.INVISIBLE){
                        portView.setVisibility(View.VISIBLE);
                    }
                    // A missing port extra shows as "0".
                    portText.setText(""+ intent.getIntExtra("port",0));

                } else {
                    if(portView.getVisibility() == View.VISIBLE){
                        portView.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case "fromDeviceRemoteAssistFailed":
                // Undoes the toggle the user made in onClick by restoring the last confirmed
                // state.
                debugSwitch.setChecked(remoteAssistOn);
                // A failure whose "action" extra is 0 or absent reverts the switch without a
                // toast.
                if (intent.getIntExtra("action", 0) != 0) {
                    ToastUtils.show(context, R.string.text_operate_fail);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 超时任务
     */
    private Runnable timeoutTask = new RequestTimeoutTask(this);
}
