/*
 * Handles a pick in the fragment's otherWayDialog: it closes the dialog, then row 0 starts adding
 * a custom device and row 1 moves viewPager to page 2 without animation.
 */
package com.sylarex.newthinker.remotecontrol.fragment;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class IntelligentMatchItemClickListener extends OnItemClickListenerImp {
    final IntelligentMatchFrg matchFrag;

    IntelligentMatchItemClickListener(IntelligentMatchFrg matchFrag) {
        this.matchFrag = matchFrag;
    }

    @Override
    public final void onItemClick(View view, int position) {
        this.matchFrag.otherWayDialog.dismiss();
        // Other positions only close the dialog.
        switch (position) {
            case 0:
                IntelligentMatchFrg.addCustomDevice(this.matchFrag);
                break;
            case 1:
                this.matchFrag.viewPager.setCurrentItem(2, false);
                break;
            default:
                break;
        }
    }
}
