/*
 * Delayed task posted by FingerprintHelper after a recognised fingerprint; when it runs, it
 * reports success through the helper's callback.
 */
package com.sylarex.newthinker.account.pingerprint;

final class SucceededDismissRunnable implements Runnable {
	final FingerprintHelper helper;

	SucceededDismissRunnable(FingerprintHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void run() {
		this.helper.callback.onSucceeded();
	}
}
