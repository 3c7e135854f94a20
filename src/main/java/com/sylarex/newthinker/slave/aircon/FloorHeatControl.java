/*
 * Sets up the shared panel for floor heating, which has switch, temperature and frost-protection
 * pages. The constructor retitles the screen and turns the mode row into a frost-protection row.
 * It wires the mode, temperature and switch icons to the listener, hides the speed row and creates
 * the dispatcher. Each page method slides the panel in, sets the visible slots, icons and labels,
 * then passes a page index to the dispatcher.
 */
package com.sylarex.newthinker.slave.aircon;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.gl.DeviceInfo;

public final class FloorHeatControl extends BaseControl{
	
	public FloorHeatControl(Activity activity, View.OnClickListener listener,
			DeviceInfo device, byte devType) {
		super(activity, listener);
		
		((TextView) activity.findViewById(R.id.base_ctr_title))
				.setText(R.string.text_control_warm_ground);
		
		// The mode row keeps its view ids; only its image and label change to frost protection.
		ImageView modeIcon = (ImageView) activity.findViewById(R.id.mode_icom);
		modeIcon.setImageResource(R.drawable.center_ctr_frost_protect_on_sel);
		((TextView) activity.findViewById(R.id.text_mode))
				.setText(R.string.text_frost_protection);
		modeIcon.setOnClickListener(listener);
		
		
		activity.findViewById(R.id.temp_icon).setOnClickListener(listener);
		activity.findViewById(R.id.switch_icon).setOnClickListener(listener);
		
		// The speed row is hidden, and this class attaches no listener to the speed icon.
		activity.findViewById(R.id.ll_speed_ctr).setVisibility(View.GONE);
		
		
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

		titleText.setText(R.string.text_heat_switch);
		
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
		
		icon1.setImageResource(R.drawable.ui_icon_down_select);
		icon6.setImageResource(R.drawable.ui_icon_up_select);
		
		text1.setText(R.string.text_tem_down);
		text6.setText(R.string.text_tem_up);
		// Starts at 25℃ each time, as on the air-conditioner panel.
		tempText.setText("25℃");
		
		// Same layout as the air-conditioner temperature page; only the title differs.
		titleText.setText(R.string.text_heat_mode);
		text6.setTextSize(12);
		
		state.selectMode((byte) 1);
		state.resetTemperature();
	}

	@Override
	public final void showModePage() {
		showPanel();

		buttonLayout1.setVisibility(View.VISIBLE);
		buttonLayout2.setVisibility(View.VISIBLE);
		buttonLayout3.setVisibility(View.GONE);
		buttonLayout4.setVisibility(View.GONE);
		buttonLayout5.setVisibility(View.GONE);
		buttonLayout6.setVisibility(View.GONE);
		tempText.setVisibility(View.GONE);
		okText.setVisibility(View.GONE);
		
		// Two slots turn frost protection on and off, reusing the generic on/off labels.
		icon1.setImageResource(R.drawable.center_ctr_frost_protect_on_sel);
		icon2.setImageResource(R.drawable.center_ctr_frost_protect_off_sel);

		text1.setText(R.string.text_open);
		text2.setText(R.string.text_switch_off);

		titleText.setText(R.string.text_heat_speed);
		
		// This page passes index 0, the same index as the switch page, and then also calls
		// resetPower on the dispatcher.
		state.selectMode((byte)0);
		state.resetPower();
	}

	@Override
	public final void showSpeedPage() {
		
	}

}
