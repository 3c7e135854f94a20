/*
 * Text watcher on the step-three Wi-Fi name field: after each edit it stores whether this field is
 * empty in the fragment's pwdEmpty flag. It then enables the next button with the selected color
 * only when both pwdEmpty and ssidEmpty are false, and otherwise disables and greys it.
 */
package com.ixretro.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.chiding.home.R;

final class WifiNameWatcher implements TextWatcher {

	final DoorBellAddGuideStepThreeFrg frg;

	WifiNameWatcher(DoorBellAddGuideStepThreeFrg frg) {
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
		if (!frg.pwdEmpty && !frg.ssidEmpty) {
			frg.nextButton.setEnabled(true);
			frg.nextButton.setTextColor(frg.getResources().getColor(R.color.tab_text_color_sel));
		} else {
			frg.nextButton.setEnabled(false);
            frg.nextButton.setTextColor(frg.getResources().getColor(R.color.gray_text));
		}
	}
}
