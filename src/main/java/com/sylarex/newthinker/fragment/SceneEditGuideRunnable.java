/*
 * Clears the add, execute and edit first-run flags, then shows the scene-add guide anchored on the
 * toolbar's right button, the first scene row and the toolbar's edit button. Among the scene-add
 * guide calls here, only this one passes all three anchors.
 */
package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.utils.GuideViewUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;

final class SceneEditGuideRunnable implements Runnable {
    final SceneFragment fragment;

    SceneEditGuideRunnable(SceneFragment sceneFragment) {
        fragment = sceneFragment;
    }

    @Override
    public final void run() {
        SharePrefUtil.putBoolean(fragment.activity, "scence_add_first", false);
        SharePrefUtil.putBoolean(fragment.activity, "scence_excute_first", false);
        SharePrefUtil.putBoolean(fragment.activity, "scence_edit_first", false);
        GuideViewUtils.showScenceAddGuide(
                fragment.activity,
                fragment.toolbar.getRightBtn(),
                fragment.sceneList.getChildAt(0),
                fragment.toolbar.getEditBtn());
    }
}
