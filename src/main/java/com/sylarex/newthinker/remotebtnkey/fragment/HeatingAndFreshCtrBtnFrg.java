/*
 * Shows the state of a floor-heating or fresh-air unit and sends its four button presses through a
 * matching AC management device. initData reads AirConState for the edited host and writes
 * temperature, sensor/PM2.5, frost/VOC and mode text, colouring the value parts. setupViews binds
 * those views, relabels or rearranges the buttons by subtype, and wires the buttons. It finds
 * acDevice by MD5 and sets targetDevices to the edited host alone. onClick maps each button to a
 * command number, and sendControlCommand reads the current state again, works out the next value
 * and sends it to acDevice for targetDevices. initData writes to views that setupViews assigns, so
 * it depends on those fields being set.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DensityUtil;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.AirConSpeedType;
import com.gl.AirConState;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.FreshModeType;
import com.gl.GlDevType;

import java.util.ArrayList;

/**
 * 地暖/新风控制页面，子类型 3 为地暖，其它为新风
 */
@SuppressLint("ValidFragment")
public class HeatingAndFreshCtrBtnFrg extends BaseFragment {
    private TextView modeText;
    private TextView tempPmText;
    private TextView protectVocText;
    private TextView temperatureText;
    private ImageView windSpeedIcon;//风速等级 1 2 3
    private CommonToolbar toolbar;
    private DeviceInfo acDevice;//空调管理设备
    /**
     * Always holds just the edited host after setupViews, and every command is aimed at this list.
     */
    private ArrayList<DeviceInfo> targetDevices;//遥控对象

    public HeatingAndFreshCtrBtnFrg() {
    }

    public HeatingAndFreshCtrBtnFrg(CommonToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void initData() {
        // The state is read fresh on every call, so calling initData again redraws from the
        // library's current values.
        AirConState airConState = GlobalData.soLib.airConHandle.getState(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId);

        StringBuilder status = new StringBuilder();
        status.append(getString(R.string.text_irlib_temperature));
        StringBuilder pmTemperatureStr = new StringBuilder();
        StringBuilder vocProtectStr = new StringBuilder();
        // When power is off, every value shows "--" and the wind-speed icon and mode text are left
        // as they were.
        if (!airConState.mPower) {
            status.append("--");
            if (GlobalData.editHost.mSubType == 3) {
                pmTemperatureStr.append(getString(R.string.text_sensor_temperature))
                        .append(":--");
                vocProtectStr.append(getString(R.string.text_frost_protection))
                        .append(":--");
            } else {
                pmTemperatureStr.append("PM2.5").append(": --");
                vocProtectStr.append("VOC").append(": --");
            }
        } else {
            if (GlobalData.editHost.mSubType == 3) {
                status.append(airConState.mHeatingTemperature);
                pmTemperatureStr.append(getString(R.string.text_sensor_temperature))
                        .append(":")
                        .append(airConState.mHeatingDetectTemperature)
                        .append(getString(R.string.text_irlib_temperature_letter));

                vocProtectStr.append(getString(R.string.text_frost_protection))
                        .append(":");
                if (airConState.mHeatingFrostProtection) {
                    vocProtectStr.append("ON");
                } else {
                    vocProtectStr.append("OFF");
                }
            } else {
                status.append(airConState.mRoomTemperature);
                // Fresh-air labels are built as label, colon, space and value, while heating
                // labels have no space. This matters for the span offsets below.
                pmTemperatureStr.append("PM2.5").append(": ").append(airConState.mFreshPM25);
                vocProtectStr.append("VOC").append(": ").append(airConState.mFreshVOC);

                // Speeds other than HIGH, MEDIUM or LOW leave the icon unchanged.
                switch (airConState.mFreshSpeed) {
                    case HIGH:
                        windSpeedIcon.setImageResource(R.drawable.irlib_ac_wind_speed3);
                        break;
                    case MEDIUM:
                        windSpeedIcon.setImageResource(R.drawable.irlib_ac_wind_speed2);
                        break;
                    case LOW:
                        windSpeedIcon.setImageResource(R.drawable.irlib_ac_wind_speed1);
                        break;
                    default:
                        break;
                }

                String modeStr = getString(R.string.text_irlib_wind_model);
                StringBuilder modeBuilder = new StringBuilder();
                // Any mode not listed, including a power-saving state, shows the power-save text.
                switch (airConState.mFreshMode) {
                    case STRONG:
                        modeBuilder.append(modeStr).append(getString(R.string.text_strong_air));
                        break;
                    case SMART:
                        modeBuilder.append(modeStr).append(getString(R.string.text_smart_air));
                        break;
                    case EXHAUST:
                        modeBuilder.append(modeStr).append(getString(R.string.text_exhaust_air));
                        break;
                    case EXCHANGE:
                        modeBuilder.append(modeStr).append(getString(R.string.text_change_of_air));
                        break;
                    case AUTO:
                        modeBuilder.append(modeStr).append(getString(R.string.text_ac_mode_auto));
                        break;
                    default:
                        modeBuilder.append(modeStr).append(getString(R.string.text_power_save));
                        break;
                }
                SpannableString modeSpannableString = new SpannableString(modeBuilder.toString());
                // Colours only the mode name that comes after the fixed prefix, so the span starts
                // at modeStr.length().
                modeSpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_color_sel)),
                        modeStr.length(), modeBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                modeText.setText(modeSpannableString);

            }
        }

        SpannableString pmTemperatureSpannableStr = new SpannableString(pmTemperatureStr.toString());
        SpannableString vocProtectSpannableStr = new SpannableString(vocProtectStr.toString());
        // The span starts one character after the label, which skips the colon. "PM2.5: 35" is
        // coloured from index 6, the space, giving " 35". A heating text "label:22°" is coloured
        // from the first digit.
        pmTemperatureSpannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_color_sel)),
                (GlobalData.editHost.mSubType == 3 ? getString(R.string.text_sensor_temperature).length() : "PM2.5".length()) + 1,
                pmTemperatureStr.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vocProtectSpannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_color_sel)),
                (GlobalData.editHost.mSubType == 3 ? getString(R.string.text_frost_protection).length() : "VOC".length()) + 1,
                vocProtectStr.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The unit letter is added last, after either "--" or the temperature, so an off unit
        // shows "--" followed by the unit.
        status.append(getString(R.string.text_irlib_temperature_letter));
        tempPmText.setText(pmTemperatureSpannableStr);
        protectVocText.setText(vocProtectSpannableStr);
        temperatureText.setText(status.toString());
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.slave_heating_ctr_btn_layout, null);
    }


    @Override
    protected final void setupViews(View v) {
        temperatureText = (TextView) v.findViewById(R.id.irlib_tv_temperature);
        modeText = (TextView) v.findViewById(R.id.text_mode);
        tempPmText = (TextView) v.findViewById(R.id.text_temp_pm);
        protectVocText = (TextView) v.findViewById(R.id.text_protet_voc);
        windSpeedIcon = (ImageView) v.findViewById(R.id.irlib_iv_windspeed);
        Button btnProtect = (Button) v.findViewById(R.id.btn_protect);
        Button btnModeUp = (Button) v.findViewById(R.id.btn_mode_up);
        TextView tvProtect = (TextView) v.findViewById(R.id.btn_protect_name);
        TextView tvModeUp = (TextView) v.findViewById(R.id.btn_mode_up_name);

        // For heating, the protect button is restyled as frost protection and the mode-up button
        // as temperature up, and the mode text and speed row stay hidden.
        if (GlobalData.editHost.mSubType == 3) {
            btnProtect.setBackgroundResource(R.drawable.ilib_btn_protext_temp_selector);
            btnModeUp.setBackgroundResource(R.drawable.ilib_btn_tv_dir_up);
            tvProtect.setText(R.string.text_frost_protection);
            tvModeUp.setText(R.string.text_tem_up);
        } else {
            modeText.setVisibility(View.VISIBLE);
            v.findViewById(R.id.ll_dir_speed).setVisibility(View.VISIBLE);
            LinearLayout ll_switch = (LinearLayout) v.findViewById(R.id.ll_switch);
            LinearLayout ll_protect = (LinearLayout) v.findViewById(R.id.ll_protect);
            LinearLayout ll_mode_up = (LinearLayout) v.findViewById(R.id.ll_mode_up);
            // For fresh air, the three button groups are set to 65x96dp: power sits 30dp from the
            // left, the protect slot 30dp from the right, and mode-up in the centre. Mode-down is
            // hidden.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity, 65),
                    DensityUtil.dip2px(activity, 96));
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.leftMargin = DensityUtil.dip2px(activity, 30);
            ll_switch.setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity, 65),
                    DensityUtil.dip2px(activity, 96));
            params2.addRule(RelativeLayout.CENTER_VERTICAL);
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params2.rightMargin = DensityUtil.dip2px(activity, 30);
            ll_protect.setLayoutParams(params2);

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity, 65),
                    DensityUtil.dip2px(activity, 96));
            params3.addRule(RelativeLayout.CENTER_IN_PARENT);
            ll_mode_up.setLayoutParams(params3);

            v.findViewById(R.id.ll_mode_down).setVisibility(View.GONE);
        }
        btnProtect.setOnClickListener(this);
        btnModeUp.setOnClickListener(this);
        // This button sends command 4, which lowers the heating temperature or, for fresh air,
        // cycles the mode in the same way as mode-up.
        v.findViewById(R.id.btn_speed_downp).setOnClickListener(this);
        v.findViewById(R.id.btn_switch).setOnClickListener(this);
        // Runs after the buttons are wired; until it finds a device, presses are ignored by
        // sendControlCommand.
        findAcManageDevice();

        targetDevices = new ArrayList<>();
        targetDevices.add(GlobalData.editHost);

        toolbar.setMainTitle(GlobalData.editHost.mName);
    }

    private void findAcManageDevice() {
        // Takes the first device of main type SYLAREX whose subtype is AC_MANAGE and whose MD5
        // equals the edited host's. If there is none, acDevice stays null.
        ArrayList<DeviceInfo> deviceInfoList = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        for (int i = 0; i < deviceInfoList.size(); ++i) {
            if (deviceInfoList.get(i).mMainType == DeviceMainType.SYLAREX &&
                    GlDevType.values()[deviceInfoList.get(i).mSubType] == GlDevType.AC_MANAGE &&
                    deviceInfoList.get(i).mMd5.equals(GlobalData.editHost.mMd5)) {
                acDevice = deviceInfoList.get(i);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Command numbers are 1 power, 2 protect/speed, 3 mode-up/temperature-up and 4
        // speed-down/temperature-down.
        switch (v.getId()) {
            case R.id.btn_switch:
                sendControlCommand(1);
                break;
            case R.id.btn_protect:
                sendControlCommand(2);
                break;
            case R.id.btn_mode_up:
                sendControlCommand(3);
                break;
            case R.id.btn_speed_downp:
                sendControlCommand(4);
                break;
        }
    }

    private void sendControlCommand(int type) {
        // State is read from the edited unit, as initData shows it; a press does nothing when
        // findAcManageDevice found no acDevice.
        if (acDevice == null) {
            return;
        }
        AirConState airConState = GlobalData.soLib.airConHandle.getState(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId);
        if (GlobalData.editHost.mSubType == 3) {
            switch (type) {
                case 1:
                    // Power and frost protection are toggles: the opposite of the current state is
                    // sent, so a stale state sends the wrong value.
                    boolean power = !airConState.mPower;
                    Log.e("HeatingAndFreshCtr", " power:" + power);
                    GlobalData.soLib.airConHandle.heatingPower(GlobalData.currentHome.mHomeId,
                            acDevice.mDeviceId, targetDevices, power);
                    break;
                case 2:
                    boolean frostProtection = !airConState.mHeatingFrostProtection;
                    GlobalData.soLib.airConHandle.heatingFrostProtection(GlobalData.currentHome.mHomeId,
                            acDevice.mDeviceId, targetDevices, frostProtection);
                    break;
                case 3:
                    // Heating temperature stays in 5 to 90. At 90, up sends nothing, and at 5,
                    // down sends nothing. For example, 25 up sends 26.
                    if (airConState.mHeatingTemperature < 90) {
                        airConState.mHeatingTemperature += 1;
                        GlobalData.soLib.airConHandle.heatingTemperature(GlobalData.currentHome.mHomeId,
                                acDevice.mDeviceId, targetDevices, airConState.mHeatingTemperature);
                    }
                    break;
                // Every command other than 1, 2 and 3, in practice 4, lowers the heating
                // temperature.
                default:
                    if (airConState.mHeatingTemperature > 5) {
                        airConState.mHeatingTemperature -= 1;
                        GlobalData.soLib.airConHandle.heatingTemperature(GlobalData.currentHome.mHomeId,
                                acDevice.mDeviceId, targetDevices, airConState.mHeatingTemperature);
                    }
                    break;
            }
        } else {
            switch (type) {
                case 1:
                    boolean power = !airConState.mPower;
                    GlobalData.soLib.airConHandle.freshPower(GlobalData.currentHome.mHomeId,
                            acDevice.mDeviceId, targetDevices, power);
                    break;
                // For fresh air, the protect-position button steps the fan speed through ordinals
                // 0, 1 and 2, and after 2 it wraps to 0.
                case 2:
                    AirConSpeedType speedType;
                    int nextValue = airConState.mFreshSpeed.ordinal();
                    nextValue = nextValue != 2 ? nextValue + 1 : 0;
                    speedType = AirConSpeedType.values()[nextValue];
                    GlobalData.soLib.airConHandle.freshSpeed(GlobalData.currentHome.mHomeId,
                            acDevice.mDeviceId, targetDevices, speedType);
                    break;
                // Commands 3 and 4 both step the fresh-air mode through ordinals 0 to 5, and after
                // 5 it wraps to 0. For example, ordinal 3 sends ordinal 4.
                default:
                    nextValue = airConState.mFreshMode.ordinal();
                    nextValue = nextValue != 5 ? nextValue + 1 : 0;
                    FreshModeType freshModeType = FreshModeType.values()[nextValue];
                    GlobalData.soLib.airConHandle.freshMode(GlobalData.currentHome.mHomeId,
                            acDevice.mDeviceId, targetDevices, freshModeType);
                    break;
            }
        }
    }
}
