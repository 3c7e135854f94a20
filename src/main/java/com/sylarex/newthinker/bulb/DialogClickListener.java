/*
 * Keeps a reference to the activity and inherits all dialog button handling from
 * OnDialogBtnClickListenerImp, overriding nothing.
 */
package com.sylarex.newthinker.bulb;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class DialogClickListener extends OnDialogBtnClickListenerImp {
    final SmartBulbControlActivity activity;

    DialogClickListener(SmartBulbControlActivity activity) {
        this.activity = activity;
    }
}
