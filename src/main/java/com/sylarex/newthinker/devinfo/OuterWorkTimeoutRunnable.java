/*
 * Timeout action for the WAN settings screen: it shows the request-timed-out toast and dismisses
 * the screen's loading dialog.
 */
package com.sylarex.newthinker.devinfo;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.ToastUtils;

final class OuterWorkTimeoutRunnable implements Runnable {
    final OuterWorkSettingAty aty;

    OuterWorkTimeoutRunnable(OuterWorkSettingAty aty) {
        this.aty = aty;
    }

    @Override
    public final void run() {
        ToastUtils.show(this.aty.context, R.string.text_request_time_out);
        this.aty.dismissLoadingDialog();
    }
}
