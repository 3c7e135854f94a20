/*
 * Receives FingerprintManager authentication callbacks, shows their progress in an icon and a
 * status text, and passes the final result to a FingerprintCallback after a short delay.
 * startListening begins a scan with a fresh CancellationSignal, and stopListening cancels it. The
 * cancelled flag stops the error callback that the cancel itself triggers from counting as a
 * failure. A success posts SucceededDismissRunnable after 1.3 s and a real error posts
 * FailedDismissRunnable after 1.6 s, both on the icon view. Each message shown by showError
 * returns to the hint 1.6 s later through ResetHintRunnable.
 */
package com.sylarex.newthinker.account.pingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;

@SuppressWarnings("WeakerAccess")
public final class FingerprintHelper extends FingerprintManager.AuthenticationCallback{

	private Runnable resetHintRunnable = new ResetHintRunnable(this);
	private Runnable dismissRunnable;

	private final FingerprintManager fingerprintManager;
	private CancellationSignal cancellationSignal;
	/**
	 * stopListening sets this before cancelling, so onAuthenticationError neither shows an error
	 * nor schedules a failure for a cancel it caused.
	 */
	private boolean cancelled;

	final ImageView iconView;
	final TextView statusView;
	final FingerprintCallback callback;

	FingerprintHelper(FingerprintManager fingerprintManager, ImageView iconView, TextView statusView, FingerprintCallback onFingerprintCallback) {
		this.fingerprintManager = fingerprintManager;
		this.iconView = iconView;
		this.statusView = statusView;
		this.callback = onFingerprintCallback;
	}

	public final void startListening(FingerprintManager.CryptoObject cryptoObject) {
		// A result that stopListening held back when the dialog paused is delivered now.
		if (this.dismissRunnable != null) {
			this.iconView.post(this.dismissRunnable);
			return;
		}
		// With no sensor or no enrolled fingerprint, this returns without scanning and without
		// calling the callback, so the dialog stays open with no result.
		boolean supported = this.fingerprintManager.isHardwareDetected()  && this.fingerprintManager.hasEnrolledFingerprints();
		if (!supported) {
			return;
		}
		// A new signal is needed for each scan because a cancelled CancellationSignal stays
		// cancelled.
		this.cancellationSignal = new CancellationSignal();
		this.cancelled = false;
		this.fingerprintManager.authenticate(cryptoObject, this.cancellationSignal, 0, this, null);
		this.iconView.setImageResource(R.drawable.ic_fp_40px);
	}

	public final void stopListening() {
		if(this.cancellationSignal != null) {
			this.cancelled = true;
			// Removing the posted dismiss stops the callback from running while the dialog is
			// paused.
			this.iconView.removeCallbacks(this.dismissRunnable);
			this.cancellationSignal.cancel();
			this.cancellationSignal = null;
		}
	}

	@Override
	public final void onAuthenticationError(int errMsgId, CharSequence errString) {
		if (!this.cancelled) {
			this.showError(errString);
			this.dismissRunnable = new FailedDismissRunnable(this);
			// Example: an error at t = 0 shows its message, and at 1.6 s both the hint reset and
			// onFailed run.
			this.iconView.postDelayed(this.dismissRunnable, 1600L);
		}
	}

	@Override
	public final void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
		// Help messages only update the text; the scan goes on and no result is reported.
		this.showError(helpString);
	}

	@Override
	public final void onAuthenticationFailed() {
		// A fingerprint that is not recognised also leaves the scan running, so the user can
		// retry.
		this.showError(iconView.getResources().getString(R.string.fingerprint_not_recognized));
	}

	@Override
	public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
		// Cancels any pending hint reset, so the success message is not replaced by the hint
		// before the dialog closes.
		this.statusView.removeCallbacks(this.resetHintRunnable);
		this.iconView.setImageResource(R.drawable.ic_fingerprint_success);
		this.statusView.setTextColor(this.statusView.getResources().getColor(R.color.success_color, null));
		this.statusView.setText(this.statusView.getResources().getString(R.string.fingerprint_success));
		this.dismissRunnable = new SucceededDismissRunnable(this);
		this.iconView.postDelayed(this.dismissRunnable, 1300L);
	}

	private void showError(CharSequence error) {
		this.iconView.setImageResource(R.drawable.ic_fingerprint_error);
		this.statusView.setText(error);
		this.statusView.setTextColor(this.statusView.getResources().getColor(R.color.warning_color, null));
		// Removing before posting makes repeated errors restart the 1.6 s timer instead of
		// stacking resets.
		this.statusView.removeCallbacks(this.resetHintRunnable);
		this.statusView.postDelayed(this.resetHintRunnable, 1600L);
	}

	public interface FingerprintCallback {
		void onSucceeded();
		void onFailed();
	}
}
