package com.sylarex.newthinker.loginandregister.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Removes every space from phoneEdit in InputPhoneNumber.
 */
final class InputPhoneSpaceFilterWatcher implements TextWatcher {
    final InputPhoneNumber inputPhoneFragment;

    InputPhoneSpaceFilterWatcher(InputPhoneNumber inputPhoneNumber) {
        this.inputPhoneFragment = inputPhoneNumber;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Strip spaces from the input
        if (s.toString().contains(" ")) {
            // For example, "12 34" becomes "1234". Runs of spaces give empty pieces that add
            // nothing.
            String[] str = s.toString().split(" ");
            String str2 = "";
            for (int i = 0; i < str.length; i++) {
                str2 += str[i];
            }
            // The second pass through this watcher finds no spaces and does nothing.
            inputPhoneFragment.phoneEdit.setText(str2);
            inputPhoneFragment.phoneEdit.setSelection(start);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
