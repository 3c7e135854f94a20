/*
 * Ties the pay button to a checkbox: the button can be clicked only while the box is checked, and
 * unchecking turns that off again.
 */
package com.sylarex.newthinker.phonealarm;

import android.widget.CompoundButton;

final class AlarmExpensesCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AlarmExpensesAty owner;

    AlarmExpensesCheckListener(AlarmExpensesAty owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.payButton.setClickable(isChecked);
    }
}
