/*
 * Toolbar back handler for the action list screen: it asks for confirmation only when there are
 * unsaved changes and the screen was opened for security editing or with a slaveType extra;
 * otherwise it finishes at once with result 12.
 */
package com.sylarex.newthinker.scene;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;

final class SceneBackClickListener implements CommonToolbar.LeftListener {

    final SceneActionListActivity activity;

    SceneBackClickListener(SceneActionListActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void leftClick() {
        if ((activity.hasChanges) && ((activity.fromSecurity) || (activity.getIntent().hasExtra("slaveType")))) {
            DialogUtils.showMessageDialog(activity.context, activity.getResources().getString(R.string.text_none_save_tip), DialogType.Common,
                    new LeaveConfirmListener(this), true, R.string.text_confirm );
        } else {
            activity.setResult(12);
            activity.finish();
        }
    }
}
