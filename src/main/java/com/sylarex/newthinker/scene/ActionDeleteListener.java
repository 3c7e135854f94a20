package com.sylarex.newthinker.scene;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

/**
 * Action删除的点击响应.
 */
final class ActionDeleteListener extends OnDialogBtnClickListenerImp {

    final SceneActionListActivity activity;

    final int position;

    ActionDeleteListener(SceneActionListActivity sceneactionlistactivity, int i) {
        activity = sceneactionlistactivity;
        position = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // For security edits, GlobalData.editActions and activity.actions are removed at the
        // same index, so position must be valid in both. Scene edits touch only
        // macroFullInfo.mActions.
        if (activity.fromSecurity) {
            GlobalData.editActions.remove(position);
            activity.actions.remove(position);
            SceneActionListActivity.refreshActionList(activity);
        } else {
            GlobalData.macroFullInfo.mActions.remove(position);
        }
        activity.reloadActions();
    }
}
