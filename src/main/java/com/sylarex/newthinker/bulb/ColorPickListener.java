/*
 * Reacts to the colour wheel. Every report updates the activity's shared red, green and blue
 * fields, which the seek bar and mode listeners later send along with their own values. A colour
 * chosen by the user puts the bulb into SWITCH mode with white at zero and moves the selection
 * highlight to the switch image. It then shows a busy HUD with a 3000 ms timeout and sends the
 * full state to the device.
 */
package com.sylarex.newthinker.bulb;

import android.graphics.Color;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.BulbModeType;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ColorBulbState;
import com.gl.DevConnectState;

final class ColorPickListener implements top.defaults.colorpicker.ColorObserver {
    final SmartBulbControlActivity activity;

    ColorPickListener(SmartBulbControlActivity activity) {
        this.activity = activity;
    }

    /**
     * This always copies the colour into red, green and blue and logs it. Only when fromUser is true does
     * it change the mode and send a command.
     */
    @Override
    public final void onColor(int color, boolean fromUser) {

        // Alpha is dropped; only the three 0 to 255 channels are kept.
        this.activity.red = Color.red(color);
        this.activity.green = Color.green(color);
        this.activity.blue = Color.blue(color);
        Log.e("SmartBulbControlActivit", "onColor: " + SmartBulbControlActivity.formatValue(this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness, this.activity.white));
        if (fromUser) {
            Log.e("SmartBulbControlActivit", "onColor: fromUser");
            // deviceState is dereferenced directly, so it must be set before the user can pick a
            // colour. Being offline only raises a toast; the command is still sent.
            if (this.activity.deviceState.mState == DevConnectState.OFFLINE) {
                ToastUtils.show(this.activity.context, R.string.text_dev_offline, 500);
            }
            this.activity.modeType = BulbModeType.SWITCH.getMode();
            this.activity.clearSelection();
            this.activity.clearSwitchSelection();
            this.activity.switchImage.setSelected(true);
            // White is zeroed so that a picked colour replaces any white a mode such as READING
            // had set.
            this.activity.white = 0;
            this.activity.showValue(this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness, this.activity.white);
            this.activity.handler.postDelayed(this.activity.timeoutTask, 3000);
            SimpleHUD.showLoadingMessage(this.activity.context, this.activity.context.getString(R.string.text_operating), true);
            GlobalData.soLib.singleHandle.colorBulbCtrl(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, new ColorBulbState(this.activity.on, this.activity.modeType, this.activity.white, this.activity.red, this.activity.green, this.activity.blue, this.activity.brightness));
        }
    }
}
