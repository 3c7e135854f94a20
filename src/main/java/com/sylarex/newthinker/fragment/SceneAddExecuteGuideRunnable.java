/*
 * Clears scence_add_first and scence_excute_first, then shows the scene-add guide on the toolbar's
 * right button together with the first scene row. getChildAt(0) yields null if the list has no
 * rows.
 */
package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.utils.GuideViewUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;

final class SceneAddExecuteGuideRunnable implements Runnable {
    final SceneFragment fragment;

    SceneAddExecuteGuideRunnable(SceneFragment sceneFragment) {
        fragment = sceneFragment;
    }

    @Override
    public final void run() {
        SharePrefUtil.putBoolean(fragment.activity, "scence_add_first", false);
        SharePrefUtil.putBoolean(fragment.activity, "scence_excute_first", false);
        GuideViewUtils.showScenceAddGuide(fragment.activity,
                fragment.toolbar.getRightBtn(),
                fragment.sceneList.getChildAt(0), null);
    }
}
