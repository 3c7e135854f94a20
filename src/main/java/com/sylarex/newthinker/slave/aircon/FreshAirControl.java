/*
 * Sets up the shared panel for a fresh-air unit, which has switch, mode and speed pages but no
 * temperature control. The constructor retitles the screen, hides the temperature row, wires the
 * mode, speed and switch icons to the listener and creates the dispatcher. Each page slides the
 * panel in, chooses the visible slots and fills their icons and labels. It then passes the page
 * index to the dispatcher: 0 switch, 2 mode, 3 speed.
 */
package com.sylarex.newthinker.slave.aircon;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.gl.DeviceInfo;

public final class FreshAirControl extends BaseControl{
	
	public FreshAirControl(Activity activity, View.OnClickListener listener,
			DeviceInfo device, byte devType) {
		super(activity, listener);
		
		((TextView) activity.findViewById(R.id.base_ctr_title))
				.setText(R.string.text_control_fresh_air);
		// The temperature row is hidden, and its icon gets no listener here.
		activity.findViewById(R.id.ll_temp_ctr).setVisibility(View.GONE);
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

		icon1.setImageResource(R.drawable.switch_ctr_on_sel);
		icon2.setImageResource(R.drawable.switch_ctr_off_sel);

		text1.setText(R.string.text_open);
		text2.setText(R.string.text_switch_off);

		// Two slots turn the fresh-air unit on and off.
		titleText.setText(R.string.text_fresh_switch);
		
		state.selectMode((byte)0);
	}

	@Override
	public final void showTempPage() {
		
	}

	@Override
	public final void showModePage() {
		showPanel();

		// All six slots are used: auto, air exchange, exhaust, smart, strong and power saving, in
		// that order.
		buttonLayout1.setVisibility(View.VISIBLE);
		buttonLayout2.setVisibility(View.VISIBLE);
		buttonLayout3.setVisibility(View.VISIBLE);
		buttonLayout4.setVisibility(View.VISIBLE);
		buttonLayout5.setVisibility(View.VISIBLE);
		buttonLayout6.setVisibility(View.VISIBLE);
		tempText.setVisibility(View.GONE);
		
		icon1.setImageResource(R.drawable.center_ctr_auto_sel);
		icon2.setImageResource(R.drawable.center_ctr_ventilate_sel);
		icon3.setImageResource(R.drawable.center_ctr_ventng_sel);
		icon4.setImageResource(R.drawable.center_ctr_smart_sel);
		icon5.setImageResource(R.drawable.center_ctr_strong_sel);
		icon6.setImageResource(R.drawable.center_ctr_power_save_sel);

		text1.setText(R.string.text_ac_mode_auto);
		text2.setText(R.string.text_change_of_air);
		text3.setText(R.string.text_exhaust_air);
		text4.setText(R.string.text_smart_air);
		text5.setText(R.string.text_strong_air);
		text6.setText(R.string.text_power_save);

		titleText.setText(R.string.text_fresh_mode);
		
		// A long sixth label is shrunk: one of 11 or more characters gets size 10. A label of 10
		// or fewer keeps whatever size text6 already has.
		if(text6.getText().length() > 10){
			text6.setTextSize(10);
		}
		
		// Index 2, the same mode index the air-conditioner panel uses.
		state.selectMode((byte)2);
	}

	@Override
	public final void showSpeedPage() {
		showPanel();
		
		// Three speed slots, low, mid and high. Slots 4 to 6 are hidden.
		buttonLayout1.setVisibility(View.VISIBLE);
		buttonLayout2.setVisibility(View.VISIBLE);
		buttonLayout3.setVisibility(View.VISIBLE);
		buttonLayout4.setVisibility(View.GONE);
		buttonLayout5.setVisibility(View.GONE);
		buttonLayout6.setVisibility(View.GONE);
		tempText.setVisibility(View.GONE);

		icon1.setImageResource(R.drawable.wind_speed_1_select);
		icon2.setImageResource(R.drawable.wind_speed_2_select);
		icon3.setImageResource(R.drawable.wind_speed_3_select);

		text1.setText(R.string.text_wind_speed_low);
		text2.setText(R.string.text_wind_speed_mid);
		text3.setText(R.string.text_wind_speed_high);

		titleText.setText(R.string.text_fresh_speed);
		
		// Index 3 marks the speed page, as on the air-conditioner panel.
		state.selectMode((byte)3);
	}

}
