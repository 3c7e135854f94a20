/*
 * Keeps spaces out of FindEmailPWDFrg's email field: whenever the text holds a space, it is
 * rebuilt without any and written back.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class FindEmailSpaceFilterWatcher implements TextWatcher {
    final FindEmailPWDFrg emailFragment;

    FindEmailSpaceFilterWatcher(FindEmailPWDFrg fragment) {
        emailFragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Strip spaces from the input
        if (s.toString().contains(" ")) {
            // Splitting on single spaces and joining the pieces drops every space, so "a b c"
            // becomes "abc". setText fires this watcher again, but the new text has no space, so
            // it stops there.
            String[] parts = s.toString().split(" ");
            String noSpaces = "";
            for (int i = 0; i < parts.length; i++) {
                noSpaces += parts[i];
            }
            emailFragment.emailEdit.setText(noSpaces);
            // The cursor is put where the edit began, so typing a space after "ab" (start 2)
            // leaves it after "b".
            emailFragment.emailEdit.setSelection(start);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void afterTextChanged(Editable s) {
    }
}
