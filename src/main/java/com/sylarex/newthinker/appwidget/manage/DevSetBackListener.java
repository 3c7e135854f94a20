/*
 * Toolbar left-button handler for the device setup screen; each click is passed to the activity's
 * confirmExit.
 */
package com.sylarex.newthinker.appwidget.manage;

import com.sylarex.newthinker.view.CommonToolbar;

final class DevSetBackListener implements CommonToolbar.LeftListener {
    final WidgetDevSetActivity activity;

    DevSetBackListener(WidgetDevSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void leftClick() {
        activity.confirmExit();
    }
}
