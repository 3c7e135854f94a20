/*
 * Clears home_quick_set_first, then shows the quick-button guide anchored on the item list's first
 * child. getChildAt(0) returns null when the list has no children yet.
 */
package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.utils.GuideViewUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;

final class HomeQuickGuideRunnable implements Runnable {
    final HomeFragment fragment;
    HomeQuickGuideRunnable(HomeFragment homeFragment) {
        fragment=homeFragment;
    }

    @Override
    public final void run() {
        SharePrefUtil.putBoolean(fragment.activity, "home_quick_set_first", false);
        GuideViewUtils.showHomeQuickBtnGuide(fragment.activity,
                fragment.itemList.getChildAt(0));
    }
}
