/*
 * Seek bar listener for the curtain control screen. Dragging copies the progress into the
 * activity's lightLevel and its percent label. Releasing the bar sends that level to the edited
 * device: as a dimmer command when the device's subtype is a dimmer switch, and as a curtain
 * position otherwise.
 */
package com.sylarex.newthinker.home.widget;

import android.util.Log;
import android.widget.SeekBar;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.SeekBarListenerImpl;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.DevConnectState;
import com.gl.LightSwitchState;
import com.gl.SlaveType;

final class CurtainSeekBarListener extends SeekBarListenerImpl {
    final CurtainControlWidgetActivity activity;

    CurtainSeekBarListener(CurtainControlWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic changes as well as drags, since fromUser is ignored; the value
        // sent on release is whatever this last stored.
        activity.lightLevel = progress;
        activity.progressText.setText(activity.lightLevel + "%");
    }


    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Log.e("CurtainControlWidgetAct", "onStopTrackingTouch: ");
        // The offline check only shows a short toast; the request below is still sent either way.
        if (GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId).mOnline == DevConnectState.OFFLINE) {
            ToastUtils.show(activity.context, R.string.text_dev_offline, 500);
        }
        if (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType)
                == SlaveType.DIMMER_SWITCH) {
            // The dimmer command carries lightLevel as its level; e.g. releasing at 40 sends level
            // 40 together with the flags false and true.
            LightSwitchState lightState = new LightSwitchState(false, true, activity.lightLevel);

            GlobalData.soLib.slaveControl.ctrlLightSwitchReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId,
                    lightState);
        } else {
            // The level is cast to byte for the curtain request, so it travels as a single signed
            // byte.
            GlobalData.soLib.slaveControl.thinkerCtrlCurtainReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId,
                    (byte) activity.lightLevel);
        }
    }
}
