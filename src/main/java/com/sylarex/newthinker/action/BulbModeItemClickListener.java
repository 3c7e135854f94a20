/*
 * Applies one of nine preset bulb modes picked from the mode list of AddSmartBulbActionActivity.
 * Each list position maps to a BulbModeType, and its mode code and BulbColor preset fill the
 * activity's mode, colour, white and brightness fields. The switch, bulb views, brightness bar,
 * colour picker, mode list and state text are then brought in line with those fields. The command
 * at the end reads the same fields, so the device receives what the screen now shows.
 */
package com.sylarex.newthinker.action;

import android.view.View;

import com.sylarex.newthinker.data.BulbColor;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.BulbModeType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ColorBulbState;

final class BulbModeItemClickListener extends OnItemClickListenerImp {

	final AddSmartBulbActionActivity activity;

	BulbModeItemClickListener(AddSmartBulbActionActivity activity) {
		this.activity = activity;
	}

	/**
	 * Positions are read in this order: 0 dinner, 1 reading, 2 movie, 3 sleep, 4 three change, 5
	 * three flash, 6 seven change, 7 seven flash, 8 seven gradient.
	 */
	@Override
	public void onItemClick(View mView, int mPosition) {
		switch (mPosition) {
			case 0:
				// Every case starts the same way: it resets the switch and bulb views, marks the
				// switch image selected, then loads its preset.
				activity.resetSwitch();
				activity.resetBulbViews();
				activity.switchImageView.setSelected(true);
				// The mode code travels to the device in ColorBulbState next to the colour fields.
				activity.mode = BulbModeType.DINNER.getMode();
				// BulbColor presets are read at indices 1 to 3 as red, green and blue; index 0 is
				// not read here.
				activity.redValue = BulbColor.DINNER[1];
				activity.greenValue = BulbColor.DINNER[2];
				activity.blueValue = BulbColor.DINNER[3];
				// White stays 0 for every preset except reading.
				activity.whiteValue = 0;
				// Brightness is 100 for every preset except sleep and seven gradient, which use
				// 50.
				activity.brightness = 100;
				// Keeps the brightness bar in step with the preset value.
				activity.brightnessBar.setProgress(activity.brightness);
				// The picker shows the preset RGB at full alpha 255.
				activity.colorPicker.setColor(AddSmartBulbActionActivity.toArgb(new int[]{255, activity.redValue,
						activity.greenValue, activity.blueValue}));
				// Redraws the mode list now that mode has changed.
				activity.modeAdapter.notifyDataSetChanged();
				// The state text takes its five values in the order red, green, blue, brightness,
				// white.
				activity.updateStateText(activity.redValue, activity.greenValue, activity.blueValue,
						activity.brightness, activity.whiteValue);
				// Each case ends with break, so presets never mix.
				break;
			// From here each case repeats the dinner steps with its own BulbModeType and BulbColor
			// preset.
			case 1:
				activity.resetSwitch();
				activity.resetBulbViews();
				activity.switchImageView.setSelected(true);
				activity.mode = BulbModeType.READING.getMode();
				activity.redValue = BulbColor.READING[1];
				activity.greenValue = BulbColor.READING[2];
				activity.blueValue = BulbColor.READING[3];
				// Reading adds white at 150 on top of its RGB preset, and ColorBulbState carries
				// that value in its white slot.
				activity.whiteValue = 150;
				activity.brightness = 100;
				activity.brightnessBar.setProgress(activity.brightness);
				activity.colorPicker.setColor(AddSmartBulbActionActivity.toArgb(new int[]{255, activity.redValue,
						activity.greenValue, activity.blueValue}));
				activity.modeAdapter.notifyDataSetChanged();
				activity.updateStateText(activity.redValue, activity.greenValue, activity.blueValue,
						activity.brightness, activity.whiteValue);
				break;
			case 2:
				activity.resetSwitch();
				activity.resetBulbViews();
				activity.switchImageView.setSelected(true);
				activity.mode = BulbModeType.MOVIE.getMode();
				activity.redValue = BulbColor.MOVIE[1];
				activity.greenValue = BulbColor.MOVIE[2];
				activity.blueValue = BulbColor.MOVIE[3];
				activity.whiteValue = 0;
				activity.brightness = 100;
				activity.brightnessBar.setProgress(activity.brightness);
				activity.colorPicker.setColor(AddSmartBulbActionActivity.toArgb(new int[]{255, activity.redValue,
						activity.greenValue, activity.blueValue}));
				activity.modeAdapter.notifyDataSetChanged();
				activity.updateStateText(activity.redValue, activity.greenValue, activity.blueValue,
						activity.brightness, activity.whiteValue);
				break;
			case 3:
				activity.resetSwitch();
				activity.resetBulbViews();
				activity.switchImageView.setSelected(true);
				activity.mode = BulbModeType.SLEEP.getMode();
				activity.redValue = BulbColor.SLEEP[1];
				activity.greenValue = BulbColor.SLEEP[2];
				activity.blueValue = BulbColor.SLEEP[3];
				activity.whiteValue = 0;
				// Sleep runs at half brightness, 50, and the bar below moves to match.
				activity.brightness = 50;
				activity.brightnessBar.setProgress(activity.brightness);
				activity.colorPicker.setColor(AddSmartBulbActionActivity.toArgb(new int[]{255, activity.redValue,
						activity.greenValue, activity.blueValue}));
				activity.modeAdapter.notifyDataSetChanged();
				activity.updateStateText(activity.redValue, activity.greenValue, activity.blueValue,
						activity.brightness, activity.whiteValue);
				break;
			case 4:
				activity.resetSwitch();
				activity.resetBulbViews();
				activity.switchImageView.setSelected(true);
				activity.mode = BulbModeType.THREE_CHANGE.getMode();
				activity.redValue = BulbColor.THREE_CHANGE[1];
				activity.greenValue = BulbColor.THREE_CHANGE[2];
				activity.blueValue = BulbColor.THREE_CHANGE[3];
				activity.whiteValue = 0;
				activity.brightness = 100;
				activity.brightnessBar.setProgress(activity.brightness);
				activity.colorPicker.setColor(AddSmartBulbActionActivity.toArgb(new int[]{255, activity.redValue,
						activity.greenValue, activity.blueValue}));
				activity.modeAdapter.notifyDataSetChanged();
				activity.updateStateText(activity.redValue, activity.greenValue, activity.blueValue,
						activity.brightness, activity.whiteValue);
				break;
			case 5:
				activity.resetSwitch();
				activity.resetBulbViews();
				activity.switchImageView.setSelected(true);
				activity.mode = BulbModeType.THREE_FLASH.getMode();
				activity.redValue = BulbColor.THREE_FLASH[1];
				activity.greenValue = BulbColor.THREE_FLASH[2];
				activity.blueValue = BulbColor.THREE_FLASH[3];
				activity.whiteValue = 0;
				activity.brightness = 100;
				activity.brightnessBar.setProgress(activity.brightness);
				activity.colorPicker.setColor(AddSmartBulbActionActivity.toArgb(new int[]{255, activity.redValue,
						activity.greenValue, activity.blueValue}));
				activity.modeAdapter.notifyDataSetChanged();
				activity.updateStateText(activity.redValue, activity.greenValue, activity.blueValue,
						activity.brightness, activity.whiteValue);
				break;
			case 6:
				activity.resetSwitch();
				activity.resetBulbViews();
				activity.switchImageView.setSelected(true);
				activity.mode = BulbModeType.SEVEN_CHANGE.getMode();
				activity.redValue = BulbColor.SEVEN_CHANGE[1];
				activity.greenValue = BulbColor.SEVEN_CHANGE[2];
				activity.blueValue = BulbColor.SEVEN_CHANGE[3];
				activity.whiteValue = 0;
				activity.brightness = 100;
				activity.brightnessBar.setProgress(activity.brightness);
				activity.colorPicker.setColor(AddSmartBulbActionActivity.toArgb(new int[]{255, activity.redValue,
						activity.greenValue, activity.blueValue}));
				activity.modeAdapter.notifyDataSetChanged();
				activity.updateStateText(activity.redValue, activity.greenValue, activity.blueValue,
						activity.brightness, activity.whiteValue);
				break;
			case 7:
				activity.resetSwitch();
				activity.resetBulbViews();
				activity.switchImageView.setSelected(true);
				activity.mode = BulbModeType.SEVEN_FLASH.getMode();
				activity.redValue = BulbColor.SEVEN_FLASH[1];
				activity.greenValue = BulbColor.SEVEN_FLASH[2];
				activity.blueValue = BulbColor.SEVEN_FLASH[3];
				activity.whiteValue = 0;
				activity.brightness = 100;
				activity.brightnessBar.setProgress(activity.brightness);
				activity.colorPicker.setColor(AddSmartBulbActionActivity.toArgb(new int[]{255, activity.redValue,
						activity.greenValue, activity.blueValue}));
				activity.modeAdapter.notifyDataSetChanged();
				activity.updateStateText(activity.redValue, activity.greenValue, activity.blueValue,
						activity.brightness, activity.whiteValue);
				break;
			case 8:
				activity.resetSwitch();
				activity.resetBulbViews();
				activity.switchImageView.setSelected(true);
				activity.mode = BulbModeType.SEVEN_GRADIENT.getMode();
				activity.redValue = BulbColor.SEVEN_GRADIENT[1];
				activity.greenValue = BulbColor.SEVEN_GRADIENT[2];
				activity.blueValue = BulbColor.SEVEN_GRADIENT[3];
				activity.whiteValue = 0;
				// Seven gradient also runs at brightness 50, like sleep.
				activity.brightness = 50;
				activity.brightnessBar.setProgress(activity.brightness);
				activity.colorPicker.setColor(AddSmartBulbActionActivity.toArgb(new int[]{255, activity.redValue,
						activity.greenValue, activity.blueValue}));
				activity.modeAdapter.notifyDataSetChanged();
				activity.updateStateText(activity.redValue, activity.greenValue, activity.blueValue,
						activity.brightness, activity.whiteValue);
				break;
		}
		// This runs after the switch for every position. A position above 8 leaves all fields
		// unchanged, so the current state is simply sent again.
		GlobalData.soLib.singleHandle.colorBulbCtrl(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId,
				new ColorBulbState(activity.onOff, activity.mode, activity.whiteValue, activity.redValue,
						activity.greenValue, activity.blueValue, activity.brightness));
	}
}
