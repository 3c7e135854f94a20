/*
 * Switch handler for the step-three Wi-Fi password field: checked shows the text plainly,
 * unchecked masks it, and the cursor is then placed at the end, e.g. position 8 for an 8-character
 * password.
 */
package com.ixretro.fragment;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class WifiPwdToggleListener implements CompoundButton.OnCheckedChangeListener {
	final DoorBellAddGuideStepThreeFrg frg;

	WifiPwdToggleListener(DoorBellAddGuideStepThreeFrg frg) {
		this.frg = frg;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
            frg.wifiPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            frg.wifiPwdEdit.setSelection(frg.wifiPwdEdit.getText().length());
		} else {
            frg.wifiPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            frg.wifiPwdEdit.setSelection(frg.wifiPwdEdit.getText().length());
		}
	}
}
