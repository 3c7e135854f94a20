/*
 * Handles the toolbar back button on the scene detail screen: with unsaved edits it asks for
 * confirmation before leaving, otherwise it closes the screen at once.
 */
package com.sylarex.newthinker.scene;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;

final class SceneDetailLeftListener implements CommonToolbar.LeftListener {
    final SceneInfoDetialAty activity;

    SceneDetailLeftListener(SceneInfoDetialAty activity) {
        this.activity = activity;
    }

    @Override
    public final void leftClick() {
        if (this.activity.modified) {
            // The confirm button goes to SceneExitConfirmListener, which finishes the activity; no
            // handler is passed for the other button.
            DialogUtils.showAlertDialog(this.activity.context, R.string.text_cancel_edit_scene, DialogType.Common, new SceneExitConfirmListener(this), null, true, R.string.text_confirm, R.string.text_cancel);
        } else {
            this.activity.finish();
        }

    }
}
