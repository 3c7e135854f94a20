/*
 * Shows the request-timeout toast, sets the Wi‑Fi switch back to the screen's stored wifiEnabled
 * value, and hides the waiting dialog.
 */
package com.sylarex.newthinker.devinfo;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.ToastUtils;

final class WiFiManagerTimeoutTask implements Runnable {

	final WiFiManagerAty wifiManagerAty;

	WiFiManagerTimeoutTask(WiFiManagerAty activity) {
		wifiManagerAty = activity;
	}

	@Override
	public final void run() {
		ToastUtils.show(wifiManagerAty.context, R.string.text_request_time_out);
		wifiManagerAty.wifiSwitch.setChecked(wifiManagerAty.wifiEnabled);
		wifiManagerAty.hideWaitingDialog();
	}
}
