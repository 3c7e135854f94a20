/*
 * Opens DeviceBindActivity from the step-three fragment, then finishes the hosting activity so
 * that pressing back in the bind screen does not lead back into the configuration flow.
 */
package com.sylarex.newthinker.thinkerConfig.fragment;

import android.content.Intent;

import com.sylarex.newthinker.firmwareupdate.DeviceBindActivity;

final class DeviceBindTask implements Runnable {
    final ThinkerConfigStepThreeFrg fragment;

    DeviceBindTask(ThinkerConfigStepThreeFrg thinkerConfigStepThreeFrg) {
        this.fragment = thinkerConfigStepThreeFrg;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.fragment.activity, DeviceBindActivity.class);
        this.fragment.startActivity(intent);
        this.fragment.getActivity().finish();
    }
}
