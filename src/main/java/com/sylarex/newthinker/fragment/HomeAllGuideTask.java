/*
 * Runnable that writes false to three home guide preference keys, then shows the combined home
 * choose guide over views taken from the HomeFragment it holds.
 */
package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.utils.GuideViewUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;

final class HomeAllGuideTask implements Runnable{

    private final HomeFragment fragment;

    HomeAllGuideTask(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public final void run() {
        SharePrefUtil.putBoolean(fragment.activity, "home_choose_first", false);
        SharePrefUtil.putBoolean(fragment.activity, "home_security_set_first", false);
        SharePrefUtil.putBoolean(fragment.activity, "home_quick_set_first", false);
        // The views are read from the fragment when run executes, not when the task is built, so
        // they must exist by then.
        GuideViewUtils.showHomeChooseGuide(fragment.activity, fragment.homeImage, fragment.secutityGuideLayout, fragment.itemList.getChildAt(0));
    }

}
