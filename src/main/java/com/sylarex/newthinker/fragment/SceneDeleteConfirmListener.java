/*
 * Confirm handler for scene deletion: it calls deleteScenes, leaves edit mode and refreshes the
 * adapter's edit state, in that order.
 */
package com.sylarex.newthinker.fragment;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class SceneDeleteConfirmListener extends OnDialogBtnClickListenerImp {
    final SceneEditClickListener parent;

    SceneDeleteConfirmListener(SceneEditClickListener clickListener) {
        parent = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dia, int which) {
        super.onClick(dia, which);
        // Deletion runs before exitEditMode, so it still sees the edit state that existed when the
        // dialog was confirmed.
        parent.fragment.deleteScenes();
        parent.fragment.exitEditMode();
        parent.fragment.sceneAdapter.setEdit(parent.fragment.inEditMode, parent.fragment.editType);
    }
}
