/*
 * Drives a Wi-Fi curtain from a seek bar in its widget activity. Every progress change is written
 * to the activity's progress field and shown as a percentage label. Only when the finger is lifted
 * is the stored value sent as a curtain command, so dragging produces one request rather than one
 * per step.
 */
package com.sylarex.newthinker.home.widget;

import android.util.Log;
import android.widget.SeekBar;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.SeekBarListenerImpl;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.DevConnectState;

final class WiFiCurtainSeekBarListener extends SeekBarListenerImpl {

    final WiFiCurtainControlWidgetActivity activity;

    WiFiCurtainSeekBarListener(WiFiCurtainControlWidgetActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
                                        boolean fromUser) {
        // This also runs for progress set from code, so the label and field always track the bar.
        this.activity.progress = progress;
        // For example, progress 42 shows "42%".
        this.activity.progressText.setText(this.activity.progress + "%");

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Log.e("WiFiCurtainControl", "onStopTrackingTouch: ");
        if (GlobalData.soLib.deviceHandle
                .getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId).mState
                == DevConnectState.OFFLINE) {
            // The toast only warns; the curtain command below is still sent.
            ToastUtils.showWithDuration(this.activity.context, R.string.text_dev_offline, 500);
        }
        // The value is cast to byte, which leaves 0 to 127 unchanged, so a bar maximum of 100
        // passes through intact.
        GlobalData.soLib.singleHandle
                .curtainCtrl(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, (byte) this.activity.progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
}
