/*
 * Text watcher on the step-four admin password field: after each edit it records in the fragment's
 * pwdEmpty flag whether the field is empty, then disables and greys the next button when empty, or
 * enables it with the selected color otherwise.
 */
package com.ixretro.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.chiding.home.R;

final class AdminPwdWatcher implements TextWatcher {
	final DoorBellAddGuideStepFourFrg frg;

	AdminPwdWatcher(DoorBellAddGuideStepFourFrg frg) {
		this.frg = frg;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (s.length() <= 0) {
            frg.pwdEmpty = true;
		} else {
            frg.pwdEmpty = false;
		}
		if (frg.pwdEmpty) {
            frg.nextButton.setEnabled(false);
            frg.nextButton.setTextColor(frg.getResources().getColor(R.color.gray_text));
		} else {
            frg.nextButton.setEnabled(true);
            frg.nextButton.setTextColor(frg.getResources().getColor(R.color.tab_text_color_sel));
		}
	}
}
