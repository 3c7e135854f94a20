/*
 * Clears scence_excute_first and scence_edit_first, then shows the scene-execute guide on the
 * first scene row with the toolbar's edit button as a second anchor.
 */
package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.utils.GuideViewUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;

final class SceneExecuteEditGuideRunnable implements Runnable {
    final SceneFragment fragment;

    SceneExecuteEditGuideRunnable(SceneFragment sceneFragment) {
        fragment = sceneFragment;
    }

    @Override
    public final void run() {
        SharePrefUtil.putBoolean(fragment.activity, "scence_excute_first", false);
        SharePrefUtil.putBoolean(fragment.activity, "scence_edit_first", false);
        GuideViewUtils.showScenceExcuteGuide(fragment.activity,
                fragment.sceneList.getChildAt(0),
                fragment.toolbar.getEditBtn());
    }
}
