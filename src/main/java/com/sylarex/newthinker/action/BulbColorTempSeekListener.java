/*
 * Turns a release of the colour temperature bar into RGB values on AddSmartBulbActionActivity. It
 * then refreshes the picker and state text and sends the resulting bulb state for
 * GlobalData.addActionDev.
 */
package com.sylarex.newthinker.action;

import android.util.Log;
import android.widget.SeekBar;

import com.sylarex.newthinker.data.GlobalData;
import com.gl.ColorBulbState;

final class BulbColorTempSeekListener implements SeekBar.OnSeekBarChangeListener {

	final AddSmartBulbActionActivity activity;

	BulbColorTempSeekListener(AddSmartBulbActionActivity activity) {
		this.activity = activity;
	}

	public void onProgressChanged(SeekBar seekbar, int pos, boolean flg) {

	}

	public void onStartTrackingTouch(SeekBar seekbar) {

	}

	/**
	 * 滑动色温条
	 */
	public void onStopTrackingTouch(SeekBar seekbar) {
		Log.e("AddSmartBulbActionAct", "调冷暖: progress = " + seekbar.getProgress());
		// Multiplying before dividing keeps integer precision. At progress 0 the colour is 60,
		// 120, 255 and at progress 100 it is 255, 180, 35. At progress 50 it is 60+97, 120+30,
		// 255-110, which is 157, 150, 145.
		activity.redValue = 60 + seekbar.getProgress() * 195 / 100;
		activity.greenValue = 120 + seekbar.getProgress() * 60 / 100;
		activity.blueValue = 255 - seekbar.getProgress() * 220 / 100;
		activity.colorPicker.setColor(AddSmartBulbActionActivity.toArgb(new int[]{255, activity.redValue,
				activity.greenValue, activity.blueValue}));
		activity.updateStateText(activity.redValue, activity.greenValue, activity.blueValue,
				activity.brightness, activity.whiteValue);
		GlobalData.soLib.singleHandle.colorBulbCtrl(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId,
				new ColorBulbState(activity.onOff, activity.mode, activity.whiteValue, activity.redValue,
						activity.greenValue, activity.blueValue, activity.brightness));
	}
}
