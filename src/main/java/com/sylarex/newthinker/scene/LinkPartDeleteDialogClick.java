/*
 * Confirms deletion on the location-part screen. It removes no data itself: it only returns result
 * code 12 to the caller and closes the screen.
 */
package com.sylarex.newthinker.scene;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class LinkPartDeleteDialogClick extends OnDialogBtnClickListenerImp {
    final LinkPartItemClick parent;

    LinkPartDeleteDialogClick(LinkPartItemClick parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        parent.activity.setResult(12);
        parent.activity.finish();
    }
}
