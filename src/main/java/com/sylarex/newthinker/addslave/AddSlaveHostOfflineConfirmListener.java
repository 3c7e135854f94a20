/*
 * Confirm button listener for the offline host message. It only keeps the item click listener that
 * created it and adds nothing to the base class behavior.
 */
package com.sylarex.newthinker.addslave;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class AddSlaveHostOfflineConfirmListener extends OnDialogBtnClickListenerImp {
    final AddSlaveHostItemClickListener parent;
    AddSlaveHostOfflineConfirmListener(AddSlaveHostItemClickListener parent) {
        this.parent = parent;
    }
}
