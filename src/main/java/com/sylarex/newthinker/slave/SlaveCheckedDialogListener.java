/*
 * Handles a dialog button for the safe-mode prompt on GLSlaveDetail. After the base handling, it
 * can set the safe-mode switch to the opposite of the checked value it was given.
 */
package com.sylarex.newthinker.slave;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class SlaveCheckedDialogListener extends OnDialogBtnClickListenerImp {
    final GLSlaveDetail detail;
    final boolean checked;
    final boolean shouldUpdate;

    SlaveCheckedDialogListener(GLSlaveDetail detail, boolean shouldUpdate, boolean checked) {
        super();
        this.detail = detail;
        this.shouldUpdate = shouldUpdate;
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // When shouldUpdate is false, the switch is left as the user set it. When it is true and
        // checked is true, the switch is set to false, undoing the toggle.
        if (this.shouldUpdate) {
            this.detail.safeModeSwitch.setChecked(!this.checked);
        }
    }
}
