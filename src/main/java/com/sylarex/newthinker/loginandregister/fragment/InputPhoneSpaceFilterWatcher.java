/*
 * Keeps spaces out of InputPhoneNumber's phone field: whenever the text holds a space, it is
 * rebuilt without any and written back.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class InputPhoneSpaceFilterWatcher implements TextWatcher {
    final InputPhoneNumber inputPhoneFragment;

    InputPhoneSpaceFilterWatcher(InputPhoneNumber inputPhoneNumber) {
        this.inputPhoneFragment = inputPhoneNumber;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Strip spaces from the input
        if (s.toString().contains(" ")) {
            // Splitting on single spaces and joining the pieces drops every space, so a pasted
            // "139 1234 5678" becomes "13912345678". setText fires this watcher again, but the new
            // text has no space, so it stops.
            String[] parts = s.toString().split(" ");
            String noSpaces = "";
            for (int i = 0; i < parts.length; i++) {
                noSpaces += parts[i];
            }
            inputPhoneFragment.phoneEdit.setText(noSpaces);
            // The cursor goes back to where the edit began, so typing a space after five digits
            // (start 5) leaves it after the fifth digit.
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
