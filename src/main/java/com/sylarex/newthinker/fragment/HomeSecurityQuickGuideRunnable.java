/*
 * Clears home_security_set_first and home_quick_set_first, then shows the security guide anchored
 * on the security guide layout and the item list's first child. That child is null if the list is
 * still empty.
 */
package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.utils.GuideViewUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;

final class HomeSecurityQuickGuideRunnable implements Runnable {
    final HomeFragment fragment;
    HomeSecurityQuickGuideRunnable(HomeFragment homeFragment) {
        fragment=homeFragment;
    }

    @Override
    public final void run() {
        SharePrefUtil.putBoolean(fragment.activity, "home_security_set_first", false);
        SharePrefUtil.putBoolean(fragment.activity, "home_quick_set_first", false);
        GuideViewUtils.showHomeSecurityGuide(fragment.activity,
                fragment.secutityGuideLayout,
                fragment.itemList.getChildAt(0));
    }
}
