/*
 * Clears scence_excute_first and shows the scene-execute guide on the first scene row only,
 * passing null where the edit-button anchor goes.
 */
package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.utils.GuideViewUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;

final class SceneExecuteGuideRunnable implements Runnable {
    final SceneFragment fragment;

    SceneExecuteGuideRunnable(SceneFragment sceneFragment) {
        fragment = sceneFragment;
    }

    @Override
    public final void run() {
        SharePrefUtil.putBoolean(fragment.activity, "scence_excute_first", false);
        GuideViewUtils.showScenceExcuteGuide(fragment.activity,
                fragment.sceneList.getChildAt(0), null);
    }
}
