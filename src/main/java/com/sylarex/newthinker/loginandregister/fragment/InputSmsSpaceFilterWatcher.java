/*
 * Keeps spaces out of InputSMSFrg's code field: whenever the text holds a space, it is rebuilt
 * without any and written back.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class InputSmsSpaceFilterWatcher implements TextWatcher {
    final InputSMSFrg inputSmsFragment;

    InputSmsSpaceFilterWatcher(InputSMSFrg fragment) {
        inputSmsFragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Strip spaces from the input
        if (s.toString().contains(" ")) {
            // Splitting on single spaces and joining the pieces drops every space, so "12 34"
            // becomes "1234". setText fires this watcher again, but the new text has no space, so
            // it stops.
            String[] parts = s.toString().split(" ");
            String noSpaces = "";
            for (int i = 0; i < parts.length; i++) {
                noSpaces += parts[i];
            }
            inputSmsFragment.codeEdit.setText(noSpaces);
            // The cursor is put where the edit began, so typing a space after "12" (start 2)
            // leaves it after "2".
            inputSmsFragment.codeEdit.setSelection(start);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void afterTextChanged(Editable s) {
    }
}
