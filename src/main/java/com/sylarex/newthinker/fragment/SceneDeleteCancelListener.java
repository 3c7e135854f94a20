/*
 * Cancel handler for the scene delete confirmation: it leaves edit mode without deleting, then
 * sends the fragment's edit flag and type to the adapter.
 */
package com.sylarex.newthinker.fragment;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class SceneDeleteCancelListener extends OnDialogBtnClickListenerImp {
    final SceneEditClickListener parent;

    SceneDeleteCancelListener(SceneEditClickListener clickListener) {
        parent = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dia, int which) {
        super.onClick(dia, which);
        parent.fragment.exitEditMode();
        // This runs after exitEditMode, so setEdit reads the flag and type as exitEditMode left
        // them.
        parent.fragment.sceneAdapter.setEdit(parent.fragment.inEditMode, parent.fragment.editType);
    }
}
