/*
 * Back-arrow handler for ConnectIsOKFrg that stops pending work before returning to pager page 2.
 */
package com.sylarex.newthinker.config.fragment;

import com.sylarex.newthinker.config.ThinkerConfig;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;

final class ConnectIsOKLeftListener implements CommonToolbar.LeftListener {
    final ConnectIsOKFrg fragment;

    ConnectIsOKLeftListener(ConnectIsOKFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void leftClick() {
        // Stops native discovery only while the fragment marks it active. The flag is cleared
        // first, so a repeated press does not stop discovery twice.
        if (fragment.discovering) {
            fragment.discovering = false;
            GlobalData.soLib.guideHandle.stopDiscoverDevice();
        }
        ((ThinkerConfig) fragment.activity).handler.removeCallbacks(((ThinkerConfig) fragment.activity).timeoutTask);
        // The activity's timeoutTask is removed before switching pages, so that timeout cannot
        // fire after the user has left this page.
        fragment.viewPager.setCurrentItem(2);
    }
}
