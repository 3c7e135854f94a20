/*
 * Keeps the pay button clickable only while the user protocol box is checked, by copying the
 * checked state into setClickable.
 */
package com.sylarex.newthinker.phonealarm.fragment;

import android.widget.CompoundButton;

final class ProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AlarmExpensesFrg fragment;

    ProtocolCheckListener(AlarmExpensesFrg alarmExpensesFrg) {
        fragment = alarmExpensesFrg;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.payButton.setClickable(isChecked);
    }
}
