/*
 * Runnable that writes false to the scene edit guide preference key, then shows that guide
 * anchored on the fragment toolbar's edit button, looked up when run executes.
 */
package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.utils.GuideViewUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;

//场景列表编辑下，引导提示
final class SceneEditGuideTask implements Runnable{

    private final SceneFragment fragment;

    SceneEditGuideTask(SceneFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public final void run() {
        SharePrefUtil.putBoolean(fragment.activity, "scence_edit_first", false);
        GuideViewUtils.showScenceEditGuide(fragment.activity, fragment.toolbar.getEditBtn());
    }

}
