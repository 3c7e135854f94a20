/*
 * Holds the views and behavior shared by the air-conditioner, fresh-air and floor-heating panels.
 * The constructor looks up, from the activity, the six icon/label slot pairs, the temperature
 * readout, the back and OK buttons, the title and the panel container. It sends every icon and
 * button click to one listener. Subclasses create the AcCtrlDispatcher in state; the apply*
 * methods pass a command with the bound devices and home to it, and the get*Info methods return
 * its descriptions. showPanel and hidePanel slide the container in and out, and turnOff hides it
 * after confirming.
 */
package com.sylarex.newthinker.slave.aircon;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.slave.control.ControlAction;
import com.gl.AcManageCtrlInfo;
import com.gl.DeviceInfo;
import com.gl.HomeInfo;

import java.util.ArrayList;

public abstract class BaseControl implements ControlAction{
	/**
	 * Left null here. Each subclass constructor must assign it before any apply or get method
	 * runs, or those calls throw NullPointerException.
	 */
	protected AcCtrlDispatcher state;
	protected ImageView icon1, icon2, icon3, icon4, icon5, icon6;
	protected TextView text1, text2, text3, text4, text5, text6, tempText;
	protected TextView backText, okText, titleText;
	protected LinearLayout buttonLayout1, buttonLayout2, buttonLayout3, buttonLayout4,
			buttonLayout5, buttonLayout6;
	protected LinearLayout controlLayout;
	
	private TranslateAnimation showAnim, hideAnim;
	
	/**
	 * The activity's content view must already contain every id looked up here. findViewById
	 * returns null for a missing id, and the listener calls below would then throw.
	 */
	public BaseControl(Activity activity, View.OnClickListener listener) {
		icon1 = (ImageView) activity.findViewById(R.id.real_ctr_icon1);
		icon2 = (ImageView) activity.findViewById(R.id.real_ctr_icon2);
		icon3 = (ImageView) activity.findViewById(R.id.real_ctr_icon3);
		icon4 = (ImageView) activity.findViewById(R.id.real_ctr_icon4);
		icon5 = (ImageView) activity.findViewById(R.id.real_ctr_icon5);
		icon6 = (ImageView) activity.findViewById(R.id.real_ctr_icon6);
		text1 = (TextView) activity.findViewById(R.id.real_ctr_text1);
		text2 = (TextView) activity.findViewById(R.id.real_ctr_text2);
		text3 = (TextView) activity.findViewById(R.id.real_ctr_text3);
		text4 = (TextView) activity.findViewById(R.id.real_ctr_text4);
		text5 = (TextView) activity.findViewById(R.id.real_ctr_text5);
		text6 = (TextView) activity.findViewById(R.id.real_ctr_text6);
		tempText = (TextView) activity.findViewById(R.id.text_temp);
		backText = (TextView) activity.findViewById(R.id.text_btn_back);
		okText = (TextView) activity.findViewById(R.id.text_btn_ok);
		titleText = (TextView) activity.findViewById(R.id.ctr_title);
		buttonLayout1 = (LinearLayout) activity.findViewById(R.id.ll_btn_1);
		buttonLayout2 = (LinearLayout) activity.findViewById(R.id.ll_btn_2);
		buttonLayout3 = (LinearLayout) activity.findViewById(R.id.ll_btn_3);
		buttonLayout4 = (LinearLayout) activity.findViewById(R.id.ll_btn_4);
		buttonLayout5 = (LinearLayout) activity.findViewById(R.id.ll_btn_5);
		buttonLayout6 = (LinearLayout) activity.findViewById(R.id.ll_btn_6);
		controlLayout = (LinearLayout) activity.findViewById(R.id.ctr_layout);
		
		backText.setOnClickListener(listener);
		okText.setOnClickListener(listener);
		backText.setOnClickListener(listener);

		icon1.setOnClickListener(listener);
		icon2.setOnClickListener(listener);
		icon3.setOnClickListener(listener);
		icon4.setOnClickListener(listener);
		icon5.setOnClickListener(listener);
		icon6.setOnClickListener(listener);
		
	}
	
	/**
	 * The animation starts one panel height below its resting place (Y delta 1.0 relative to
	 * itself) and moves to 0 over 500 ms, so the panel slides up. It is built on first use and
	 * reused after that.
	 */
	public final void showPanel(){
		if(showAnim == null){
			showAnim = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f, 
					Animation.RELATIVE_TO_SELF, 0.0f, 
					Animation.RELATIVE_TO_SELF, 1.0f, 
					Animation.RELATIVE_TO_SELF, 0.0f);
			showAnim.setDuration(500);
		}
		controlLayout.startAnimation(showAnim);
		controlLayout.setVisibility(View.VISIBLE);
	}
	
	
	public final void applyCooling(ArrayList<DeviceInfo> controlBinders,
			HomeInfo home) {
		// A nonzero result is treated as a temperature for the readout, so 24 shows "24℃". A
		// result of 0 leaves the current text as it is.
		int ret = state.applyLow(controlBinders, home);
		if(ret != 0){
			tempText.setText(ret + "℃");
		}
	}
	
	public final void applyHeating(ArrayList<DeviceInfo> controlBinders,
			HomeInfo home){
		state.applyMedium(controlBinders, home);
	}
	
	public final void applyAirSupply(ArrayList<DeviceInfo> controlBinders,
			HomeInfo home){
		state.applyHigh(controlBinders, home);
	}
	
	public final void applyDrying(ArrayList<DeviceInfo> controlBinders,
			HomeInfo home){
		state.applyMediumHigh(controlBinders, home);
	}
	
	public final void applyStrong(ArrayList<DeviceInfo> controlBinders,
			HomeInfo home){
		state.applyTopSpeed(controlBinders, home);
	}
	
	public final void applySaving(ArrayList<DeviceInfo> controlBinders,
			HomeInfo home){
		// Same rule as applyCooling: a nonzero return such as 26 becomes "26℃", and 0 changes
		// nothing.
		int ret = state.applyIncrease(controlBinders, home);
		if(ret != 0){
			tempText.setText(ret + "℃");
		}
	}
	
	/**
	 * The confirm command is sent first, and only then does the panel slide away.
	 */
	public final void turnOff(ArrayList<DeviceInfo> controlBinders, HomeInfo home){
		state.applyConfirm(controlBinders, home);
		hidePanel();
	}
	
	/**
	 * When the description carries a nonzero mTemperature, that value is shown (22 becomes "22℃")
	 * and null is returned instead of the info. A null info, or one with temperature 0, is passed
	 * through unchanged.
	 */
	public final AcManageCtrlInfo getCoolInfo() {
		AcManageCtrlInfo info = state.getLowInfo();
		if(info != null && info.mTemperature != 0){
			tempText.setText(info.mTemperature + "℃");
			return null;
		}else{
			return info;
		}
	}
	
	public final AcManageCtrlInfo getHeatInfo() {
		return state.getMediumInfo();
	}

	public final AcManageCtrlInfo getAirSupplyInfo() {
		return state.getHighInfo();
	}
	
	public final AcManageCtrlInfo getDryingInfo() {
		return state.getMediumHighInfo();
	}
	
	public final AcManageCtrlInfo getStrongInfo() {
		return state.getTopSpeedInfo();
	}
	
	/**
	 * Same rule as getCoolInfo, applied to the increase description.
	 */
	public final AcManageCtrlInfo getSavingInfo() {
		AcManageCtrlInfo info = state.getIncreaseInfo();
		if(info != null && info.mTemperature != 0){
			tempText.setText(info.mTemperature + "℃");
			return null;
		}else{
			return info;
		}
	}
	
	public final AcManageCtrlInfo getOffInfo() {
		return state.getConfirmInfo();
	}
	
	/**
	 * The reverse of showPanel: Y moves from 0 to one panel height down over 500 ms. The container
	 * is set GONE right after the animation starts.
	 */
	public final void hidePanel() {
		if(hideAnim == null){
			hideAnim = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f, 
					Animation.RELATIVE_TO_SELF, 0.0f, 
					Animation.RELATIVE_TO_SELF, 0.0f, 
					Animation.RELATIVE_TO_SELF, 1.0f);
			hideAnim.setDuration(500);
		}
		controlLayout.startAnimation(hideAnim);
		controlLayout.setVisibility(View.GONE);
	}
}
