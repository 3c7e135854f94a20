/*
 * Restores the fingerprint prompt to its idle look: the hint colour, the hint text and the default
 * icon. FingerprintHelper posts it 1.6 s after each error message, so an error shows briefly and
 * then clears.
 */
package com.sylarex.newthinker.account.pingerprint;

import com.sylarex.newthinker.R;

final class ResetHintRunnable implements Runnable {
	
	final FingerprintHelper helper;

	ResetHintRunnable(FingerprintHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void run() {
		this.helper.statusView.setTextColor(
				this.helper.statusView
						.getResources()
						.getColor(R.color.hint_color, null));
		this.helper.statusView.setText(
                helper.statusView.getResources().getString(R.string.fingerprint_hint));
		this.helper.iconView.setImageResource(R.drawable.ic_fp_40px);
	}
}
