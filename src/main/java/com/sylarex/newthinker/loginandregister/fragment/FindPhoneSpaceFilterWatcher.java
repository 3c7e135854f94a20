/*
 * Keeps spaces out of FindPhonePWDFrg's phone field: any text holding a space is rebuilt without
 * it and written back.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class FindPhoneSpaceFilterWatcher implements TextWatcher {
    final FindPhonePWDFrg phoneFragment;

    FindPhoneSpaceFilterWatcher(FindPhonePWDFrg fragment) {
        phoneFragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Strip spaces from the input
        if (s.toString().contains(" ")) {
            // Splitting on single spaces and joining the pieces drops every space, so "138 0013"
            // becomes "1380013". The setText below fires this watcher once more, but the text then
            // has no space, so it stops.
            String[] parts = s.toString().split(" ");
            String noSpaces = "";
            for (int i = 0; i < parts.length; i++) {
                noSpaces += parts[i];
            }
            phoneFragment.phoneEdit.setText(noSpaces);
            // The cursor returns to where the edit began, so typing a space after three digits
            // (start 3) leaves it after the third digit.
            phoneFragment.phoneEdit.setSelection(start);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void afterTextChanged(Editable s) {
    }
}
