/*
 * Shows the home-choose guide with the security guide layout as a second anchor. Both
 * home_choose_first and home_security_set_first are cleared before it is displayed.
 */
package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.utils.GuideViewUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;

final class HomeChooseSecurityGuideRunnable implements Runnable {
    final HomeFragment fragment;

    HomeChooseSecurityGuideRunnable(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void run() {
        SharePrefUtil.putBoolean(fragment.activity, "home_choose_first", false);
        SharePrefUtil.putBoolean(fragment.activity, "home_security_set_first", false);
        GuideViewUtils.showHomeChooseGuide(
                fragment.activity,
                fragment.homeImage,
                fragment.secutityGuideLayout, null);
    }
}
