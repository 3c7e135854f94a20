/*
 * Shows a compact remote-control panel for an infrared air conditioner, the device in
 * GlobalData.editHost, and keeps its state in rcState. initView reads that state once from
 * rcHandle and draws it. Each button then edits rcState in place, redraws locally, and hands the
 * whole state to sendCommand with a control type and an up flag. No broadcast is registered, so
 * the screen changes only through its own clicks. sendCommand shows a toast and sends nothing when
 * the state's mFileId is 0.
 */
package com.sylarex.newthinker.home.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.LibRcCodeUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.RcStateInfo;

public class AirControlWidgetActivity extends BaseActivity {
    private Button detailButton;
    private ImageView itemIcon;
    private TextView itemName;
    private ImageView temUpButton;
    private ImageView temDownButton;
    private ImageView temSwitchButton;
    private ImageView temModeButton;
    private ImageView windDirectionButton;
    private ImageView windSpeedButton;
    private TextView temperatureText;
    private ImageView windDirectionImage;
    private ImageView windSpeedImage;
    private ImageView modeImage;
    private TextView powerOffPanel;
    /**
     * This object is loaded once in initView and then changed only by onClick. It is passed to
     * every send.
     */
    private RcStateInfo rcState;
    /**
     * ctrlType and upFlag hold the arguments of the latest send, and each case sets both just
     * before sendCommand. The types are 0 for power, 1 for mode, 2 for temperature, 3 for wind
     * speed and 4 for wind direction; upFlag is 1 only for temperature up.
     */
    private int ctrlType;
    private int upFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_air_control);
        initView();
    }

    @Override
    public void initView() {
        detailButton = findViewById(R.id.btn_detail);
        itemIcon = findViewById(R.id.item_icon);
        itemName = findViewById(R.id.item_name);
        temUpButton = findViewById(R.id.tem_up_btn);
        temDownButton = findViewById(R.id.tem_down_btn);
        temSwitchButton = findViewById(R.id.tem_switch_btn);
        temModeButton = findViewById(R.id.tem_mode_btn);
        windDirectionButton = findViewById(R.id.wind_direc_btn);
        windSpeedButton = findViewById(R.id.wind_speed_btn);
        temperatureText = findViewById(R.id.irlib_tv_temperature);
        windDirectionImage = findViewById(R.id.irlib_iv_winddir);
        windSpeedImage = findViewById(R.id.irlib_iv_windspeed);
        modeImage = findViewById(R.id.irlib_iv_model);
        powerOffPanel = findViewById(R.id.power_off_panel);
        detailButton.setOnClickListener(this);
        temUpButton.setOnClickListener(this);
        temDownButton.setOnClickListener(this);
        temSwitchButton.setOnClickListener(this);
        temModeButton.setOnClickListener(this);
        windDirectionButton.setOnClickListener(this);
        windSpeedButton.setOnClickListener(this);
        itemIcon.setImageDrawable(DeviceUtils.getDeviceDrawable(AirControlWidgetActivity.this,
                GlobalData.editHost));
        itemName.setText(GlobalData.editHost.mName);
        // The state is read only here, so later changes made elsewhere are not reflected on this
        // screen.
        rcState = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        // power state 1 means the air conditioner is off
        if (rcState.mAcPowerState == 1) {
            // In the off display, the temperature reads "--" plus the unit letter, all three icons
            // are cleared and the overlay is shown.
            temperatureText.setText("--" + getString(R.string.text_irlib_temperature_letter));
            windDirectionImage.setBackgroundDrawable(null);
            windSpeedImage.setBackgroundDrawable(null);
            modeImage.setBackgroundDrawable(null);
            powerOffPanel.setVisibility(View.VISIBLE);
        } else {
            powerOffPanel.setVisibility(View.GONE);
            temperatureText.setText(rcState.mAcTemperature + getString(R.string.text_irlib_temperature_letter));
            updateIcons(rcState, modeImage, windDirectionImage, windSpeedImage);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_detail:
                DeviceUtils.openDeviceDetail(AirControlWidgetActivity.this, false);
                finish();
                break;
            case R.id.tem_down_btn:
                // While the unit is off, every control except power and detail returns before
                // anything is sent.
                if (rcState.mAcPowerState == 1) {
                    return;
                }
                // The value changes only within 16 to 30, but the command is sent either way, with
                // upFlag 0 for down. Example: at 16 the state stays 16 and type 2 is still sent.
                if (rcState.mAcTemperature > 16) {
                    adjustTemperature(2, temperatureText);
                }
                ctrlType = 2;
                upFlag = 0;
                sendCommand(rcState, ctrlType, upFlag);
                break;
            case R.id.tem_up_btn:
                if (rcState.mAcPowerState == 1) {
                    return;
                }
                // The upper bound mirrors the lower one: 29 becomes 30, and at 30 the command is
                // sent again with upFlag 1 and the value unchanged.
                if (rcState.mAcTemperature < 30) {
                    adjustTemperature(1, temperatureText);
                }
                ctrlType = 2;
                upFlag = 1;
                sendCommand(rcState, ctrlType, upFlag);
                break;
            case R.id.tem_mode_btn:
                if (rcState.mAcPowerState == 1) {
                    return;
                }
                // Modes cycle 0 to 4 and wrap, so 3 becomes 4 and 4 becomes 0. updateIcons has an
                // icon for each of these five values.
                if (rcState.mAcMode == 4) {
                    rcState.mAcMode = 0;
                } else {
                    rcState.mAcMode++;
                }
                updateIcons(rcState, modeImage, windDirectionImage, windSpeedImage);
                ctrlType = 1;
                upFlag = 0;
                sendCommand(rcState, ctrlType, upFlag);
                break;
            case R.id.wind_speed_btn:
                if (rcState.mAcPowerState == 1) {
                    return;
                }
                // Speed cycles 0 to 3 and wraps, where 0 draws the auto speed icon.
                if (rcState.mAcSpeed == 3) {
                    rcState.mAcSpeed = 0;
                } else {
                    rcState.mAcSpeed++;
                }
                updateIcons(rcState, modeImage, windDirectionImage, windSpeedImage);
                ctrlType = 3;
                upFlag = 0;
                sendCommand(rcState, ctrlType, upFlag);
                break;
            case R.id.wind_direc_btn:
                if (rcState.mAcPowerState == 1) {
                    return;
                }
                // Direction cycles 0 to 4 the same way as mode, with 0 drawing the auto direction
                // icon.
                if (rcState.mAcDirection == 4) {
                    rcState.mAcDirection = 0;
                } else {
                    rcState.mAcDirection++;
                }
                updateIcons(rcState, modeImage, windDirectionImage, windSpeedImage);
                ctrlType = 4;
                upFlag = 0;
                sendCommand(rcState, ctrlType, upFlag);
                break;
            // Power flips mAcPowerState between 1 and 0, and the view follows before the type 0
            // command is sent. This is the only control that still works while the unit is off.
            case R.id.tem_switch_btn:
                if (rcState.mAcPowerState == 1) {
                    powerOffPanel.setVisibility(View.GONE);
                    rcState.mAcPowerState = 0;
                    temperatureText.setText(rcState.mAcTemperature + getString(R.string.text_irlib_temperature_letter));
                    updateIcons(rcState, modeImage, windDirectionImage, windSpeedImage);
                } else {
                    powerOffPanel.setVisibility(View.VISIBLE);
                    rcState.mAcPowerState = 1;
                    temperatureText.setText("--" + getString(R.string.text_irlib_temperature_letter));
                    windDirectionImage.setBackgroundDrawable(null);
                    windSpeedImage.setBackgroundDrawable(null);
                    modeImage.setBackgroundDrawable(null);
                }
                ctrlType = 0;
                upFlag = 0;
                sendCommand(rcState, ctrlType, upFlag);
                break;
            default:
                break;
        }
    }

    /**
     * Clears all three images, then draws one icon per field. A value outside the listed cases
     * leaves that image blank.
     */
    private static void updateIcons(RcStateInfo bean, ImageView modeImage, ImageView windDirectionImage, ImageView windSpeedImage) {
        windDirectionImage.setBackgroundDrawable(null);
        windSpeedImage.setBackgroundDrawable(null);
        modeImage.setBackgroundDrawable(null);
        switch (bean.mAcMode) {
            case 4:
                modeImage.setBackgroundResource(R.drawable.irlib_ac_model_heat);
                break;
            case 3:
                modeImage.setBackgroundResource(R.drawable.irlib_ac_model_wind);
                break;
            case 2:
                modeImage.setBackgroundResource(R.drawable.irlib_ac_model_wet);
                break;
            case 1:
                modeImage.setBackgroundResource(R.drawable.irlib_ac_model_cold);
                break;
            case 0:
                modeImage.setBackgroundResource(R.drawable.irlib_ac_model_auto);
                break;
            default:
                break;
        }
        switch (bean.mAcDirection) {
            case 4:
                windDirectionImage.setBackgroundResource(R.drawable.irlib_ac_dir_4);
                break;
            case 3:
                windDirectionImage.setBackgroundResource(R.drawable.irlib_ac_dir_3);
                break;
            case 2:
                windDirectionImage.setBackgroundResource(R.drawable.irlib_ac_dir_2);
                break;
            case 1:
                windDirectionImage.setBackgroundResource(R.drawable.irlib_ac_dir_1);
                break;
            case 0:
                windDirectionImage.setBackgroundResource(R.drawable.irlib_ac_dir_auto);
                break;
            default:
                break;
        }
        switch (bean.mAcSpeed) {
            case 3:
                windSpeedImage.setBackgroundResource(R.drawable.irlib_ac_wind_speed3);
                break;
            case 2:
                windSpeedImage.setBackgroundResource(R.drawable.irlib_ac_wind_speed2);
                break;
            case 1:
                windSpeedImage.setBackgroundResource(R.drawable.irlib_ac_wind_speed1);
                break;
            case 0:
                windSpeedImage.setBackgroundResource(R.drawable.irlib_ac_wind_speed_auto);
                break;
            default:
                break;
        }
    }

    // type 1 raises the temperature, type 2 lowers it
    private void adjustTemperature(int type, TextView text) {
        // Any type other than 1 or 2 leaves the value unchanged but still rewrites the text. The
        // callers check the 16 to 30 range before calling.
        if (type == 2) {
            rcState.mAcTemperature--;
        } else if (type == 1) {
            rcState.mAcTemperature++;
        }
        text.setText(rcState.mAcTemperature + getString(R.string.text_irlib_temperature_letter));
    }

    private void sendCommand(RcStateInfo stateInfo, int ctrlType, int upFlag) {
        // This check runs after onClick has already changed rcState and the screen, and those
        // local edits remain when the send is skipped.
        if (stateInfo.mFileId == 0) {
            ToastUtils.show(context, R.string.text_ctr_fial_need_updata);
            return;
        }
        // The full state, the control type and the flag go to LibRcCodeUtil.sendAcCtrlCode,
        // together with the current home id and the edited device's id.
        LibRcCodeUtil.sendAcCtrlCode(context,
                stateInfo, ctrlType, GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, upFlag);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.dialog_exit);
    }
}
