/*
 * Runs when the user confirms leaving an edited scene: after the base handler runs, it finishes
 * the activity reached through the parent toolbar listener without sending any save request.
 */
package com.sylarex.newthinker.scene;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class SceneExitConfirmListener extends OnDialogBtnClickListenerImp {
    final SceneDetailLeftListener parentListener;

    SceneExitConfirmListener(SceneDetailLeftListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        this.parentListener.activity.finish();
    }
}
