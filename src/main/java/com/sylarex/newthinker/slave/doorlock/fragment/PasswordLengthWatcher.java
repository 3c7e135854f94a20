/*
 * Turns the owning fragment's next button on once the password field holds four or more
 * characters, and off again below that, on every text change.
 */
package com.sylarex.newthinker.slave.doorlock.fragment;

import com.sylarex.newthinker.interfaceimp.TextWatcherImp;

final class PasswordLengthWatcher extends TextWatcherImp {
    final SetDoorLockAppPasswordSecondFrg fragment;

    PasswordLengthWatcher(SetDoorLockAppPasswordSecondFrg setDoorLockAppPasswordSecondFrg) {
        fragment = setDoorLockAppPasswordSecondFrg;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() >= 4) {
            fragment.nextButton.setEnabled(true);
        } else {
            fragment.nextButton.setEnabled(false);
        }
    }
}
