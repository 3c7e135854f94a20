package com.sylarex.newthinker.remotecontrol.fragment;

import com.sylarex.newthinker.view.CommonToolbar;

/**
 * Passes the toolbar's right-button click to access$7100 on the brands fragment.
 */
final class BrandsToolbarListener implements CommonToolbar.RightListener {
    final BrandsListFrg brandsFrag;

    BrandsToolbarListener(BrandsListFrg brandsFrag) {
        this.brandsFrag = brandsFrag;
    }

    @Override
    public final void rightClick() {
        BrandsListFrg.access$7100(this.brandsFrag);
    }
}
