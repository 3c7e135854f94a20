/*
 * Applies the brightness bar of AddSmartBulbActionActivity when the user lets go of it. The chosen
 * brightness is written into the activity's fields, then the picker and state text are refreshed.
 * Finally a ColorBulbState built from all of the activity's bulb fields is sent for the device in
 * GlobalData.addActionDev.
 */
package com.sylarex.newthinker.action;

import android.util.Log;
import android.widget.SeekBar;

import com.sylarex.newthinker.data.GlobalData;
import com.gl.ColorBulbState;

final class BulbBrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

	final AddSmartBulbActionActivity activity;

	BulbBrightnessSeekListener(AddSmartBulbActionActivity activity) {
		this.activity = activity;
	}

	/**
	 * Left empty, so nothing is sent while the bar is being dragged; only the release below acts.
	 */
	public void onProgressChanged(SeekBar seekbar, int pos, boolean flg) {

	}

	public void onStartTrackingTouch(SeekBar seekbar) {

	}

	/**
	 * 滑动亮度条
	 */
	public void onStopTrackingTouch(SeekBar seekbar) {
		Log.e("AddSmartBulbActionAct", "调亮度: progress = " + seekbar.getProgress());
		// A release at 0 moves the bar back to 1 and sets brightness to 1, and that value is
		// what the command below sends.
		if (seekbar.getProgress() <= 0) {
			seekbar.setProgress(1);
			activity.brightness = 1;
			activity.updateStateText(activity.redValue, activity.greenValue, activity.blueValue,
					activity.brightness, activity.whiteValue);
		} else {
			activity.brightness = seekbar.getProgress();
			// The picker gets the current RGB at full alpha 255, and brightness is not folded into
			// that colour.
			activity.colorPicker.setColor(AddSmartBulbActionActivity.toArgb(new int[]{255, activity.redValue,
					activity.greenValue, activity.blueValue}));
			activity.updateStateText(activity.redValue, activity.greenValue, activity.blueValue,
					activity.brightness, activity.whiteValue);
		}
		GlobalData.soLib.singleHandle.colorBulbCtrl(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId,
				new ColorBulbState(activity.onOff, activity.mode, activity.whiteValue, activity.redValue,
						activity.greenValue, activity.blueValue, activity.brightness));
	}
}
