/*
 * Runnable that HostRemoteDebugAty posts when a request starts; if it fires, it hides the loading
 * HUD, shows a timeout toast and flips the switch back, undoing the user's toggle.
 */
package com.sylarex.newthinker.debug;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;

final class RequestTimeoutTask implements Runnable {
    final HostRemoteDebugAty activity;
    RequestTimeoutTask(HostRemoteDebugAty aty) {
        activity = aty;
    }

    @Override
    public final void run() {
        SimpleHUD.dismiss();
        ToastUtils.show( activity.context, R.string.text_request_time_out);
        activity.debugSwitch.setChecked(!activity.debugSwitch.isChecked());
    }
}
