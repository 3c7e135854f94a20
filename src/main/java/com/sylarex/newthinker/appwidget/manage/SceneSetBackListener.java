/*
 * Toolbar left-button handler for the scene setup screen; each click is passed to the activity's
 * confirmExit.
 */
package com.sylarex.newthinker.appwidget.manage;

import com.sylarex.newthinker.view.CommonToolbar;

final class SceneSetBackListener implements CommonToolbar.LeftListener {
    final WidgetSceneSetActivity activity;

    SceneSetBackListener(WidgetSceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void leftClick() {
        activity.confirmExit();
    }


}
