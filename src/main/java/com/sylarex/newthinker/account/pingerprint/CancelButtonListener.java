/*
 * Click handler for the dialog's cancel button: outside mode 1 it broadcasts
 * SetFingerprintAuthenticatedFail, and in every mode it then dismisses the fragment.
 */
package com.sylarex.newthinker.account.pingerprint;

import android.view.View;

final class CancelButtonListener implements View.OnClickListener {

	final FingerprintAuthenticationDialogFragment fragment;

	CancelButtonListener(FingerprintAuthenticationDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (fragment.mode != 1) {
			fragment.broadcastAction("SetFingerprintAuthenticatedFail");
		}
		fragment.dismiss();
	}
}
