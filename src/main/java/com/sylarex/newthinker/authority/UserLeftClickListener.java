/*
 * Toolbar left-button handler that leaves AuthorityUserChooseActivity through finishWithResult, so
 * the back arrow, like the back key, returns the edited member string.
 */
package com.sylarex.newthinker.authority;

import com.sylarex.newthinker.view.CommonToolbar;

final class UserLeftClickListener implements CommonToolbar.LeftListener {

    final AuthorityUserChooseActivity activity;

    UserLeftClickListener(AuthorityUserChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void leftClick() {
        this.activity.finishWithResult();
    }
}
