/*
 * Toolbar left-button handler that forwards the click to the add-security activity's confirmExit,
 * so leaving follows whatever that method decides.
 */
package com.sylarex.newthinker.activity;

import com.sylarex.newthinker.view.CommonToolbar;

final class SecurityLeftClickListener implements CommonToolbar.LeftListener {

    final AddSecurityActivity activity;

    SecurityLeftClickListener(AddSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void leftClick() {
        this.activity.confirmExit();
    }
}
