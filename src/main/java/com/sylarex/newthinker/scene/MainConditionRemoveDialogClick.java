/*
 * Confirm handler of the remove dialog. It deletes the condition at the row captured when the
 * dialog was built, then refreshes the list.
 */
package com.sylarex.newthinker.scene;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class MainConditionRemoveDialogClick extends OnDialogBtnClickListenerImp {
    final MainConditionListActivity activity;
    final int position;

    MainConditionRemoveDialogClick(MainConditionListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // The stored index assumes conditions has not changed since the dialog opened. An index
        // past the end would throw IndexOutOfBoundsException.
        activity.conditions.remove(position);
        // The wrapper adapter is notified so the removed row disappears from the list.
        activity.wrapper.notifyDataSetChanged();
    }
}
