/*
 * Sends a new brightness to the bulb once the user lets go of the brightness slider. The value is
 * stored in the activity's shared brightness field and the on-screen readout is refreshed. A
 * ColorBulbState is then built from the activity's current on, mode, white and RGB fields, so the
 * command also carries whatever colour the other controls last set.
 */
package com.sylarex.newthinker.bulb;

import android.util.Log;
import android.widget.SeekBar;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.ColorBulbState;
import com.gl.DevConnectState;

final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SmartBulbControlActivity activity;

    BrightnessSeekListener(SmartBulbControlActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so dragging sends nothing. Commands go out only from onStopTrackingTouch, and
     * setProgress calls made by other listeners never reach the bulb through this class.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The offline toast is only a warning: the method does not return, so the command below is
        // still sent.
        if (this.activity.deviceState != null && this.activity.deviceState.mState == DevConnectState.OFFLINE) {
            ToastUtils.show(this.activity.context, R.string.text_dev_offline, 500);
        }
        Log.e("SmartBulbControlActivit", "initData 调亮度: progress = " + seekBar.getProgress());
        // A zero is pushed back to 1 on the bar, and brightness 1 is what gets sent.
        if (seekBar.getProgress() <= 0) {
            seekBar.setProgress(1);
            this.activity.brightness = 1;
            this.activity.showValue(this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness, this.activity.white);
        } else {
            this.activity.brightness = seekBar.getProgress();
            this.activity.colorPicker.setInitialColor(SmartBulbControlActivity.toArgb(new int[]{255, this.activity.red, this.activity.green, this.activity.blue}));
            this.activity.showValue(this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness, this.activity.white);
        }
        // The home and device ids come from GlobalData, so currentHome and editHost must be set
        // before the slider can be released.
        GlobalData.soLib.singleHandle.colorBulbCtrl(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, new ColorBulbState(this.activity.on, this.activity.modeType, this.activity.white, this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness));
    }
}
