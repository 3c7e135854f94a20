/*
 * Receives colour picker callbacks for the smart-bulb action screen. On every change it copies the
 * picked colour into the activity's red, green and blue fields. Only for user changes does it also
 * switch the screen to plain colour mode and send the full bulb state to the selected device, so
 * the bulb previews the colour at once.
 */
package com.sylarex.newthinker.action;

import android.graphics.Color;
import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.BulbModeType;
import com.gl.ColorBulbState;

final class BulbColorChangedListener implements top.defaults.colorpicker.ColorObserver {
    final AddSmartBulbActionActivity activity;

    BulbColorChangedListener(AddSmartBulbActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColor(int selectColor, boolean fromUser) {
        // Components are stored even for changes that don't come from the user. For example,
        // 0xFF3366CC gives red 51, green 102 and blue 204.
        this.activity.redValue = Color.red(selectColor);
        this.activity.greenValue = Color.green(selectColor);
        this.activity.blueValue = Color.blue(selectColor);
        if (fromUser) {
            this.activity.resetSwitch();
            this.activity.resetBulbViews();
            this.activity.switchImageView.setSelected(true);
            this.activity.mode = BulbModeType.SWITCH.getMode();
            // White is zeroed because a picked colour replaces any white level in the state that
            // is logged and sent.
            this.activity.whiteValue = 0;
            this.activity.updateStateText(this.activity.redValue, this.activity
                .greenValue, this.activity.blueValue, this.activity.brightness, this.activity.whiteValue);
            Log.e("AddSmartBulbActionAct", "onColor: " + AddSmartBulbActionActivity.formatColorValue(this.activity.redValue,
                    this.activity.greenValue, this.activity.blueValue, this.activity
                            .brightness, this.activity.whiteValue));
            // The ColorBulbState is built from the activity's on/off flag, mode, white, RGB and
            // brightness fields, so those fields must already hold the values set above.
            GlobalData.soLib.singleHandle.colorBulbCtrl(GlobalData.currentHome.mHomeId, GlobalData.addActionDev
                            .mDeviceId, new ColorBulbState(this.activity.onOff, this.activity.mode, this
                            .activity.whiteValue, this.activity.redValue, this.activity
                            .greenValue, this.activity.blueValue,
            this.activity.brightness));
        }
    }
}
