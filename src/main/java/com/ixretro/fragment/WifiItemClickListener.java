/*
 * Handles a tap on a Wi-Fi list row by recording the position in the fragment and copying that
 * name into the name field. It then refreshes the adapter so the select mark moves, and hides the
 * list.
 */
package com.ixretro.fragment;

import android.util.Log;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class WifiItemClickListener extends OnItemClickListenerImp {
    final DoorBellAddGuideStepThreeFrg fragment;

    WifiItemClickListener(final DoorBellAddGuideStepThreeFrg frg) {
        super();
        this.fragment = frg;
    }

    @Override
    public final void onItemClick(final View view, final int position) {
        // Set before notifyDataSetChanged so the adapter's redraw compares rows against the new
        // position.
        this.fragment.selectedIndex = position;
        this.fragment.wifiNameEdit.setText(this.fragment.wifiNames.get(position));
        this.fragment.wifiNameEdit.setSelection(this.fragment.wifiNames.get(position).length());
        Log.e("DoorBellAddGuideStepThr", "onItemClick: clickPosition  = " + this.fragment.selectedIndex);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.wifiList.setVisibility(View.GONE);
    }
}
