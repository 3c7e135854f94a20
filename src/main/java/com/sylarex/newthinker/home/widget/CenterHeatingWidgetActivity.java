/*
 * Shows and controls a SYLAREX AC_MANAGE device on a pop-up widget screen, laid out one of two
 * ways by GlobalData.editHost.mSubType: 3 gives a heating controller (set temperature, sensor
 * temperature, frost protection) and any other value gives a fresh-air controller (room
 * temperature, PM2.5, VOC, speed, mode). initView picks the layout, finds the matching device
 * record with findAcDevice and paints the first state with refreshState. Each button tap goes
 * through onClick to controlDevice, which reads the current AirConState and sends one command for
 * editHost. The screen is redrawn only when the "thinkerSubStateOk" broadcast arrives and
 * onMyReceive calls refreshState again.
 */
package com.sylarex.newthinker.home.widget;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DensityUtil;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.AirConSpeedType;
import com.gl.AirConState;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.FreshModeType;
import com.gl.GlDevType;

import java.util.ArrayList;

public class CenterHeatingWidgetActivity extends BaseActivity {
    /**
     * Holds only GlobalData.editHost and is passed as the host-list argument of every airConHandle
     * command in controlDevice.
     */
    private ArrayList<DeviceInfo> hostList;
    /**
     * Set by findAcDevice when a matching device exists; controlDevice uses it only as a gate and
     * sends nothing while it is null.
     */
    private DeviceInfo device;
    private ImageView iconView;
    private TextView nameText;
    private TextView modeText;
    private TextView temperatureText;
    private TextView pmText;
    private TextView vocText;
    private ImageView windSpeedIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initView, because initView looks up views in it and
        // refreshState writes to them straight away.
        setContentView(R.layout.aty_widget_center_heatng_control);
        IntentFilter intentFilter = new IntentFilter();
        // Each broadcast with this action reaches onMyReceive, which redraws the state shown.
        intentFilter.addAction("thinkerSubStateOk");
        setBroadcastRegister(intentFilter);
        initView();
    }

    @Override
    public void initView() {
        iconView = (ImageView) findViewById(R.id.item_icon);
        nameText = (TextView) findViewById(R.id.item_name);
        temperatureText = (TextView) findViewById(R.id.irlib_tv_temperature);
        modeText = (TextView) findViewById(R.id.text_mode);
        pmText = (TextView) findViewById(R.id.text_temp_pm);
        vocText = (TextView) findViewById(R.id.text_protet_voc);
        windSpeedIcon = (ImageView) findViewById(R.id.irlib_iv_windspeed);
        Button protectButton = (Button) findViewById(R.id.btn_protect);
        Button modeUpButton = (Button) findViewById(R.id.btn_mode_up);
        TextView protectText = (TextView) findViewById(R.id.btn_protect_name);
        TextView modeUpText = (TextView) findViewById(R.id.btn_mode_up_name);
        // sub type 3 is the heating controller, any other is the fresh-air controller
        if (GlobalData.editHost.mSubType == 3) {
            // The heating layout keeps its default positions and only swaps backgrounds and
            // labels: the protect button toggles frost protection and the mode-up button raises
            // the set temperature.
            protectButton.setBackgroundResource(R.drawable.widget_btn_protext_temp_selector);
            modeUpButton.setBackgroundResource(R.drawable.quick_btn_ac_templus_selector);
            protectText.setText(R.string.text_frost_protection);
            modeUpText.setText(R.string.text_tem_up);
        } else {
            // Fresh-air mode shows the mode line and the speed row, then places three 50x96 dp
            // columns in the RelativeLayout: switch 30 dp from the left, protect 30 dp from the
            // right and mode-up centred. The mode-down column is hidden.
            modeText.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_dir_speed).setVisibility(View.VISIBLE);
            LinearLayout switchLayout = (LinearLayout) findViewById(R.id.ll_switch);
            LinearLayout protectLayout = (LinearLayout) findViewById(R.id.ll_protect);
            LinearLayout modeLayout = (LinearLayout) findViewById(R.id.ll_mode_up);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 50), DensityUtil.dip2px(context, 96));
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.leftMargin = DensityUtil.dip2px(context, 30);
            switchLayout.setLayoutParams(params);
            params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 50), DensityUtil.dip2px(context, 96));
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = DensityUtil.dip2px(context, 30);
            protectLayout.setLayoutParams(params);
            params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 50), DensityUtil.dip2px(context, 96));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            modeLayout.setLayoutParams(params);
            findViewById(R.id.ll_mode_down).setVisibility(View.GONE);
        }
        iconView.setImageDrawable(DeviceUtils.getDeviceDrawable(context, GlobalData.editHost));
        nameText.setText(GlobalData.editHost.mName);
        protectButton.setOnClickListener(this);
        modeUpButton.setOnClickListener(this);
        findViewById(R.id.btn_speed_downp).setOnClickListener(this);
        findViewById(R.id.btn_switch).setOnClickListener(this);
        // The list is built here so it exists before any tap can reach controlDevice.
        hostList = new ArrayList<>();
        hostList.add(GlobalData.editHost);
        // The device lookup runs before the first paint; a tap made while no match was found is
        // ignored by controlDevice.
        findAcDevice();
        refreshState();
    }

    /**
     * Keeps the first SYLAREX AC_MANAGE device in the current home whose mMd5 equals the edited
     * host's; with no match device stays null. mSubType indexes GlDevType.values(), so it must be
     * within that enum's range.
     */
    private void findAcDevice() {
        for (DeviceInfo device : GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId)) {
            if (device.mMainType == DeviceMainType.SYLAREX && GlDevType.values()[device.mSubType] == GlDevType.AC_MANAGE) {
                if(device.mMd5.equals(GlobalData.editHost.mMd5)){
                    this.device = device;
                    break;
                }
            }
        }
    }

    /**
     * Reads the AirConState for editHost and rebuilds three lines: the temperature, a first status
     * line (sensor temperature or PM2.5) and a second one (frost protection or VOC). With power
     * off every value is "--". With power on, the heating branch shows the set temperature, and
     * the fresh-air branch shows the room temperature and also updates the speed icon and the mode
     * line.
     */
    private void refreshState() {
        AirConState acState = GlobalData.soLib.airConHandle.getState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        StringBuilder temperatureString = new StringBuilder();
        temperatureString.append(getString(R.string.text_irlib_temperature));
        StringBuilder pmString = new StringBuilder();
        StringBuilder vocString = new StringBuilder();
        // The labels are kept apart from the built strings because the colour spans below start
        // right after them.
        String pmLabel = "";
        String vocLabel = "";
        if (!acState.mPower) {
            temperatureString.append("--");
            if (GlobalData.editHost.mSubType == 3) {
                pmLabel = getString(R.string.text_sensor_temperature);
                // Heating strings use ":" with no space and fresh-air strings use ": ", so the
                // coloured part starts at the value for heating and at the space for fresh-air.
                pmString.append(pmLabel).append(":").append("--");
                vocLabel = getString(R.string.text_frost_protection);
                vocString.append(vocLabel).append(":").append("--");
            } else {
                pmLabel = "PM2.5";
                vocLabel = "VOC";
                pmString.append(pmLabel).append(": ").append("--");
                vocString.append(vocLabel).append(": ").append("--");
            }
        } else {
            if (GlobalData.editHost.mSubType == 3) {
                temperatureString.append(acState.mHeatingTemperature);
                pmLabel = getString(R.string.text_sensor_temperature);
                pmString.append(pmLabel).append(":").append(acState.mHeatingDetectTemperature)
                        .append(getString(R.string.text_irlib_temperature_letter));
                vocLabel = getString(R.string.text_frost_protection);
                vocString.append(vocLabel).append(":");
                if (acState.mHeatingFrostProtection) {
                    vocString.append("ON");
                } else {
                    vocString.append("OFF");
                }
            } else {
                temperatureString.append(acState.mRoomTemperature);
                pmLabel = "PM2.5";
                vocLabel = "VOC";
                pmString.append(pmLabel).append(": ").append(acState.mFreshPM25);
                vocString.append(vocLabel).append(": ").append(acState.mFreshVOC);
                // Only HIGH, MEDIUM and LOW change the icon; any other speed leaves the previous
                // image in place.
                switch (acState.mFreshSpeed) {
                    case HIGH:
                        windSpeedIcon.setImageResource(R.drawable.irlib_ac_wind_speed3);
                        break;
                    case MEDIUM:
                        windSpeedIcon.setImageResource(R.drawable.irlib_ac_wind_speed2);
                        break;
                    case LOW:
                        windSpeedIcon.setImageResource(R.drawable.irlib_ac_wind_speed1);
                        break;
                }
                // The mode line is the head text plus a mode name; any mode other than the five
                // listed shows the power-save name.
                String headStr = getString(R.string.text_irlib_wind_model);
                String content = "";
                switch (acState.mFreshMode) {
                    case EXHAUST:
                        content = headStr + getString(R.string.text_exhaust_air);
                        break;
                    case EXCHANGE:
                        content = headStr + getString(R.string.text_change_of_air);
                        break;
                    case SMART:
                        content = headStr + getString(R.string.text_smart_air);
                        break;
                    case STRONG:
                        content = headStr + getString(R.string.text_strong_air);
                        break;
                    case AUTO:
                        content = headStr + getString(R.string.text_ac_mode_auto);
                        break;
                    default:
                        content = headStr + getString(R.string.text_power_save);
                        break;
                }
                // Only the mode name after headStr is coloured: with a head of length 5 and
                // content of length 9, the span covers indices 5 to 8.
                Spannable modeSpannable = new SpannableString(content);
                modeSpannable.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.btn_color_sel)),
                        headStr.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                modeText.setText(modeSpannable);
            }
        }
        Spannable pmSpannable = new SpannableString(pmString.toString());
        Spannable vocSpannable = new SpannableString(vocString.toString());
        // The span starts one character past the label to skip the colon; for "PM2.5: 35" pmLabel has
        // length 5, so colouring runs from index 6 over " 35".
        pmSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_color_sel)),
                pmLabel.length() + 1, pmString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vocSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_color_sel)),
                vocLabel.length() + 1, vocString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The unit letter always closes the temperature line, so power off gives the label, "--"
        // and the unit.
        temperatureString.append(getString(R.string.text_irlib_temperature_letter));
        pmText.setText(pmSpannable);
        vocText.setText(vocSpannable);
        temperatureText.setText(temperatureString.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_detail:
                DeviceUtils.openDeviceDetail(this, false);
                this.finish();
                break;
            case R.id.btn_switch:
                controlDevice(1);
                break;
            case R.id.btn_protect:
                controlDevice(2);
                break;
            case R.id.btn_mode_up:
                controlDevice(3);
                break;
            case R.id.btn_speed_downp:
                controlDevice(4);
                break;
            default:
                break;
        }
    }

    /**
     * Item codes come from onClick: 1 switch, 2 protect, 3 mode-up, 4 the speed/down button.
     * Nothing is sent without a matched device, or when the state reports OFFLINE, which shows a
     * short toast instead. Heating: 1 toggles power, 2 toggles frost protection, 3 raises the set
     * temperature by one and any other item lowers it by one. Fresh-air: 1 toggles power, 2 steps
     * the speed, and any other item steps the mode, so both 3 and 4 change the mode.
     */
    private void controlDevice(int item) {
        if (device == null) {
            return;
        }
        boolean power, temp;
        int tem, mode;
        // The state is read again on every tap, so each toggle inverts the latest reported value.
        AirConState acState = GlobalData.soLib.airConHandle.getState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        if (acState.mOnline == DevConnectState.OFFLINE) {
            ToastUtils.show(context, R.string.text_dev_offline, 500);
            return;
        }

        if (GlobalData.editHost.mSubType == 3) {
            switch (item) {
                case 1:
                    power = !acState.mPower;
                    GlobalData.soLib.airConHandle.heatingPower(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, hostList, power);
                    break;
                case 2:
                    temp = !acState.mHeatingFrostProtection;
                    GlobalData.soLib.airConHandle.heatingFrostProtection(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, hostList, temp);
                    break;
                case 3:
                    // Raising stops at 90 and lowering stops at 5: 89 becomes 90 and is sent,
                    // while 90 sends nothing. The new value is written back into acState before it
                    // is cast to byte.
                    if (acState.mHeatingTemperature < 90) {
                        tem = ++acState.mHeatingTemperature;
                        GlobalData.soLib.airConHandle.heatingTemperature(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, hostList, (byte) tem);
                    }
                    break;
                default:
                    if (acState.mHeatingTemperature > 5) {
                        tem = --acState.mHeatingTemperature;
                        GlobalData.soLib.airConHandle.heatingTemperature(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, hostList, (byte) tem);
                    }
                    break;
            }
        } else {
            switch (item) {
                case 1:
                    power = !acState.mPower;
                    GlobalData.soLib.airConHandle.freshPower(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, hostList, power);
                    break;
                case 2:
                    // Speed cycles by ordinal 0, 1, 2 and back to 0, so ordinal 2 sends
                    // AirConSpeedType.values()[0]; this needs at least three constants.
                    int speed = acState.mFreshSpeed.ordinal();
                    if (speed == 2) {
                        speed = 0;
                    } else {
                        speed = speed + 1;
                    }
                    GlobalData.soLib.airConHandle.freshSpeed(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, hostList, AirConSpeedType.values()[speed]);
                    break;
                default:
                    // Mode cycles by ordinal from 0 to 5 and wraps: ordinal 3 sends
                    // FreshModeType.values()[4] and ordinal 5 sends values()[0].
                    mode = acState.mFreshMode.ordinal();
                    if (mode == 5) {
                        mode = 0;
                    } else {
                        mode = mode + 1;
                    }
                    GlobalData.soLib.airConHandle.freshMode(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, hostList, FreshModeType.values()[mode]);
                    break;
            }
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        // Only "thinkerSubStateOk" causes a redraw; other actions do nothing here after the base
        // handler has run.
        switch (intent.getAction()) {
            case "thinkerSubStateOk":
                refreshState();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The slide transition runs on every finish, including the one that follows opening the
        // detail screen.
        overridePendingTransition(R.anim.slide_right_in, R.anim.dialog_exit);
    }

}
