/*
 * Sets the background of InputPhoneNumber's next button from a check box's state each time it
 * changes: checked gives the orange selector, unchecked gives the unclick background, so the
 * button's look always follows the box.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import android.widget.CompoundButton;

import com.sylarex.newthinker.R;

final class InputPhoneCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final InputPhoneNumber inputPhoneFragment;

    InputPhoneCheckedChangeListener(InputPhoneNumber inputPhoneNumber) {
        this.inputPhoneFragment = inputPhoneNumber;
    }

    @Override
    public void onCheckedChanged(CompoundButton group, boolean isChecked) {
        if (isChecked) {
            inputPhoneFragment.nextButton.setBackgroundDrawable(inputPhoneFragment.getResources().getDrawable(R.drawable.orange_button_selector));
        } else {
            inputPhoneFragment.nextButton.setBackgroundDrawable(inputPhoneFragment.getResources().getDrawable(R.drawable.background_button_unclick));
        }
    }
}
