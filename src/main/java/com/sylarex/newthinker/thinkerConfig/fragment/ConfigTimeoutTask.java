/*
 * Ends a configuration attempt that ran too long. It stops device discovery, then, if the host
 * activity is still alive, shows a one-button timeout dialog whose TimeoutDialogListener closes
 * that activity.
 */
package com.sylarex.newthinker.thinkerConfig.fragment;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;

final class ConfigTimeoutTask implements Runnable {
    final ThinkerConfigStepThreeFrg fragment;

    ConfigTimeoutTask(ThinkerConfigStepThreeFrg thinkerConfigStepThreeFrg) {
        this.fragment = thinkerConfigStepThreeFrg;
    }

    @Override
    public final void run() {
        // Discovery is stopped before the activity check, so it halts even when no dialog can be
        // shown.
        GlobalData.soLib.guideHandle.stopDiscoverDevice();
        if (!(this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing())) {
            String string = this.fragment.getActivity().getResources().getString(R.string.text_config_timeout);
            DialogUtils.showMessageDialog(this.fragment.getContext(), string, DialogType.Common,new TimeoutDialogListener(this), false, R.string.text_confirm);
        }
    }
}
