package com.sylarex.newthinker.loginandregister.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Removes every space typed or pasted into the email field of FindEmailPWDFrg.
 */
final class FindEmailSpaceFilterWatcher implements TextWatcher {
    final FindEmailPWDFrg emailFragment;

    FindEmailSpaceFilterWatcher(FindEmailPWDFrg fragment) {
        emailFragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Strip spaces from the input
        if (s.toString().contains(" ")) {
            // For example, "a b" becomes "ab". Empty pieces from runs of spaces add nothing.
            String[] str = s.toString().split(" ");
            String str2 = "";
            for (int i = 0; i < str.length; i++) {
                str2 += str[i];
            }
            // setText runs this watcher again, but the new text has no spaces, so it stops there.
            emailFragment.emailEdit.setText(str2);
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
