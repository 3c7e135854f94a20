/*
 * Shows a compact control panel for one AC panel device, the device in GlobalData.editHost within
 * GlobalData.currentHome, and sends changes back through the library's slave handles. refreshPanel
 * reads the device's state into panelState and draws it. onClick edits that same panelState object
 * in place and sends the whole object with thinkerCtrlAcPanelReq, so the view and each outgoing
 * request come from one shared copy. A "thinkerSubStateOk" broadcast reloads panelState from the
 * library and redraws. The detail button opens the full device screen and closes this one.
 */
package com.sylarex.newthinker.home.widget;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.AcPanelStateInfo;
import com.gl.DevConnectState;

public class AcPanelControlWidgetActivity extends BaseActivity {
    private Button detailButton;
    private ImageView itemIcon;
    private TextView itemName;
    private ImageView temUpButton;
    private ImageView temDownButton;
    private ImageView acSwitchButton;
    private ImageView acModeButton;
    private ImageView windSpeedButton;
    private TextView setTemperatureText;
    private TextView indoorTemperatureText;
    private ImageView windSpeedImage;
    private ImageView modeImage;
    private TextView powerOffPanel;
    /**
     * Latest state snapshot: refreshPanel replaces it with a fresh object, and onClick mutates it
     * before each send.
     */
    private AcPanelStateInfo panelState;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_ac_panel_control);
        // The filter is registered before initView so that onMyReceive can map this action to
        // refreshPanel.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("thinkerSubStateOk");
        setBroadcastRegister(myIntentFilter);
        initView();
    }

    @Override
    public void initView() {
        detailButton = findViewById(R.id.btn_detail);
        itemIcon = findViewById(R.id.item_icon);
        itemName = findViewById(R.id.item_name);
        temUpButton = findViewById(R.id.tem_up_btn);
        temDownButton = findViewById(R.id.tem_down_btn);
        acSwitchButton = findViewById(R.id.ac_switch_btn);
        acModeButton = findViewById(R.id.ac_mode_btn);
        windSpeedButton = findViewById(R.id.wind_speed_btn);
        setTemperatureText = findViewById(R.id.set_tem_tv);
        indoorTemperatureText = findViewById(R.id.set_indoor_tem_tv);
        windSpeedImage = findViewById(R.id.wind_speed_img);
        modeImage = findViewById(R.id.mode_img);
        powerOffPanel = findViewById(R.id.power_off_panel);
        detailButton.setOnClickListener(this);
        temUpButton.setOnClickListener(this);
        temDownButton.setOnClickListener(this);
        acSwitchButton.setOnClickListener(this);
        acModeButton.setOnClickListener(this);
        windSpeedButton.setOnClickListener(this);
        // The icon and name come from the shared edited host, which must be set before this
        // activity starts, since its fields are read directly.
        itemIcon.setImageDrawable(DeviceUtils.getDeviceDrawable(context, GlobalData.editHost));
        itemName.setText(GlobalData.editHost.mName);
        refreshPanel();
    }

    private void refreshPanel() {
        // Each refresh fetches a new state object, so edits made to the old panelState and not yet
        // sent are dropped.
        panelState = GlobalData.soLib.slaveHandle.getAcPanelState(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId);
        // When the unit is off, the overlay is shown, both temperatures read "--" and both icons
        // are cleared. The power toggle in onClick repeats these same two display branches.
        if (panelState.mPower) {
            powerOffPanel.setVisibility(View.GONE);
            setTemperatureText.setText(String.valueOf(panelState.mTemperature));
            indoorTemperatureText.setText(String.valueOf(panelState.mRoomTemperature));
            updateIcons(panelState, modeImage, windSpeedImage);
        } else {
            powerOffPanel.setVisibility(View.VISIBLE);
            setTemperatureText.setText("--");
            indoorTemperatureText.setText("--");
            modeImage.setBackgroundDrawable(null);
            windSpeedImage.setBackgroundDrawable(null);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The online state is re-read on every click. For an offline device, every control button
        // is answered with a short toast and nothing is sent, while the detail button still opens
        // the full screen.
        if (GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId).mOnline == DevConnectState.OFFLINE
                && v.getId() != R.id.btn_detail
                ) {
            ToastUtils.showForDuration(context, R.string.text_dev_offline, 500);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_detail:
                DeviceUtils.openDeviceDetail(AcPanelControlWidgetActivity.this, false);
                finish();
                break;
            case R.id.tem_down_btn:
                // The temperature buttons do nothing while the unit is off, so no request goes
                // out.
                if (!panelState.mPower) {
                    return;
                }
                // The set point stays within 16 to 30, yet the request is sent even when the limit
                // holds the value. Example: 17 becomes 16 and is sent, and a further press sends
                // 16 again.
                if (panelState.mTemperature > 16) {
                    panelState.mTemperature--;
                    setTemperatureText.setText(String.valueOf(panelState.mTemperature));
                }
                GlobalData.soLib.slaveControl.thinkerCtrlAcPanelReq(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId, panelState);
                break;
            case R.id.tem_up_btn:
                if (!panelState.mPower) {
                    return;
                }
                // This is the upper bound of the same range: 29 becomes 30, and presses at 30
                // resend 30 unchanged.
                if (panelState.mTemperature < 30) {
                    panelState.mTemperature++;
                    setTemperatureText.setText(String.valueOf(panelState.mTemperature));
                }
                GlobalData.soLib.slaveControl.thinkerCtrlAcPanelReq(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId, panelState);
                break;
            case R.id.ac_mode_btn:
                // toggles between cooling (0) and heating (1)
                if (panelState.mMode == 1) {
                    panelState.mMode = 0;
                } else {
                    panelState.mMode = 1;
                }
                // The icons are redrawn before the request, so the screen shows the new value at
                // once without waiting for the broadcast.
                updateIcons(panelState, modeImage, windSpeedImage);
                GlobalData.soLib.slaveControl.thinkerCtrlAcPanelReq(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId, panelState);
                break;
            case R.id.wind_speed_btn:
                // Speed cycles 0, 1, 2, 3 and back to 0. updateIcons has no speed icon for 0, so
                // that step leaves the speed image empty.
                if (panelState.mSpeed == 3) {
                    panelState.mSpeed = 0;

                } else {
                    panelState.mSpeed += 1;
                }
                updateIcons(panelState, modeImage, windSpeedImage);
                GlobalData.soLib.slaveControl.thinkerCtrlAcPanelReq(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId, panelState);
                break;
            case R.id.ac_switch_btn:
                // The view is updated locally from the flipped flag before the whole state is
                // sent.
                if (panelState.mPower) {
                    panelState.mPower = false;
                    powerOffPanel.setVisibility(View.VISIBLE);
                    setTemperatureText.setText("--");
                    indoorTemperatureText.setText("--");
                    modeImage.setBackgroundDrawable(null);
                    windSpeedImage.setBackgroundDrawable(null);
                } else {
                    panelState.mPower = true;
                    powerOffPanel.setVisibility(View.GONE);
                    setTemperatureText.setText(String.valueOf(panelState.mTemperature));
                    indoorTemperatureText.setText(String.valueOf(panelState.mRoomTemperature));
                    updateIcons(panelState, modeImage, windSpeedImage);
                }
                GlobalData.soLib.slaveControl.thinkerCtrlAcPanelReq(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId, panelState);
                break;
            default:
                break;
        }
    }

    /**
     * Clears both images first, so a value without a case leaves its image blank instead of
     * showing a stale icon. Only modes 0 and 1 and speeds 1 to 3 have icons.
     */
    private static void updateIcons(AcPanelStateInfo bean, ImageView modeImage, ImageView windSpeedImage) {
        windSpeedImage.setBackgroundDrawable(null);
        modeImage.setBackgroundDrawable(null);
        switch (bean.mMode) {
            case 0:
                modeImage.setBackgroundResource(R.drawable.irlib_ac_model_cold);
                break;
            case 1:
                modeImage.setBackgroundResource(R.drawable.irlib_ac_model_heat);
                break;
            default:
                break;
        }

        switch (bean.mSpeed) {
            case 1:
                windSpeedImage.setBackgroundResource(R.drawable.irlib_ac_wind_speed1);
                break;
            case 2:
                windSpeedImage.setBackgroundResource(R.drawable.irlib_ac_wind_speed2);
                break;
            case 3:
                windSpeedImage.setBackgroundResource(R.drawable.irlib_ac_wind_speed3);
                break;
            default:
                break;
        }

    }

    @Override
    public void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        // Only the state-update action triggers work here. Every intent is still passed to the
        // base class first.
        switch (intent.getAction()) {
            case "thinkerSubStateOk":
                refreshPanel();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is applied after super.finish, so every close animates with these two
        // resources, including the one after the detail button.
        overridePendingTransition(R.anim.slide_right_in, R.anim.dialog_exit);
    }
}
