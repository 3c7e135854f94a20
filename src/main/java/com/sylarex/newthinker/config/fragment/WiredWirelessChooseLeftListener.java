/*
 * Toolbar back-arrow handler for WiredWirelessChooseFrg that returns the fragment's pager to its
 * first page, index 0.
 */
package com.sylarex.newthinker.config.fragment;

import com.sylarex.newthinker.view.CommonToolbar;

final class WiredWirelessChooseLeftListener implements CommonToolbar.LeftListener {
    final WiredWirelessChooseFrg fragment;

    WiredWirelessChooseLeftListener(WiredWirelessChooseFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void leftClick() {
        fragment.pager.setCurrentItem(0);
    }
}
