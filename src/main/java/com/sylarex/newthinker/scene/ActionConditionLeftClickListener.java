/*
 * Handles the toolbar's left button on the action/condition editor, closing the screen with result
 * 12 either at once or, when there are unsaved edits, only after the user confirms in a message
 * dialog.
 */
package com.sylarex.newthinker.scene;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;

final class ActionConditionLeftClickListener implements CommonToolbar.LeftListener {
    final AddSceneActionCondition condition;

    ActionConditionLeftClickListener(AddSceneActionCondition condition) {
        this.condition = condition;
    }

    @Override
    public void leftClick() {
        // The dialog's confirm goes through ActionConditionExitDialogListener, which sets the same
        // result 12 as the else branch below.
        if (condition.dataChanged) {
            DialogUtils.showMessageDialog(
                    condition.context ,
                    condition.getResources().getString(R.string.text_none_save_tip),
                    DialogType.Common,
                    new ActionConditionExitDialogListener(this),
                    true,
                    R.string.text_confirm);
        } else {
            condition.setResult(12);
            condition.finish();
        }
    }
}
