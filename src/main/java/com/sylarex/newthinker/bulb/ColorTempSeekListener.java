/*
 * Sends a new warm/cold tint when the colour temperature slider is released. The slider position
 * is turned into red, green and blue in the activity's shared fields, and the colour wheel and
 * readout are moved to match. A ColorBulbState with the unchanged mode, white and brightness is
 * then sent; an offline device only triggers a toast.
 */
package com.sylarex.newthinker.bulb;

import android.util.Log;
import android.widget.SeekBar;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.ColorBulbState;
import com.gl.DevConnectState;

final class ColorTempSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SmartBulbControlActivity activity;

    ColorTempSeekListener(SmartBulbControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.activity.deviceState != null && this.activity.deviceState.mState == DevConnectState.OFFLINE) {
            ToastUtils.show(this.activity.context, R.string.text_dev_offline, 500);
        }
        Log.e("SmartBulbControlActivit", "initData 调冷暖: progress = " + seekBar.getProgress());
        // Map the warm/cold slider (0..100) onto an RGB tint
        this.activity.red = 60 + ((seekBar.getProgress() * 195) / 100);
        this.activity.green = 120 + ((seekBar.getProgress() * 60) / 100);
        this.activity.blue = 255 - ((seekBar.getProgress() * 220) / 100);
        this.activity.colorPicker.setInitialColor(SmartBulbControlActivity.toArgb(new int[]{255, this.activity.red, this.activity.green, this.activity.blue}));
        this.activity.showValue(this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness, this.activity.white);
        GlobalData.soLib.singleHandle.colorBulbCtrl(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, new ColorBulbState(this.activity.on, this.activity.modeType, this.activity.white, this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness));
    }
}
