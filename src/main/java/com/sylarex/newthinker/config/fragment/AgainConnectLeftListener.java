/*
 * Toolbar back-arrow handler for AgainConnectFrg that moves the fragment's view pager to page
 * index 4.
 */
package com.sylarex.newthinker.config.fragment;

import com.sylarex.newthinker.view.CommonToolbar;

final class AgainConnectLeftListener implements CommonToolbar.LeftListener {
    final AgainConnectFrg fragment;

    AgainConnectLeftListener(AgainConnectFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void leftClick() {
        fragment.viewPager.setCurrentItem(4);
    }
}
