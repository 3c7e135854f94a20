/*
 * A dialog that runs fingerprint authentication through FingerprintHelper and reports the outcome
 * as local broadcasts. onCreateView builds the helper, onResume starts listening and onPause stops
 * it. The helper then calls onSucceeded or onFailed, and both end by dismissing the dialog. The
 * mode field decides the outcome: on success, mode 1 sends FingerprintAuthenticatedOk, and modes 2
 * and 3 save use_fingerprint_key as true or false and send their own action. On failure or cancel,
 * every mode other than 1 sends SetFingerprintAuthenticatedFail.
 */
package com.sylarex.newthinker.account.pingerprint;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.SharePrefUtil;

/**
 * A dialog which uses fingerprint APIs to authenticate the user.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment
		implements TextView.OnEditorActionListener, FingerprintHelper.FingerprintCallback {

	private Button cancelButton;

	private FingerprintManager.CryptoObject cryptoObject;
	private FingerprintHelper fingerprintHelper;
	private Context hostContext;

	/**
	 * onSucceeded also handles mode 3, which clears the saved flag. Nothing in this class changes
	 * the value after this default, so the creator must set it before the dialog is shown.
	 */
	int mode = 1;// 1 登录验证  2 开启指纹验证
	private String logTag = "FingerprintAuthentication";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance, and so its mode, when the activity is re-created; the view and
		// helper are still rebuilt in onCreateView.
		setRetainInstance(true);
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().setTitle(getString(R.string.sign_in));
		View v = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);

		cancelButton = (Button) v.findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new CancelButtonListener(this));

		// hostContext is already set here, because onAttach runs before onCreateView.
		fingerprintHelper = new FingerprintHelper(
				hostContext.getSystemService(FingerprintManager.class),
				(ImageView) v.findViewById(R.id.fingerprint_icon),
				(TextView) v.findViewById(R.id.fingerprint_status),
				this);
		// Taps outside the dialog are ignored, so it closes only through the cancel button or a
		// helper callback.
		getDialog().setCanceledOnTouchOutside(false);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A fresh scan starts on each resume, or a result held back during the pause is delivered.
		fingerprintHelper.startListening(cryptoObject);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Releases the sensor while the dialog is hidden; a success or error posted but not yet
		// run is kept for the next onResume.
		fingerprintHelper.stopListening();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Stored for building the helper, broadcasting and saving preferences.
		hostContext = getActivity();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		Log.e(logTag, " onEditorAction::::::::::" + actionId);
		if (actionId == 2) {
			Log.e(logTag, "指纹验证失败，请输入密码");
			return true;
		}
		return false;
	}

	@Override
	public final void onSucceeded() {
		Log.e(logTag, "onAuthenticated::::::::::::");
		switch (mode) {
			case 1:
				broadcastAction("FingerprintAuthenticatedOk");
				break;
			case 2:
				SharePrefUtil.saveBoolean(hostContext, "use_fingerprint_key", true);
				broadcastAction("OpenFingerprintAuthenticated");
				break;
			case 3:
				SharePrefUtil.saveBoolean(hostContext, "use_fingerprint_key", false);
				broadcastAction("CloseFingerprintAuthenticated");
				break;
			default:
				break;
		}
		// Dismisses in every mode, including unknown ones, which broadcast nothing.
		dismiss();
	}

	/**
	 * Sends an action-only Intent through LocalBroadcastManager, so only receivers registered in
	 * this app's process for that action string get it. CancelButtonListener uses it as well.
	 */
	final void broadcastAction(String _action) {
		Intent itAction = new Intent(_action);
		LocalBroadcastManager.getInstance(hostContext).sendBroadcast(itAction);
	}

	@Override
	public final void onFailed() {

		Log.e(logTag, "指纹验证失败，请输入密码");
		if (mode != 1) {
			broadcastAction("SetFingerprintAuthenticatedFail");
		}
		dismiss();
	}

}
