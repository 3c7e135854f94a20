/*
 * Handles the toolbar's left button on InputSMSFrg by returning the pager to its first page,
 * without hiding the keyboard.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import com.sylarex.newthinker.view.CommonToolbar;

final class InputSmsToolbarLeftListener implements CommonToolbar.LeftListener {
    final InputSMSFrg inputSmsFragment;

    InputSmsToolbarLeftListener(InputSMSFrg fragment) {
        inputSmsFragment = fragment;
    }

    @Override
    public void leftClick() {
        inputSmsFragment.viewPager.setCurrentItem(0);
    }
}
