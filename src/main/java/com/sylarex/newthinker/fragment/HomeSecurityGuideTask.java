/*
 * Runnable that writes false to the home security guide preference key, then shows that guide on
 * the HomeFragment's security guide layout, passing null as the third argument.
 */
package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.utils.GuideViewUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;

//首页安防设置引导任务
final class HomeSecurityGuideTask implements Runnable{

    private final HomeFragment fragment;

    HomeSecurityGuideTask(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public final void run() {
        SharePrefUtil.putBoolean(fragment.activity, "home_security_set_first", false);
        GuideViewUtils.showHomeSecurityGuide(fragment.activity, fragment.secutityGuideLayout, null);
    }

}
