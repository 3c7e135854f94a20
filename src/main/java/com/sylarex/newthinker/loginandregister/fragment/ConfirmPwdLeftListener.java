/*
 * Toolbar back action for ConfirmPwdFrg that sends the fragment's shared pager to page 0,
 * whichever flow built the fragment.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import com.sylarex.newthinker.view.CommonToolbar;

final class ConfirmPwdLeftListener implements CommonToolbar.LeftListener {

    final ConfirmPwdFrg fragment;

    ConfirmPwdLeftListener(ConfirmPwdFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void leftClick() {
        fragment.viewPager.setCurrentItem(0);   //回退
    }
}
