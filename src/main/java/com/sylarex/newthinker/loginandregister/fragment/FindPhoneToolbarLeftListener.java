/*
 * Handles the toolbar's left button on the phone page by hiding the soft keyboard tied to the
 * phone field and then returning the pager to its first page.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import com.sylarex.newthinker.view.CommonToolbar;

final class FindPhoneToolbarLeftListener implements CommonToolbar.LeftListener {
    final FindPhonePWDFrg phoneFragment;

    FindPhoneToolbarLeftListener(FindPhonePWDFrg fragment) {
        phoneFragment = fragment;
    }

    @Override
    public void leftClick() {
        phoneFragment.inputMethodManager.hideSoftInputFromWindow(phoneFragment.phoneEdit.getWindowToken(), 2);
        phoneFragment.viewPager.setCurrentItem(0);
    }
}
