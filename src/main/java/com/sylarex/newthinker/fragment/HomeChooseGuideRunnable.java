/*
 * Shows the home-choose guide anchored on the fragment's home image, after setting
 * home_choose_first to false in preferences.
 */
package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.utils.GuideViewUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;

final class HomeChooseGuideRunnable implements Runnable {
    final HomeFragment fragment;

    HomeChooseGuideRunnable(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void run() {
        SharePrefUtil.putBoolean(fragment.activity, "home_choose_first", false);
        GuideViewUtils.showHomeChooseGuide(fragment.activity,
                fragment.homeImage,
                null, null);
    }
}
