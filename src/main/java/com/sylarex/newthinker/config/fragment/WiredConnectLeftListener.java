/*
 * Toolbar back-arrow handler for WiredConnectFrg that moves the fragment's view pager to page
 * index 1.
 */
package com.sylarex.newthinker.config.fragment;

import com.sylarex.newthinker.view.CommonToolbar;

final class WiredConnectLeftListener implements CommonToolbar.LeftListener {
    final WiredConnectFrg fragment;

    WiredConnectLeftListener(WiredConnectFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void leftClick() {
        fragment.viewPager.setCurrentItem(1);
    }
}
