/*
 * Clears only scence_add_first and shows the scene-add guide on the toolbar's right button. It
 * passes null for the row and edit-button anchors that other variants fill in.
 */
package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.utils.GuideViewUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;

final class SceneAddGuideRunnable implements Runnable {
    final SceneFragment fragment;

    SceneAddGuideRunnable(SceneFragment sceneFragment) {
        fragment = sceneFragment;
    }

    @Override
    public final void run() {
        SharePrefUtil.putBoolean(fragment.activity, "scence_add_first", false);
        GuideViewUtils.showScenceAddGuide(
                fragment.activity, fragment.toolbar.getRightBtn(), null, null);
    }
}
