/*
 * Applies one of nine preset lighting modes when a mode tile is tapped. The chosen position sets
 * the activity's shared modeType, RGB, white and brightness fields from BulbColor and fixed
 * values. It then moves the slider, the colour wheel and the tile highlight to match. Last, it
 * posts a 3000 ms timeout, shows a busy HUD and sends the whole state as a ColorBulbState.
 * Positions must line up with those in BulbModeAdapter, which highlights the tile whose mode
 * equals modeType.
 */
package com.sylarex.newthinker.bulb;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.BulbColor;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.BulbModeType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ColorBulbState;
import com.gl.DevConnectState;

final class ModeItemClickListener extends OnItemClickListenerImp {
    final SmartBulbControlActivity activity;

    ModeItemClickListener(SmartBulbControlActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on every tile tap. For example, tapping position 3 sets SLEEP, and the adapter then
     * highlights that row once notified.
     */
    @Override
    public final void onItemClick(View view, int i) {
        // deviceState is dereferenced directly, so it must be set before tiles can be tapped; the
        // toast is only a warning.
        if (this.activity.deviceState.mState == DevConnectState.OFFLINE) {
            ToastUtils.show(this.activity.context, R.string.text_dev_offline, 500);
        }
        // There is no default: a position above 8 changes no field, yet the timeout, HUD and send
        // below still run with the current values.
        switch (i) {
            case 0:
                // Both clears run before switchImage is selected, so they cannot undo that
                // selection.
                this.activity.clearSelection();
                this.activity.clearSwitchSelection();
                this.activity.switchImage.setSelected(true);
                // modeType is set before notifyDataSetChanged and before the state is built,
                // because both read it.
                this.activity.modeType = BulbModeType.DINNER.getMode();
                // Only entries 1 to 3 of each BulbColor array are read, as red, green and blue;
                // entry 0 is not used here.
                this.activity.red = BulbColor.DINNER[1];
                this.activity.green = BulbColor.DINNER[2];
                this.activity.blue = BulbColor.DINNER[3];
                // White is zeroed for every preset except READING, which uses 150.
                this.activity.white = 0;
                // Most presets use full brightness 100; SLEEP and SEVEN_GRADIENT use 50.
                this.activity.brightness = 100;
                // setProgress fires only onProgressChanged, which BrightnessSeekListener leaves
                // empty, so moving the bar here sends no extra command.
                this.activity.brightnessBar.setProgress(this.activity.brightness);
                // Alpha 255 is prefixed so the wheel shows the preset colour fully opaque.
                this.activity.colorPicker.setInitialColor(SmartBulbControlActivity.toArgb(new int[]{255, this.activity.red, this.activity.green, this.activity.blue}));
                // Must come after the modeType assignment, so that the adapter rebinds with the
                // new mode highlighted.
                this.activity.modeAdapter.notifyDataSetChanged();
                // The readout is refreshed last, so it shows the preset values that are about to
                // be sent.
                this.activity.showValue(this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness, this.activity.white);
                break;
            // Position 1, READING, is the only preset that adds white light.
            case 1:
                this.activity.clearSelection();
                this.activity.clearSwitchSelection();
                this.activity.switchImage.setSelected(true);
                this.activity.modeType = BulbModeType.READING.getMode();
                this.activity.red = BulbColor.READING[1];
                this.activity.green = BulbColor.READING[2];
                this.activity.blue = BulbColor.READING[3];
                this.activity.white = 150;
                this.activity.brightness = 100;
                this.activity.brightnessBar.setProgress(this.activity.brightness);
                this.activity.colorPicker.setInitialColor(SmartBulbControlActivity.toArgb(new int[]{255, this.activity.red, this.activity.green, this.activity.blue}));
                this.activity.modeAdapter.notifyDataSetChanged();
                this.activity.showValue(this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness, this.activity.white);
                break;
            // Position 2, MOVIE, uses full brightness and no white.
            case 2:
                this.activity.clearSelection();
                this.activity.clearSwitchSelection();
                this.activity.switchImage.setSelected(true);
                this.activity.modeType = BulbModeType.MOVIE.getMode();
                this.activity.red = BulbColor.MOVIE[1];
                this.activity.green = BulbColor.MOVIE[2];
                this.activity.blue = BulbColor.MOVIE[3];
                this.activity.white = 0;
                this.activity.brightness = 100;
                this.activity.brightnessBar.setProgress(this.activity.brightness);
                this.activity.colorPicker.setInitialColor(SmartBulbControlActivity.toArgb(new int[]{255, this.activity.red, this.activity.green, this.activity.blue}));
                this.activity.modeAdapter.notifyDataSetChanged();
                this.activity.showValue(this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness, this.activity.white);
                break;
            // Position 3, SLEEP, is dimmed to half brightness.
            case 3:
                this.activity.clearSelection();
                this.activity.clearSwitchSelection();
                this.activity.switchImage.setSelected(true);
                this.activity.modeType = BulbModeType.SLEEP.getMode();
                this.activity.red = BulbColor.SLEEP[1];
                this.activity.green = BulbColor.SLEEP[2];
                this.activity.blue = BulbColor.SLEEP[3];
                this.activity.white = 0;
                this.activity.brightness = 50;
                this.activity.brightnessBar.setProgress(this.activity.brightness);
                this.activity.colorPicker.setInitialColor(SmartBulbControlActivity.toArgb(new int[]{255, this.activity.red, this.activity.green, this.activity.blue}));
                this.activity.modeAdapter.notifyDataSetChanged();
                this.activity.showValue(this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness, this.activity.white);
                break;
            // Positions 4 to 8 follow the same steps, each with its own BulbModeType and BulbColor
            // entry.
            case 4:
                this.activity.clearSelection();
                this.activity.clearSwitchSelection();
                this.activity.switchImage.setSelected(true);
                this.activity.modeType = BulbModeType.THREE_CHANGE.getMode();
                this.activity.red = BulbColor.THREE_CHANGE[1];
                this.activity.green = BulbColor.THREE_CHANGE[2];
                this.activity.blue = BulbColor.THREE_CHANGE[3];
                this.activity.white = 0;
                this.activity.brightness = 100;
                this.activity.brightnessBar.setProgress(this.activity.brightness);
                this.activity.colorPicker.setInitialColor(SmartBulbControlActivity.toArgb(new int[]{255, this.activity.red, this.activity.green, this.activity.blue}));
                this.activity.modeAdapter.notifyDataSetChanged();
                this.activity.showValue(this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness, this.activity.white);
                break;
            // Position 5, THREE_FLASH, uses the same values as position 4.
            case 5:
                this.activity.clearSelection();
                this.activity.clearSwitchSelection();
                this.activity.switchImage.setSelected(true);
                this.activity.modeType = BulbModeType.THREE_FLASH.getMode();
                this.activity.red = BulbColor.THREE_FLASH[1];
                this.activity.green = BulbColor.THREE_FLASH[2];
                this.activity.blue = BulbColor.THREE_FLASH[3];
                this.activity.white = 0;
                this.activity.brightness = 100;
                this.activity.brightnessBar.setProgress(this.activity.brightness);
                this.activity.colorPicker.setInitialColor(SmartBulbControlActivity.toArgb(new int[]{255, this.activity.red, this.activity.green, this.activity.blue}));
                this.activity.modeAdapter.notifyDataSetChanged();
                this.activity.showValue(this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness, this.activity.white);
                break;
            // Position 6, SEVEN_CHANGE, uses full brightness and no white.
            case 6:
                this.activity.clearSelection();
                this.activity.clearSwitchSelection();
                this.activity.switchImage.setSelected(true);
                this.activity.modeType = BulbModeType.SEVEN_CHANGE.getMode();
                this.activity.red = BulbColor.SEVEN_CHANGE[1];
                this.activity.green = BulbColor.SEVEN_CHANGE[2];
                this.activity.blue = BulbColor.SEVEN_CHANGE[3];
                this.activity.white = 0;
                this.activity.brightness = 100;
                this.activity.brightnessBar.setProgress(this.activity.brightness);
                this.activity.colorPicker.setInitialColor(SmartBulbControlActivity.toArgb(new int[]{255, this.activity.red, this.activity.green, this.activity.blue}));
                this.activity.modeAdapter.notifyDataSetChanged();
                this.activity.showValue(this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness, this.activity.white);
                break;
            // Position 7, SEVEN_FLASH, uses the same values as position 6.
            case 7:
                this.activity.clearSelection();
                this.activity.clearSwitchSelection();
                this.activity.switchImage.setSelected(true);
                this.activity.modeType = BulbModeType.SEVEN_FLASH.getMode();
                this.activity.red = BulbColor.SEVEN_FLASH[1];
                this.activity.green = BulbColor.SEVEN_FLASH[2];
                this.activity.blue = BulbColor.SEVEN_FLASH[3];
                this.activity.white = 0;
                this.activity.brightness = 100;
                this.activity.brightnessBar.setProgress(this.activity.brightness);
                this.activity.colorPicker.setInitialColor(SmartBulbControlActivity.toArgb(new int[]{255, this.activity.red, this.activity.green, this.activity.blue}));
                this.activity.modeAdapter.notifyDataSetChanged();
                this.activity.showValue(this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness, this.activity.white);
                break;
            // Position 8, SEVEN_GRADIENT, is the second preset set to brightness 50.
            case 8:
                this.activity.clearSelection();
                this.activity.clearSwitchSelection();
                this.activity.switchImage.setSelected(true);
                this.activity.modeType = BulbModeType.SEVEN_GRADIENT.getMode();
                this.activity.red = BulbColor.SEVEN_GRADIENT[1];
                this.activity.green = BulbColor.SEVEN_GRADIENT[2];
                this.activity.blue = BulbColor.SEVEN_GRADIENT[3];
                this.activity.white = 0;
                this.activity.brightness = 50;
                this.activity.brightnessBar.setProgress(this.activity.brightness);
                this.activity.colorPicker.setInitialColor(SmartBulbControlActivity.toArgb(new int[]{255, this.activity.red, this.activity.green, this.activity.blue}));
                this.activity.modeAdapter.notifyDataSetChanged();
                this.activity.showValue(this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness, this.activity.white);
                break;
        }
        // A fresh timeout is posted 3000 ms ahead on every tap, before the command is sent.
        this.activity.handler.postDelayed(this.activity.timeoutTask, 3000);
        SimpleHUD.showLoadingMessage(this.activity.context, this.activity.context.getString(R.string.text_operating), true);
        // The state sent is read from the fields just set, while the on field is passed through
        // unchanged, so a mode tap does not alter it.
        GlobalData.soLib.singleHandle.colorBulbCtrl(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, new ColorBulbState(this.activity.on, this.activity.modeType, this.activity.white, this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness));
    }
}
