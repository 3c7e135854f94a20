/*
 * Handles the cancel button of SecurityRemoteAty's dialog. When the dialog came from a safe-mode
 * change, it also resets the safe-mode switch.
 */
package com.sylarex.newthinker.slave;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class SafeModeCancelDialogListener extends OnDialogBtnClickListenerImp {
    private final SecurityRemoteAty activity;
    private final boolean isSafeModeChange;
    private final boolean previousSafeMode;

    SafeModeCancelDialogListener(SecurityRemoteAty activity, boolean changed, boolean previousSafeMode) {
        super();
        this.activity = activity;
        this.isSafeModeChange = changed;
        this.previousSafeMode = previousSafeMode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        if (isSafeModeChange) {
            // The stored value is negated here. For example, passing true leaves the switch
            // unchecked and passing false leaves it checked.
            activity.safeSwitch.setChecked(!previousSafeMode);
        }
    }
}
