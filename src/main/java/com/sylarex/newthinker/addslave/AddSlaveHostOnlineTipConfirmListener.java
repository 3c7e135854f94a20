/*
 * Confirm button listener for the online tip shown for offline slave hosts. It keeps the creating
 * item click listener and otherwise relies on the base class.
 */
package com.sylarex.newthinker.addslave;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class AddSlaveHostOnlineTipConfirmListener extends OnDialogBtnClickListenerImp {
    final AddSlaveHostItemClickListener parent;
    AddSlaveHostOnlineTipConfirmListener(AddSlaveHostItemClickListener parent) {
        this.parent = parent;
    }
}
