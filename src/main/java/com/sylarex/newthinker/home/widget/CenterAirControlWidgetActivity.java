/*
 * Shows a compact control panel for a central air-conditioning unit in GlobalData.editHost,
 * reusing the AC panel layout. Commands are not addressed to the unit itself but to the AC_MANAGE
 * host found by findAcDevice, with a one-element deviceList naming the edited unit as the target.
 * Each click re-reads the current AirConState and sends a single computed value. onClick never
 * redraws; the screen changes only when refreshState runs on a "thinkerSubStateOk" broadcast. If
 * no manager matches, acDevice stays null and only the detail button acts.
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
import com.gl.AirConModeType;
import com.gl.AirConSpeedType;
import com.gl.AirConState;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.GlDevType;

import java.util.ArrayList;

public class CenterAirControlWidgetActivity extends BaseActivity {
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
	private DeviceInfo acDevice;
	/**
	 * Holds only the edited host and is passed as the target list in every airConHandle command.
	 */
	private ArrayList<DeviceInfo> deviceList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_widget_ac_panel_control);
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
		itemIcon.setImageDrawable(DeviceUtils.getDeviceDrawable(context, GlobalData.editHost));
		itemName.setText(GlobalData.editHost.mName);
		deviceList = new ArrayList<>();
		deviceList.add(GlobalData.editHost);
		// findAcDevice runs before any click can arrive, since the command cases read
		// acDevice.mDeviceId.
		findAcDevice();
		refreshState();
	}

	// finds the AC manager host that shares the edited device's MD5
	private void findAcDevice() {
		// A linear search over every device in the home, where the first match wins. When nothing
		// matches, acDevice remains null.
		ArrayList<DeviceInfo> devList = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
		for (DeviceInfo device : devList) {
			// mSubType is used as an index into GlDevType's constants, so it has to be a valid
			// ordinal of that enum.
			if (device.mMainType == DeviceMainType.SYLAREX && GlDevType.values()[device.mSubType] == GlDevType.AC_MANAGE
					&& device.mMd5.equals(GlobalData.editHost.mMd5)) {
				acDevice = device;
				break;
			}
		}
	}

	private void refreshState() {
		AirConState airConState = GlobalData.soLib.airConHandle.getState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
		// The values come straight from the library's state, and the temperatures are shown as
		// plain numbers with no unit.
		if (airConState.mPower) {
			powerOffPanel.setVisibility(View.GONE);
			setTemperatureText.setText(airConState.mAirConTemperature + "");
			indoorTemperatureText.setText(airConState.mRoomTemperature + "");
			updateIcons(airConState, modeImage, windSpeedImage);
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
		// Without a manager, every button except the detail button is ignored. This check runs
		// before the offline check.
		if (acDevice == null && v.getId() != R.id.btn_detail) {
			return;
		}
		AirConState stateInfo = GlobalData.soLib.airConHandle.getState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
		if (stateInfo.mOnline == DevConnectState.OFFLINE && v.getId() != R.id.btn_detail) {
			ToastUtils.showForDuration(context, R.string.text_dev_offline, 500);
			return;
		}
		switch (v.getId()) {
		case R.id.btn_detail:
			DeviceUtils.openDeviceDetail(context, false);
			finish();
			break;
		case R.id.tem_down_btn:
			// The 16 to 30 clamp acts on the freshly read copy, and the unchanged value is sent
			// again at a limit. Example: a reading of 16 sends 16.
			if (stateInfo.mAirConTemperature > 16) {
				stateInfo.mAirConTemperature--;
			}
			GlobalData.soLib.airConHandle.airConTemperature(GlobalData.currentHome.mHomeId, acDevice.mDeviceId, deviceList, stateInfo.mAirConTemperature);
			break;
		case R.id.tem_up_btn:
			// This is the upper bound of the same clamp: 29 sends 30, and 30 sends 30 again.
			if (stateInfo.mAirConTemperature < 30) {
				stateInfo.mAirConTemperature++;
			}
			GlobalData.soLib.airConHandle.airConTemperature(GlobalData.currentHome.mHomeId, acDevice.mDeviceId, deviceList, stateInfo.mAirConTemperature);
			break;
		case R.id.ac_mode_btn:
			// Mode steps by ordinal through the first four AirConModeType constants, so ordinal 1
			// becomes 2 and ordinal 3 wraps to 0.
			int mode = stateInfo.mAirConMode.ordinal() != 3 ? stateInfo.mAirConMode.ordinal() + 1 : 0;
			GlobalData.soLib.airConHandle.airConMode(GlobalData.currentHome.mHomeId, acDevice.mDeviceId, deviceList, AirConModeType.values()[mode]);
			break;
		case R.id.wind_speed_btn:
			// Speed steps through ordinals 0 to 2 the same way, so ordinal 2 wraps to 0.
			int speed = stateInfo.mAirConSpeed.ordinal() != 2 ? stateInfo.mAirConSpeed.ordinal() + 1 : 0;
			GlobalData.soLib.airConHandle.airConSpeed(GlobalData.currentHome.mHomeId, acDevice.mDeviceId, deviceList, AirConSpeedType.values()[speed]);
			break;
		case R.id.ac_switch_btn:
			// The request is the inverse of the power state just read from the library, not of
			// what the screen currently shows.
			boolean power = !stateInfo.mPower;
			GlobalData.soLib.airConHandle.airConPower(GlobalData.currentHome.mHomeId, acDevice.mDeviceId, deviceList, power);
			break;
		default:
			break;
		}
	}

	/**
	 * Unlike the other widgets, this does not clear the images first. A mode or speed without a
	 * case keeps whatever icon was drawn before, and the off branch of refreshState is what clears
	 * them.
	 */
	private static void updateIcons(AirConState bean, ImageView modeImage, ImageView windSpeedImage) {
		switch (bean.mAirConMode) {
		case HEATING:
			modeImage.setBackgroundResource(R.drawable.irlib_ac_model_heat);
			break;
		case COOLING:
			modeImage.setBackgroundResource(R.drawable.irlib_ac_model_cold);
			break;
		case AIR_SUPPLY:
			modeImage.setBackgroundResource(R.drawable.irlib_ac_model_wind);
			break;
		case DRYING:
			modeImage.setBackgroundResource(R.drawable.irlib_ac_model_wet);
			break;
		default:
			break;
		}

		switch (bean.mAirConSpeed) {
		case LOW:
			windSpeedImage.setBackgroundResource(R.drawable.irlib_ac_wind_speed1);
			break;
		case MEDIUM:
			windSpeedImage.setBackgroundResource(R.drawable.irlib_ac_wind_speed2);
			break;
		case HIGH:
			windSpeedImage.setBackgroundResource(R.drawable.irlib_ac_wind_speed3);
			break;
		default:
			break;
		}
	}

	@Override
	public void onMyReceive(Intent intent) {
		super.onMyReceive(intent);
		// A state-update broadcast is the only path that redraws this screen after a command.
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
		overridePendingTransition(R.anim.slide_right_in, R.anim.dialog_exit);
	}
}
