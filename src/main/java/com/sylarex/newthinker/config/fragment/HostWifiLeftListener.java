/*
 * Toolbar back-arrow handler for HostWifiConfigFrg that moves the fragment's view pager to page
 * index 1.
 */
package com.sylarex.newthinker.config.fragment;

import com.sylarex.newthinker.view.CommonToolbar;

final class HostWifiLeftListener implements CommonToolbar.LeftListener {
    final HostWifiConfigFrg fragment;

    HostWifiLeftListener(HostWifiConfigFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void leftClick() {
        fragment.viewPager.setCurrentItem(1);
    }
}
