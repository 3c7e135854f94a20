package com.sylarex.newthinker.remotecontrol.fragment;

import com.sylarex.newthinker.view.CommonToolbar;

/**
 * Passes the toolbar's right-button click to addCustomDevice on the brands fragment.
 */
final class BrandsToolbarListener implements CommonToolbar.RightListener {
    final BrandsListFrg brandsFrag;

    BrandsToolbarListener(BrandsListFrg brandsFrag) {
        this.brandsFrag = brandsFrag;
    }

    @Override
    public final void rightClick() {
        BrandsListFrg.addCustomDevice(this.brandsFrag);
    }
}
