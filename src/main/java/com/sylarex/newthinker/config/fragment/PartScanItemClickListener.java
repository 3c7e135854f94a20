/*
 * Row click handler for PartScaneOkFrg that gives single selection with toggle.
 */
package com.sylarex.newthinker.config.fragment;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class PartScanItemClickListener extends OnItemClickListenerImp {
    final PartScaneOkFrg fragment;

    PartScanItemClickListener(PartScaneOkFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // Tapping a new row selects it, and tapping the selected row again sets -1 to clear the
        // selection. For example, with 2 selected, tapping 2 gives -1, and tapping 3 gives 3.
        if (position != fragment.selectedIndex) {
            fragment.selectedIndex = position;
        } else {
            fragment.selectedIndex = -1;
        }
        // Redraws every row so PartScanAdapter moves the check mark.
        fragment.memberAdapter.notifyDataSetChanged();
    }
}
