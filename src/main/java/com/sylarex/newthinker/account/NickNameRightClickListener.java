/*
 * Handles the right-hand toolbar action in NickNameModifyActivity by finishing the activity, which
 * closes the screen.
 */
package com.sylarex.newthinker.account;

import com.sylarex.newthinker.view.CommonToolbar;

final class NickNameRightClickListener
        implements CommonToolbar.RightListener {
    final NickNameModifyActivity activity;

    NickNameRightClickListener(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        this.activity.finish();
    }
}
