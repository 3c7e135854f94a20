/*
 * Delayed task that FingerprintHelper posts after an authentication error; when it runs, it
 * reports the failure through the helper's callback.
 */
package com.sylarex.newthinker.account.pingerprint;

final class FailedDismissRunnable implements Runnable {
	final FingerprintHelper helper;

	FailedDismissRunnable(FingerprintHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void run() {
		this.helper.callback.onFailed();
	}
}
