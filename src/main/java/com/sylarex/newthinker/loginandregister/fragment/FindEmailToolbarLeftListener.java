/*
 * Handles the toolbar's left button on the email page by hiding the soft keyboard tied to the
 * email field and then returning the pager to its first page.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import com.sylarex.newthinker.view.CommonToolbar;

final class FindEmailToolbarLeftListener implements CommonToolbar.LeftListener {
    final FindEmailPWDFrg emailFragment;

    FindEmailToolbarLeftListener(FindEmailPWDFrg fragment) {
        emailFragment = fragment;
    }

    @Override
    public void leftClick() {
        emailFragment.inputMethodManager.hideSoftInputFromWindow(emailFragment.emailEdit.getWindowToken(), 2);
        emailFragment.viewPager.setCurrentItem(0);
    }
}
