/*
 * Drives the air-conditioner version of the shared slide-up control panel, using the views and
 * dispatcher held by BaseControl. The constructor retitles the screen, sends clicks on the
 * temperature, mode, speed and switch row icons to the caller's listener, and creates the
 * dispatcher for this device. Each show*Page call first slides the panel in. It then picks which
 * of the six button slots are visible and fills their icons and labels. Last, it tells the
 * dispatcher which page is active by index: 0 switch, 1 temperature, 2 mode, 3 speed.
 */
package com.sylarex.newthinker.slave.aircon;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.gl.DeviceInfo;

public final class AirConControl extends BaseControl{
	
	public AirConControl(Activity activity, View.OnClickListener listener,
			DeviceInfo device, byte devType) {
		super(activity, listener);

		((TextView) activity.findViewById(R.id.base_ctr_title))
				.setText(R.string.text_control_aircondition);
		// All four row icons share one listener, so the listener has to tell them apart by view
		// id.
		activity.findViewById(R.id.temp_icon).setOnClickListener(listener);
		activity.findViewById(R.id.mode_icom).setOnClickListener(listener);
		activity.findViewById(R.id.speed_icon).setOnClickListener(listener);
		activity.findViewById(R.id.switch_icon).setOnClickListener(listener);
		state = new AcCtrlDispatcher(device, devType);
	}
	
	@Override
	public final void showSwitchPage() {
		showPanel();
		
		buttonLayout1.setVisibility(View.VISIBLE);
		buttonLayout2.setVisibility(View.VISIBLE);
		buttonLayout3.setVisibility(View.GONE);
		buttonLayout4.setVisibility(View.GONE);
		buttonLayout5.setVisibility(View.GONE);
		buttonLayout6.setVisibility(View.GONE);
		tempText.setVisibility(View.GONE);
		okText.setVisibility(View.GONE);

		icon1.setImageResource(R.drawable.switch_ctr_on_sel);
		icon2.setImageResource(R.drawable.switch_ctr_off_sel);

		text1.setText(R.string.text_open);
		text2.setText(R.string.text_switch_off);

		titleText.setText(R.string.text_ctr_air_switch);
		
		// Index 0 marks the on/off page, and it is passed only after the views are set up.
		state.selectMode((byte)0);
	}

	@Override
	public final void showTempPage() {
		showPanel();

		buttonLayout1.setVisibility(View.VISIBLE);
		buttonLayout2.setVisibility(View.GONE);
		buttonLayout3.setVisibility(View.GONE);
		buttonLayout4.setVisibility(View.GONE);
		buttonLayout5.setVisibility(View.GONE);
		buttonLayout6.setVisibility(View.VISIBLE);
		tempText.setVisibility(View.VISIBLE);
		okText.setVisibility(View.VISIBLE);
		
		// Slot 1 lowers and slot 6 raises the temperature. Slots 2 to 5 stay hidden, so the two
		// controls sit at opposite ends of the row.
		icon1.setImageResource(R.drawable.ui_icon_down_select);
		icon6.setImageResource(R.drawable.ui_icon_up_select);
		
		text1.setText(R.string.text_tem_down);
		text6.setText(R.string.text_tem_up);
		// The readout starts at a fixed 25℃ each time the page opens, together with the dispatcher
		// reset below. Later values appear when BaseControl writes a returned nonzero temperature
		// into tempText.
		tempText.setText("25℃");
		
		titleText.setText(R.string.text_ctr_air_temp);
		// Size 12 is in scaled pixels and stays set on text6 for any later page that reuses that
		// label.
		text6.setTextSize(12);
		
		state.selectMode((byte) 1);
		// The page index is set before the temperature reset.
		state.resetTemperature();
	}

	@Override
	public final void showModePage() {
		showPanel();

		buttonLayout1.setVisibility(View.VISIBLE);
		buttonLayout2.setVisibility(View.VISIBLE);
		buttonLayout3.setVisibility(View.VISIBLE);
		buttonLayout4.setVisibility(View.VISIBLE);
		buttonLayout5.setVisibility(View.GONE);
		buttonLayout6.setVisibility(View.GONE);
		tempText.setVisibility(View.GONE);
		okText.setVisibility(View.GONE);
		
		// Four mode slots, in the order cooling, heating, air supply, drying. Slots 5 and 6 are
		// hidden.
		icon1.setImageResource(R.drawable.center_ctr_cold_sel);
		icon2.setImageResource(R.drawable.center_ctr_heate_sel);
		icon3.setImageResource(R.drawable.center_ctr_wind_sel);
		icon4.setImageResource(R.drawable.center_ctr_clearwet_sel);

		text1.setText(R.string.text_ac_mode_cold);
		text2.setText(R.string.text_ac_mode_heat);
		text3.setText(R.string.text_ac_mode_wind);
		text4.setText(R.string.text_ac_mode_clearwet);

		titleText.setText(R.string.text_ctr_air_mode);
		
		state.selectMode((byte)2);
	}

	@Override
	public final void showSpeedPage() {
		showPanel();

		buttonLayout1.setVisibility(View.VISIBLE);
		buttonLayout2.setVisibility(View.VISIBLE);
		buttonLayout3.setVisibility(View.VISIBLE);
		buttonLayout4.setVisibility(View.GONE);
		buttonLayout5.setVisibility(View.GONE);
		buttonLayout6.setVisibility(View.GONE);
		tempText.setVisibility(View.GONE);
		okText.setVisibility(View.GONE);

		// Three speed slots, low, mid and high. Slots 4 to 6 are hidden.
		icon1.setImageResource(R.drawable.wind_speed_1_select);
		icon2.setImageResource(R.drawable.wind_speed_2_select);
		icon3.setImageResource(R.drawable.wind_speed_3_select);

		text1.setText(R.string.text_wind_speed_low);
		text2.setText(R.string.text_wind_speed_mid);
		text3.setText(R.string.text_wind_speed_high);

		titleText.setText(R.string.text_ctr_air_speed);
		
		state.selectMode((byte)3);
	}
	
	
}
