/*
 * Left toolbar button for CustomRemoteFrg. It uses the fragment's isChanged flag to decide whether
 * leaving goes through the unsaved-changes tip or finishes the activity directly.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import com.sylarex.newthinker.view.CommonToolbar;

final class CustomRemoteLeftListener implements CommonToolbar.LeftListener {


    final CustomRemoteFrg fragment;

    CustomRemoteLeftListener(CustomRemoteFrg customRemoteFrg) {
        this.fragment = customRemoteFrg;
    }

    @Override
    public void leftClick() {
            // Unsaved changes are routed to showNoneSaveTip; otherwise the activity closes at
            // once.
            if (fragment.isChanged) {
                CustomRemoteFrg.showNoneSaveTip(fragment);
            } else {
                fragment.baseActivity.finish();
            }
    }
}
